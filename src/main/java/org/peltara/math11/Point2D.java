package org.peltara.math11;

import java.io.Serializable;

/**
 * A point in the plane with double coordinates.
 */
public class Point2D implements Serializable {

    private static final long serialVersionUID = 1L;

    public double x, y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
