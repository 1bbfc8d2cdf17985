package org.peltara.gui11;

import java.awt.Color;

/**
 * The colours of the conic parameters: a purple, b green, h red, k brown.
 */
public class Colors {

    public static final Color purple = new Color(128, 0, 128);

    public static final Color brown = new Color(139, 69, 19);

    public static final Color green = new Color(0, 128, 0);

    public static final Color red = Color.red;
}
