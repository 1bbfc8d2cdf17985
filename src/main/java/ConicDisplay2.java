/*
 * Draws the general form of the selected conic's equation into an offscreen image that paint
 * copies onto this canvas, using the letters a, b, h, k and r instead of numbers. The buffer works
 * the same way as in the numeric display: setBounds creates the image and its Graphics and calls
 * updateGfx, which reads only the conic index from the owning Conics, clears the buffer, draws the
 * chosen form and calls repaint. Two helpers sit alongside: stripUnwantedCharacters filters
 * characters out of a string, and round formats a double to a fixed number of decimals, switching
 * to an e-exponent for very large or very small mantissas.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import org.peltara.gui11.Colors;

public class ConicDisplay2 extends Canvas {
	private final int DEC_PLACES=2;
	/**
	 * The image and its Graphics are replaced together in setBounds; updateGfx draws through g, so
	 * g must be set before updateGfx runs.
	 */
	Image img;
	Graphics g;
	int fontSize;
	String equ;
	int center,loc;
	/**
	 * This flag is static, so it is shared by all instances; while it is true,
	 * stripUnwantedCharacters drops every '*'.
	 */
	static boolean slope=false;
	public boolean useFractions=false;
	Conics app;
	
	public ConicDisplay2(Conics app) { 
		super(); 
		this.app=app;
	}
   
	/** 
	 * Override setBounds to create the offscreen graphics buffer
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Create offscreen drawing components
		img = createImage(width, height);
		// createImage returns null while the component is not displayable; in that case any
		// previous buffer is kept and no redraw happens.
		if(img == null) return;
		if(g != null) g.dispose();
		g = img.getGraphics();
    
		updateGfx();
	}
	
	/**
	 * updateGfx: Update the offscreen buffer
	 */ 
	public void updateGfx() {
		String word1=new String();
		int width1=0;
		// Uses a 14-point font; fontHeight is the baseline for the main line and numerators, and
		// twice fontHeight is the baseline for denominators.
		g.setFont(new Font("Serif", Font.BOLD, 14));
    	FontMetrics f = g.getFontMetrics();
		int fontHeight = f.getHeight();
		// Which is the selected Conic: 0-1=parabola, 2=circle,
		// 3=ellipse, 4-5=hyperbola
    	int choice=app.getConicIndex();
		
		// erase current display
		g.setColor(Color.white);
		// Clears the area; a choice outside 0 to 5 matches no branch and leaves the buffer blank.
		g.fillRect(0,0,getSize().width,getSize().height);
		
		// width1 is the running x position: each piece is drawn at width1, and width1 then
		// advances by the piece's FontMetrics width. Letters are colored by role: purple for a,
		// red for h, brown for k, and green for b in the later forms.
		if(choice==0) {
			// case y= a(x-h)^2+k
			g.setColor(Color.black);
			
	        	word1="y = ";
	        	g.drawString(word1,0,fontHeight);
	        	width1=f.stringWidth(word1);
	    		
	    		g.setColor(Colors.purple);
	    		word1="a";
	    		g.drawString(word1,width1,fontHeight);
	    		width1+=f.stringWidth(word1);
	        	
	        	g.setColor(Color.black);
	    		word1=" * (x - ";
	        	g.drawString(word1,width1,fontHeight);
	        	width1+=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.red);
	    		word1="h";
	        	g.drawString(word1,width1,fontHeight);
	        	width1+=f.stringWidth(word1);
	        	
	        	g.setColor(Color.black);
	        	word1=")^2 + ";
	        	g.drawString(word1,width1,fontHeight);
	        	width1+=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.brown);
	        	word1="k";
	        	g.drawString(word1,width1,fontHeight);
	    		
		}
		// Mirrors the y form with x and y swapped: k sits inside the square and h is the added
		// constant.
		if(choice==1) {
			// Case x= a(y-k)^2+h
			g.setColor(Color.black);
			
        	word1="x = ";
        	g.drawString(word1,0,fontHeight);
        	width1=f.stringWidth(word1);
        	
        	g.setColor(Colors.purple);
    		word1="a";
    		g.drawString(word1,width1,fontHeight);
    		width1+=f.stringWidth(word1);
        	
        	g.setColor(Color.black);
    		word1=" * (y - ";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	
        	g.setColor(Colors.brown);
        	word1="k";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	
        	g.setColor(Color.black);
        	word1=")^2 + ";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);

        	g.setColor(Color.red);
        	word1="h";
        	g.drawString(word1,width1,fontHeight);
        	
        	
		}
		
		if(choice==2) {
			// Case Circle (x-h)^2 +(y-k)^2 = r^2 
			
			g.setColor(Color.black);
			
        	word1="(x - ";
        	g.drawString(word1,0,fontHeight);
        	width1=f.stringWidth(word1);
        	
        	g.setColor(Color.red);
        	word1="h";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	g.setColor(Color.black);
    		word1=")^2 + (y - ";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	
        	g.setColor(Colors.brown);
        	word1="k";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	
        	g.setColor(Color.black);
        	word1=")^2 = ";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	
        	// The radius is shown as the letter r, followed by a separate black "^2".
        	g.setColor(Colors.purple);
        	word1="r";
        	g.drawString(word1,width1,fontHeight);
        	width1+=f.stringWidth(word1);
        	
        	g.setColor(Color.black);
        	word1="^2";
        	g.drawString(word1,width1,fontHeight);
		}
		
		// The ellipse is drawn as two stacked fractions. The numerators sit on fontHeight and the
		// denominators a and b on 2*fontHeight; each "^2" is placed directly after its letter's
		// width.
		if(choice==3) {
			// Case ellipse
			g.setColor(Color.black);	
	        	word1="(x - ";
	        	g.drawString(word1,0,fontHeight);
	        	width1=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.purple);
	        	word1="a";
	        	g.drawString(word1,width1,fontHeight*2);
	        	
	        	g.setColor(Color.black);
	        	word1="^2";
	        	// width1 is not advanced for the denominator, so "a" starts under h and the bar
	        	// length depends only on the numerator.
	        	g.drawString(word1,width1+f.stringWidth("a"),fontHeight*2);
	        	
	        	g.setColor(Color.red);
	        	word1="h";
	        	g.drawString(word1,width1,fontHeight);
	        	width1+=f.stringWidth(word1);
	        	
	        	// Add a line to represent the divide Sign 
	        	g.setColor(Color.black);
	        	
	        	g.drawLine(0,fontHeight+3,width1+f.stringWidth(")^2"), fontHeight+3);
	        	word1=")^2 + (y - ";
	        	g.drawString(word1,width1,fontHeight);
	        	// The drawn string includes "(y - ", but width1 moves only past ")^2 + ", so
	        	// width3 captures where the second bar starts; the next advance past "(y - " lands
	        	// on the position of k.
	        	width1+=f.stringWidth(")^2 + ");
	        	
	        	g.setColor(Colors.green);
	        	int width3=width1; // For line later
	        	word1="(y - ";
	        	width1+=f.stringWidth(word1);
	        	g.drawString("b",width1,fontHeight*2);
	        	
	        	g.setColor(Color.black);
	        	word1="^2";
	        	g.drawString(word1,width1+f.stringWidth("b"),fontHeight*2);
	        	
	        	g.setColor(Colors.brown);
	        	g.drawString("k",width1,fontHeight);
	        	int width4=width1+f.stringWidth("k");
	        	
	        	g.setColor(Color.black);
	        	// The second bar runs from width3 to the end of ")^2" after k, 3 pixels below the
	        	// numerator baseline.
	        	g.drawLine(width3,fontHeight+3,width4+f.stringWidth(")^2") , fontHeight+3);
	        	word1=")^2 = 1";
	        	g.drawString(word1,width4,fontHeight);
	        	g.setColor(Colors.purple);
		}
		
		// Vertical-axis hyperbola: (y - k)^2 over a^2, minus (x - h)^2 over b^2, equals 1, using
		// the same two-baseline layout.
		if(choice==4) {
			// Case hyperbola 1
			g.setColor(Color.black);
			
	        	word1="(y - ";
	        	g.drawString(word1,0,fontHeight);
	        	width1=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.purple);
	        	word1="a";
	        	g.drawString(word1,width1,fontHeight*2);
	        	
	        	g.setColor(Color.black);
	        	word1="^2";
	        	g.drawString(word1,width1+f.stringWidth("a"),fontHeight*2);
	        	
	        	g.setColor(Colors.brown);
	        	g.drawString("k",width1,fontHeight);
	        	width1+=f.stringWidth("k");
	        	
	        	// Add a line to represent the divide Sign 
	        	g.setColor(Color.black);
	        	g.drawLine(0,fontHeight+3,width1+f.stringWidth(")^2"), fontHeight+3);
	        	word1=")^2 - (x - ";
	        	g.drawString(word1,width1,fontHeight);
	        	
	        	word1=")^2 - ";
	        	// The minus-sign text was drawn as part of ")^2 - (x - ", and width1 now skips
	        	// over it in two steps so width3 can be recorded between them.
	        	width1+=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.green);
	        	int width3=width1; // For line later
	        	word1="(x - ";
	        	width1+=f.stringWidth(word1);
	        	g.drawString("b",width1,fontHeight*2);
	        	
	        	g.setColor(Color.black);
	        	word1="^2";
	        	g.drawString(word1,width1+f.stringWidth("b"),fontHeight*2);
	        	
	        	g.setColor(Color.red);
	        	word1="h";
	        	g.drawString(word1,width1,fontHeight);
	        	int width4=width1+f.stringWidth(word1);
	        	
	        	g.setColor(Color.black);
	        	g.drawLine(width3,fontHeight+3,width4+f.stringWidth(")^2") , fontHeight+3);
	        	
	        	word1=")^2 = 1";
	        	g.drawString(word1,width4,fontHeight);
	        	g.setColor(Colors.purple);
	        	
		}
		
		// Horizontal-axis hyperbola: the same steps as choice 4 with x and y swapped, so h is in
		// the first numerator and k in the second.
		if(choice==5) {
			// Case hyperbola 2
			g.setColor(Color.black);
			// TODO clean up this casework
			// Some of this if block could be
			// done with for loops.
	        	word1="(x - ";
	        	g.drawString(word1,0,fontHeight);
	        	width1=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.purple);
	        	word1="a";
	        	g.drawString(word1,width1,fontHeight*2);
	        	
	        	g.setColor(Color.black);
	        	word1="^2";
	        	g.drawString(word1,width1+f.stringWidth("a"),fontHeight*2);
	        	
	        	g.setColor(Colors.red);
	        	g.drawString("h",width1,fontHeight);
	        	width1+=f.stringWidth("h");
	        	
	        	g.setColor(Color.black);
	        	word1=")^2 - (y - ";
	        	g.drawString(word1,width1,fontHeight);
	        	
	        	// Add a line to represent the divide Sign 
	        	g.drawLine(0,fontHeight+3,width1+f.stringWidth(")^2"), fontHeight+3);
	        	
	        	
	        	word1=")^2 - ";
	        	width1+=f.stringWidth(word1);
	        	
	        	g.setColor(Colors.green);
	        	int width3=width1; // For line later
	        	word1="(y - ";
	        	width1+=f.stringWidth(word1);
	        	g.drawString("b",width1,fontHeight*2);
	        	
	        	g.setColor(Color.black);
	        	word1="^2";
	        	g.drawString(word1,width1+f.stringWidth("b"),fontHeight*2);
	        	
	        	g.setColor(Colors.brown);
	        	g.drawString("k",width1,fontHeight);
	        	int width4=width1+f.stringWidth("k");
	        	
	        	g.setColor(Color.black);
	        	g.drawLine(width3,fontHeight+3,width4+f.stringWidth(")^2") , fontHeight+3);
	        	word1=")^2 = 1";
	        	g.drawString(word1,width4,fontHeight);
	        	
	        	g.setColor(Colors.purple);
		}
		
		// Schedules update, which calls paint to copy the finished buffer to the screen.
		repaint();
	}
	
	/**
	 * Copies s one character at a time. A character equal to di is skipped when the next character
	 * is '(' or 'x', and every '*' is skipped while the static slope flag is true. A di in the
	 * last position is always kept, because there is no next character to test. For example, with
	 * di '*' and slope false, "3*x+2*(x-1)" becomes "3x+2(x-1)", while "3*2" is unchanged.
	 */
	public static String stripUnwantedCharacters(String s,char di){
    	String temp="";
    	char c;
    	boolean add=true;
    	for (int i=0;i<s.length();i=i+1){
    		add=true;
    		c=s.charAt(i);
    		if (c==di){
    			if (i<s.length()-1){
    				if (s.charAt(i+1)=='(' || s.charAt(i+1)=='x'){
    					add=false;
    				}
    			}
    		}
    		if (slope){
    			if (c=='*'){
    				add=false;
    			}
    		}
    		// Builds the result by string concatenation, one kept character at a time.
    		if (add) {temp=temp+c;}
    	}
    	return temp;
    }    
	
	/**
	 * update: paint directly without clearing the background first
	 * @param g the graphics context
	 */	
	public void update(Graphics g) {
		// Skips Canvas's default background clear; the full-size buffer replaces every pixel
		// anyway.
		paint(g);
	}
	
	/**
	 * paint: draw the contents of the offscreen buffer
	 * @param g the graphics context
	 */ 
	public void paint(Graphics g) {
		// Copies the buffer at the origin, with this canvas as the ImageObserver.
		g.drawImage(img, 0, 0, this);
	}
	
	/**
	 * Rounds the number.
	 * 
	 * @param num --
	 *            the number you want rounded
	 * @param decimals --
	 *            the number of decimal places you want
	 */
	public String round(double num, int decimals) {
		// The text of num decides the parsing path. Double's string form writes scientific
		// notation with 'E' (such as 1.23456E-5), and plain values go straight to parseDouble.
		String roundedNum = "" + num;
		int exponents = 0;
		String mantissaText;
		double mantissa;
		// Is num in Scientific Notation?
		if (roundedNum.indexOf("e") != -1) {
			// In the lowercase branch, the exponent is read from two characters past 'e' and the
			// mantissa from the text ending one character before it.
			exponents = Integer.parseInt(roundedNum.substring(roundedNum
					.indexOf("e") + 2));
			mantissaText = roundedNum.substring(0, roundedNum.indexOf("e") - 1);
			mantissa = Double.parseDouble(mantissaText);
		}

		else {
			if (roundedNum.indexOf("E") != -1) {
				// For "1.23456E-5" this gives exponents = -5 and mantissa = 1.23456.
				exponents = Integer.parseInt(roundedNum.substring(roundedNum
						.indexOf("E") + 1));
				mantissaText = roundedNum.substring(0, roundedNum.indexOf("E"));
				mantissa = Double.parseDouble(mantissaText);
			} else
				mantissa = Double.parseDouble(roundedNum);// num in regular
																// notation
		}

		// A mantissa is normalized into [1, 10) only when its magnitude is above 10000, or below
		// 0.001 but not zero; the powers of ten move into exponents. For example, 123456.0 is
		// divided five times, giving 1.23456 with exponents = 5.
		if (((Math.abs(mantissa) > 10000) || (((Math
				.abs(mantissa) < 0.001) && (mantissa != 0.0))))) {
			while ((Math.abs(mantissa)) < 1.0) {
				mantissa = mantissa * 10;
				exponents = exponents - 1;
			}
			while ((Math.abs(mantissa)) >= 10.0) {
				mantissa = mantissa / 10.0;
				exponents = exponents + 1;
			}
		}
		// Zero skips rounding. Other values are scaled by 10^decimals, rounded to the nearest long
		// and scaled back, so 3.14159 with 2 decimals becomes 314 / 100 = 3.14.
		if (mantissa != 0)
			mantissa = (Math.round(mantissa * Math.pow(10, decimals))) / (Math.pow(10, decimals));

		roundedNum = "" + mantissa;
		// The exponent is appended as 'e' plus its value, so 123456.0 with 2 decimals yields
		// "1.23e5".
		if (exponents != 0)
			roundedNum = roundedNum + "e" + exponents;

		// Appends zeros until the characters from the '.' onward number decimals + 1, so 2.5
		// becomes "2.50" and 0 becomes "0.00". The count includes any exponent suffix, so "1.2e5"
		// already passes and gets no padding.
		while ((roundedNum.length() - roundedNum.indexOf('.')) < (decimals + 1))
			roundedNum = roundedNum + '0';

		return roundedNum;
	}

}
