package org.peltara.gui11;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;

/**
 * A canvas that draws one line of text, centred in its height, and prefers the size it is given.
 * The alignment takes Label's values: Label.LEFT, Label.CENTER or Label.RIGHT.
 */
public class TextCanvas extends Canvas {

    private static final long serialVersionUID = 1L;

    String text;

    int width, height, alignment;

    public TextCanvas(String text, int width, int height, int alignment) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.alignment = alignment;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, height);
    }

    public void paint(Graphics g) {
        FontMetrics f = g.getFontMetrics();
        int room = getSize().width - f.stringWidth(text);
        int x = alignment == Label.RIGHT ? room : alignment == Label.CENTER ? room / 2 : 0;
        g.drawString(text, x, (getSize().height + f.getAscent() - f.getDescent()) / 2);
    }
}
