/*
 * Holds one image together with one or more x,y positions for placing it, kept as parallel x and y
 * arrays. The constructors copy the given coordinates into new arrays. The no-index accessors work
 * on entry 0, while the indexed and bulk ones reach any entry.
 */
package org.peltara.data;

import java.awt.Image;

import org.peltara.math11.Point2D;

public class ImageLocationData {

    private Image im;
    
    private double[] xlocation; 
    private double[] ylocation; 
    
    public ImageLocationData( Image im, double x, double y ) {
        this.im = im;
        xlocation = new double[1];
        xlocation[0] = x;
        ylocation = new double[1];
        ylocation[0] = y;        
    }

    /**
     * Copies each array separately, so x and y can end up with different lengths, while
     * getNumberOfLocations reports only the x length.
     */
    public ImageLocationData( Image im, double[] x, double[] y ) {
        this.im = im;
        xlocation = new double[x.length];        
        for ( int i = 0; i < xlocation.length; i++ ) {
        	xlocation[i] = x[i];
        }
        ylocation = new double[y.length];        
        for ( int i = 0; i < ylocation.length; i++ ) {
        	ylocation[i] = y[i];
        }
    }

    public ImageLocationData( Image im, Point2D[] pt ) {
        this.im = im;
        xlocation = new double[pt.length];        
        for ( int i = 0; i < xlocation.length; i++ ) {
        	xlocation[i] = pt[i].x;
        }
        ylocation = new double[pt.length];        
        for ( int i = 0; i < ylocation.length; i++ ) {
        	ylocation[i] = pt[i].y;
        }
    }

    // image methods:
    public void setImage( Image im ) { this.im = im; }
    public Image getImage() { return im; }
    
    // Other methods:
    public void setXLocation( double x ) { xlocation[0] = x; }
    /**
     * These read and write entry 0, which is the only entry when the single-point constructor was
     * used.
     */
    public double getXLocation() { return xlocation[0]; }
    public void setYLocation( double y ) { ylocation[0] = y; }
    public double getYLocation() { return ylocation[0]; }
    
    public void setXLocation( int i, double x ) { xlocation[i] = x; }
    public double getXLocation( int i ) { return xlocation[i]; }
    public void setYLocation( int i, double y ) { ylocation[i] = y; }
    public double getYLocation( int i ) { return ylocation[i]; }

    /**
     * Copies only as many values as this object already holds, so the stored length never changes
     * and x must be at least that long.
     */
    public void setXLocations( double[] x ) { 
        for ( int i = 0; i < this.xlocation.length; i++ ) {
            xlocation[i] = x[i];
        }
    }
    /**
     * Returns the stored array itself, so changes the caller makes to it change this object's
     * locations.
     */
    public double[] getXLocations() { return xlocation; }

    public void setYLocations( double[] y ) { 
        for ( int i = 0; i < this.ylocation.length; i++ ) {
            ylocation[i] = y[i];
        }
    }
    public double[] getYLocations() { return ylocation; }

    public int getNumberOfLocations() { return xlocation.length; }

}
