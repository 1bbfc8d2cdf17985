package org.peltara.data;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import org.peltara.math11.Point2D;

/*
 * Contains information about each bar on the graph.
 * */
public class BarLocationData {

    /*
     * Contains coordinates of the bar
     * */
    private Rectangle2D rect = null;

    /*
     * Determines if the bar should be shaded.
     * */
    private boolean isRaised = false;
    
    /*
     * Determines if the bar has an outline.
     * */
    private boolean drawOutline = false;
    
    /*
     * Determines whether logical coordinates are used.
     * */
    private boolean useLogicalCoordinates = false;
    
    /*
     * Determines color of the bar.
     * */
    private Color rectColor; 

    /*
     * Contains label of the bar, it is an empty string when label is not present.
     * */
    private String barLabel;
    
    /*
     * Coordinates of the label.
     * */
    private double xlabelpos = -1, ylabelpos = -1;
    
    /*
     * Coordinates of the tick near the bar.
     * */
    private double linex1 = -1, liney1 = -1, linex2 = -1, liney2 = -1;
    
    /*
     * Value of outline thickness, 1 by default.
     * */
    private int outlineThickness = 1;

    /*
     * Constructor for a tick line with a label, without a rectangle.
     * */
    public BarLocationData ( double linex1, double liney1, double linex2, double liney2, 
                             String barLabel, double xlabelpos, double ylabelpos, 
                             Color rectColor, boolean useLogicalCoords ) 
    {
        // A tick-line entry has no rectangle, so getRectangle returns null for it and callers must
        // check.
        rect = null;
        this.isRaised = false;
        this.drawOutline = false;
        this.rectColor = rectColor;
        this.barLabel = barLabel;
        this.xlabelpos = xlabelpos;
        this.ylabelpos = ylabelpos;
        this.linex1 = linex1;
        this.liney1 = liney1;
        this.linex2 = linex2;
        this.liney2 = liney2;
        this.useLogicalCoordinates = useLogicalCoords;
        this.outlineThickness = 1;
    }

    public BarLocationData ( double linex1, double liney1, double linex2, double liney2, 
                             String barLabel, double xlabelpos, double ylabelpos, Color rectColor ) 
    {
        // Without the flag, coordinates are not logical.
        this(linex1, liney1, linex2, liney2, barLabel, xlabelpos, ylabelpos, rectColor, false);
    }

    /*
     * Basic constuctor. 
     * @param raised .............. boolean that defines if the bar has a three-dimensional look
     * @param drawOutline.......... boolean that defines if the bar has outline
     * @param rectColor ........... color of the bar
     * @param barLabel ............ label of the bar
     * @param xlabelpos ........... x position of the label
     * @param ylabelpos ........... y position of the label
     * @param useLogicalCoords .... whether logical coordinates are used
     * */
    public BarLocationData ( double x, double y, double width, double height, 
                             boolean raised, boolean drawOutline, Color rectColor, 
                             String barLabel, double xlabelpos, double ylabelpos, boolean useLogicalCoords ) 
    {
        // The rectangle forms leave the tick coordinates at -1.
        rect = new Rectangle2D.Double( x, y, width, height);
        this.isRaised = raised;
        this.rectColor = rectColor;
        this.barLabel = barLabel;
        this.xlabelpos = xlabelpos;
        this.ylabelpos = ylabelpos;
        this.drawOutline = drawOutline;
        this.useLogicalCoordinates = useLogicalCoords;
        this.outlineThickness = 1;
    }

    public BarLocationData ( double x, double y, double width, double height, 
            boolean raised, boolean drawOutline, Color rectColor, 
            String barLabel, double xlabelpos, double ylabelpos ){
            
            this(x, y, width, height, raised, drawOutline, rectColor, barLabel, xlabelpos, ylabelpos, false);
    }

    /*
     * Constructor without outline.
     * */
    public BarLocationData ( double x, double y, double width, double height, 
            boolean raised, Color rectColor, String barLabel, double xlabelpos, double ylabelpos ){
            
            // The outline stays off.
            this(x, y, width, height, raised, false, rectColor, barLabel, xlabelpos, ylabelpos);
    }

    /*
     * Constructor for a raised black bar without label.
     * */
    public BarLocationData ( double x, double y, double width, double height ) {
        // Raised, black, with an empty label at 0,0, so containsLabel is false.
        this( x, y, width, height, true, Color.black, "", 0, 0 );
    }
    
    /*
     * Constructor for a raised bar without label.
     * */
    public BarLocationData ( double x, double y, double width, double height, Color rectColor ) {
        // Same as the black form but with the given color.
        this( x, y, width, height, true, rectColor, "", 0, 0);
    }

    // Sets the coordinates of the bar.
    public void setCoords ( double x, double y, int width, int height ) {
        // This may be obvious, but when you use
        // this method, only the last coordinates
        // set will be used. It can't be used to
        // make multiple rectangles.
        rect = new Rectangle2D.Double ( x, y, width, height );
    }

    public Rectangle2D getRectangle () {
        // Null for entries built as tick lines.
        return rect;
    }

    public void setRaised( boolean isRaised ) {
        this.isRaised = isRaised;
    }

    public boolean getIsRaised() {
        return isRaised;
    }

    public void setColor( Color rectColor ) {
        this.rectColor = rectColor;
    }

    public Color getColor() {
        return rectColor;
    }

    public void setLabel( String barLabel ) {
        this.barLabel = barLabel;
    }

    public String getLabel() {
        return barLabel;
    }

    /*
     * Returns true whenever label is set.
     * */
    public boolean containsLabel(){
    	// The label must not be null; an empty string means no label.
    	return !barLabel.equals("");
    }
    
    public void setLabelPosition ( Point2D p ) {
    	xlabelpos = p.x;
    	ylabelpos = p.y;
    }
    
    public Point2D getLabelPosition(){
        // A new point each call, so changing it does not move the label.
        return new Point2D(xlabelpos, ylabelpos);  
    }

    public void setTickPosition(double[] pos){
    	// pos needs at least four entries in the order x1, y1, x2, y2; any further ones are
    	// ignored.
    	linex1 = pos[0];
    	liney1 = pos[1];
    	linex2 = pos[2];
    	liney2 = pos[3];
    }
    
    public double[] getTickPosition(){
    	// Returns a copy; writing to it leaves the tick unchanged.
    	double[] p = new double[4];
    	p[0] = this.linex1;
    	p[1] = this.liney1;
    	p[2] = this.linex2;
    	p[3] = this.liney2;
    	return p;
    }
    
	public boolean isDrawOutline() {
		return drawOutline;
	}

	public void setDrawOutline(boolean drawOutline) {
		this.drawOutline = drawOutline;
	}

	public boolean isUseLogicalCoordinates() {
		return useLogicalCoordinates;
	}

	public void setUseLogicalCoordinates(boolean useLogicalCoordinates) {
		this.useLogicalCoordinates = useLogicalCoordinates;
	}

	/*
	 * Returns value of outline thickness.
	 * */
	public int getOutlineThickness() {
		return outlineThickness;
	}

	/*
	 * Sets value of outline thickness.
	 * @param value ........ value of outline thickness
	 * */
	public void setOutlineThickness(int value) {
		// No range check is made on the value.
		this.outlineThickness = value;
	}
    
}
