package org.peltara.data;

import java.awt.Color;
import java.io.Serializable;

import org.peltara.math11.Point2D;

/*
 * Contains information about polygon place
 * */
public class PolygonLocationData implements Serializable {

    /**
     * Keeping this value unchanged lets instances serialized earlier still be read.
     */
    private static final long serialVersionUID = -4022781438205857287L;

    //the ith point structure
    private Point2D[] pts;

    private boolean isFilled;

    private Color polyColor;
    
    private int polyThickness;

    /*
     * Basic constuctor. 
     * @param pts ............... point coordinates
     * @param isFilled .......... true if polygon should be filled
     * @param polyColor ......... polygon color
     * */
    public PolygonLocationData ( Point2D[] pts, boolean isFilled, Color polyColor  ) {
        // The array is kept, not copied, so later changes to it change the polygon.
        this.pts = pts;
        this.isFilled = isFilled;
        this.polyColor = polyColor;
        // Thickness defaults to 1.
        this.polyThickness = 1;
    }

    /*
     * Basic constructor with additional parameter.
     * @see org.peltara.data.PolygonLocationData#PolygonLocationData(Point2D[] pts, boolean isFilled, Color polyColor)
     * @param polyThickness ............... value of polygon thickness
     * */
    public PolygonLocationData ( Point2D[] pts, boolean isFilled, Color polyColor, int polyThickness  ) {
        this.pts = pts;
        this.isFilled = isFilled;
        this.polyColor = polyColor;   
        this.polyThickness = polyThickness;
    }

    // point coord methods:
    public void setPoints( Point2D[] pts ) { this.pts = pts; }
    /**
     * Returns the stored array itself.
     */
    public Point2D[] getPoints() { return pts; }

    // isFilled methods:
    public void setFilled( boolean isFilled ) { this.isFilled = isFilled; }
    public boolean getIsFilled() { return isFilled; }

    // polyColor methods:
    public void setColor( Color polyColor ) { this.polyColor = polyColor; }
    public Color getColor() { return polyColor; }
    
	/*
	 * Sets value of polygon outline thickness.
	 * @param polyThickness ........ value of outline thickness
	 * */
	public void setThickness(int polyThickness){
		// No range check is made on the value.
		this.polyThickness = polyThickness;
	}
	
	/*
	 * Returns value of polygon outline thickness, default is 1.
	 * */
	public int getThickness(){
		return this.polyThickness;
	}

    // other methods:
    public int getNumberOfPoints() { return pts.length; }
}
