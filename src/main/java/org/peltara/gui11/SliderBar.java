/*
 * Implements a horizontal or vertical slider on an AWT Canvas. It keeps a double value in
 * smin..smax and a tab rectangle in pixels, and converts between the two. Layout must come first:
 * setBounds creates the offscreen image, and reset places the tab, so value setters do nothing
 * until then. Each tab move ends in updateValue, which derives val from the tab pixel, tells the
 * SliderListener how much val changed, redraws the tab into the offscreen buffer and fires an
 * ActionEvent. paint only copies that image to the screen. The min, max and step also keep a
 * fraction copy, which is refreshed where it can be.
 */
package org.peltara.gui11;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import org.peltara.listeners.SliderListener;
import org.peltara.math11.DecimalsException;
import org.peltara.math11.SMath;
import org.peltara.math11.frac;
import org.peltara.math11.longfrac;
import org.peltara.util11.StrLib;

/**
 * SliderBar is a slider component drawn on a Canvas.
 *
 */
public class SliderBar extends Canvas implements MouseListener, MouseMotionListener {
    private static final long serialVersionUID = 6995659576199814592L;

    /**
     * Chain of ActionListeners built with AWTEventMulticaster; it is null until one is added, and
     * it gets an event after every updateValue.
     */
    ActionListener listener;

    /**
     * Gets sliderMoved and stepChanged callbacks, and is asked for linked sliders on every drag.
     * mouseDragged calls it without checking, so it must be set before the user drags.
     */
    SliderListener app;

    /**
     * Offscreen image the size of the component, created in setBounds. reset, convertToPixels and
     * getMaxPixel read its size, so they need it to exist.
     */
    Image img;

    /**
     * Graphics of img; updateGfx does nothing while this is null.
     */
    Graphics buf;

    Color leverc;

    /**
     * When false, updateGfx paints only the background, with no track and no tab.
     */
    private boolean displayed = true;

    // Directions
    public static final int LEFT = 0;

    public static final int RIGHT = 1;

    public static final int UP = 2;

    public static final int DOWN = 3;

    /**
     * Static, so setPadding on any slider changes the padding of all of them.
     */
    public static int PADDING = 14; // pseudo-pixels on left and right reserved

    // so slider can get to the very end

    public static final int PIXEL_TOLERANCE = 5;

    public static final int THRESHHOLDLENGTH = 10; // stop-gap variable

    /**
     * setStep ignores step changes smaller than this, and getResolutionValue returns magnitudes
     * below it as raw strings.
     */
    public static final double CHANGE_THRESHHOLD = 0.00001;

    /**
     * True from a press on the tab until release; it only adds the black outline when the tab is
     * drawn.
     */
    boolean selected = false;

    /**
     * Horizontal tabs keep x in 0..max_x with x as the left edge. Vertical tabs keep y in
     * PADDING..image height with y as the tab's centre. It is null until reset.
     */
    Rectangle tabRect;

    /**
     * Image width minus PADDING; the horizontal pixel that maps to smax.
     */
    int max_x;

    int clickAt = 0;

    int ID;

    double smin;

    double smax;

    /**
     * Always recomputed from the tab pixel in updateValue, so it only takes values that pixel
     * positions can reach.
     */
    double val;

    /**
     * Grid spacing used by the static getValue to snap values and by resetOriginal; res_step keeps
     * the resolution given at construction.
     */
    double step;

    double orig;

    double res_step;

    /**
     * Value before the last update; sliderMoved is passed val minus this.
     */
    double oldVal;

    private boolean isVert = false;

    private boolean centerTab = false;

    /**
     * When set, a drag puts the tab's left edge at the mouse x instead of centring the tab under
     * the mouse.
     */
    private boolean preciseMouseX = false;

    /**
     * Tab size along the direction of travel: the rectangle's width when horizontal, its height
     * when vertical.
     */
    public int TABWIDTH = 15; // pseudo-pixel dimensions of tab

    frac[] frac_values;

    boolean useFractions;

    /**
     * Set by setStep when the step really changes; only setStepChanged clears it.
     */
    boolean changedStep = false;

    frac frac_step;

    frac frac_min;

    frac frac_max;

    frac frac_val;

    frac frac_orig;

    frac frac_res_step;

    boolean linked;

    /**
     * Set only by the constructor that takes orig; it makes reset put the tab at orig instead of
     * the middle.
     */
    boolean userSetOrig = false;

    int adjusts;

    int new_tab_x;

    int dist_moved; // might be unused

    int cur_mouse; // might be unused

    /**
     * Delegates to the six-argument constructor, then replaces the midpoint default with orig. The
     * tab is moved to orig only later, when reset runs.
     */
    public SliderBar(SliderListener parent, Color leverc, double smin,
            double smax, double res_step, double orig, int id) {
        this(parent, leverc, smin, smax, res_step, id);
        this.orig = orig;
        val = this.orig;
        oldVal = this.orig;
        ID = id;
        changedStep = false;
        isVert = false;
        centerTab = false;
        preciseMouseX = false;
        userSetOrig = true;
        displayed = true;
    }

    /**
     * Sets step directly rather than through setStep, so no stepChanged callback fires here. If
     * the conversion throws, frac_step stays null and only a warning is printed.
     */
    public SliderBar(SliderListener parent, Color leverc, double smin,
            double smax, double res_step, int id) {

        this.leverc = leverc;
        this.smin = smin;
        this.smax = smax;
        this.res_step = res_step;

        // Example: range 0..10 gives orig, val and oldVal all equal to 5.
        orig = (smin + smax) / 2;
        val = orig;
        oldVal = orig;
        step = res_step;
        try {
            longfrac converted = SMath.convert_to_fraction(res_step, 0);
            frac_step = new frac((int)converted.returnNumerator(), 
            					 (int)converted.returnDenominator() );
        } catch (DecimalsException dex) {
            System.out.println("WARNING SliderBar: Cannot resolve frac_step");
        }
        linked = false;
        ID = id;
        app = parent;
        changedStep = false;
        isVert = false;
        centerTab = false;
        preciseMouseX = false;
        addMouseListener(this);
        addMouseMotionListener(this);
        displayed = true;
    }
    
    /**
     * app is assigned before setStep, so the listener's stepChanged callback can fire during
     * construction. setStep's updateValue returns early because there is no tab yet. changedStep
     * is cleared again at the end.
     */
    public SliderBar(SliderListener parent, Color leverc, double smin, double smax, 
					 double res_step, int _adjusts, int id) {
    	app = parent;
        this.leverc = leverc;
        this.smin = smin;
        this.smax = smax;
        this.res_step = res_step;
        orig = (smin + smax) / 2;
        val = orig;
        oldVal = orig;
        ID = id;
        setStep(res_step);
        adjusts = _adjusts;
        linked = false;
        isVert = false;
        centerTab = false;
        preciseMouseX = false;
        changedStep = false;
        addMouseListener(this);
        addMouseMotionListener(this);
        displayed = true;
    }

    public boolean isVertical() {
        return isVert;
    }

    public void setVertical(boolean v) {
        // Before layout there is no image to map onto; reset builds the tab at setBounds.
        isVert = v;
        if (img != null)
            tabRect = new Rectangle(0, convertToPixels(), getSize().width, TABWIDTH);
    }

    public boolean isCenterTab() {
        return centerTab;
    }

    /**
     * Only changes the end-of-track clamp in mouseDragged and the half-tab shift in updateGfx.
     */
    public void centerTab(boolean v) {
        centerTab = v;
    }

    public boolean isPreciseMouseX() {
        return preciseMouseX;
    }

    public void preciseMouseX(boolean v) {
        preciseMouseX = v;
    }

    /**
     * Upper pixel limit that mouseDragged reads from linked sliders; a vertical slider needs img
     * to exist.
     */
    public int getMaxPixel() {
        return isVert ? img.getHeight(this) : max_x;
    }

    public int getCurrentPixel() {
        return isVert ? tabRect.y : tabRect.x;
    }

    public double getResolution() {
        return res_step;
    }

    /**
     * A zero step is permanently replaced by a tenth of the range; for example, 0..10 gives 1.
     */
    public String getResolutionValue() {
        if (step == 0)
            step = (smax - smin) / 10;
        return getResolutionValue(step);
    }

    /**
     * Returns a string "0.0…1" with one unit at the last decimal place the step uses. Examples:
     * 0.5 gives "0.1". For 0.05, the loop stops at exponent -2 because 0.05+0.001 is not below
     * 0.01, which gives "0.01".
     */
    public String getResolutionValue(double displayStep) {
        double abs_value = Math.abs(displayStep);
        String num_string = "" + abs_value;
        //      decimal value of abs_value 
        //  = (a.b)x10^(-n) where n is the output
        int string_length = ((""+abs_value).length());
        int exponent;
        if (abs_value >= 1)
            return StrLib.chopZeros(""+abs_value);            //out of bound check
        else if (Math.abs(abs_value) < CHANGE_THRESHHOLD)     //out of bound check
            return ""+abs_value;
        else                //the value is between CT and 1
        {
            //find log10 of abs_value
            for (exponent = -1; (abs_value+Math.pow(10,(exponent-1)) < Math.pow(10,exponent)); exponent--);
            //number of places to the right par int. decimal
            int right_of_decimal = Math.abs(exponent);
            //advance one more place //we are zeroing in on part 'a' now
            int start_digit = num_string.indexOf('.');
            // After the first significant place, each further digit that is neither 0 nor 9 adds a
            // decimal place. The scan stops at a 0, a 9 or the end of the string. For example,
            // 0.25 has '5' after '2', so right_of_decimal becomes 2 and the result is "0.01".
            if (start_digit > -1) {
                for (start_digit += ((Math.abs(exponent) + 1));
                        ((start_digit < string_length)&&
                                ((num_string.charAt(start_digit)!='0')&&
                                        (num_string.charAt(start_digit)!='9'))); 
                        start_digit ++,right_of_decimal++)
                { }
            }
            // Writes one unit at decimal place right_of_decimal: that many places with a 1 in the
            // last.
            String result = "0.";
            //create a string that adds the appropriate number of 
            //numbers to the right of the decimal and the number 1
            for (int i=1 ; i<right_of_decimal;i++)
                result = result + "0";
            result= result + "1";
            return result;
        }
    }

    /**
     * AWT returns null from createImage when the component isn't displayable. In that case nothing
     * is rebuilt and reset is skipped. Otherwise the old Graphics is released, and reset places
     * the tab for the new size.
     */
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        img = createImage(w, h);
        if (img == null)
            return;
        if (buf != null)
            buf.dispose();
        buf = img.getGraphics();
        reset();
    }

    public Image getImage() {
        return img;
    }

    /**
     * Copies the fraction bounds back into the doubles and sends frac_step through setStep.
     * frac_min, frac_max and frac_step must not be null.
     */
    public void startUsingDecimals() {
        useFractions = false;
        smin = frac_min.returnDecimal();
        smax = frac_max.returnDecimal();
        setStep(frac_step.returnDecimal());
    }

    /**
     * Converts to hundredths and then reduces, so only two decimals survive; for example, smin
     * 0.125 rounds to 13/100.
     */
    public void startUsingFractions() {
        useFractions = true;
        frac_min = new frac((int)Math.round(smin*100), 100);
        frac_min.reduce();
        frac_max = new frac((int)Math.round(smax*100), 100);
        frac_max.reduce();
        frac_step = new frac((int)Math.round(step*100), 100);
        frac_step.reduce();
    }

    public void setLinked(boolean b) {
        linked = b;
    }

    public Color getSliderColor() {
        return leverc;
    }

    public void setSliderColor(Color c) {
        leverc = c;
        updateGfx();
    }

    public double getValue() {
        return val;
    }

    public double getOldValue() {
        return oldVal;
    }

    public int getID() {
        return ID;
    }

    public frac getFrac_Value() {
        return frac_val;
    }

    public void setRange(double smin, double smax) {
        setRange(smin, smax, true);
    }

    /**
     * A fraction copy that fails to convert keeps its old value. The tab pixel is not moved, so
     * updateValue reinterprets it in the new range: a tab at half of max_x becomes the new
     * midpoint.
     */
    public void setRange(double smin, double smax, boolean fireEvents) {
        this.smin = smin;
        this.smax = smax;
        try {
            longfrac converted = SMath.convert_to_fraction(smin, 0);
            frac_min = new frac((int)converted.returnNumerator(), 
            					(int)converted.returnDenominator());
        } catch (DecimalsException e) {

        }
        try {
            longfrac converted = SMath.convert_to_fraction(smax, 0);
            frac_max = new frac((int)converted.returnNumerator(), 
            					(int)converted.returnDenominator());
        } catch (DecimalsException e) {

        }
        updateValue(fireEvents);
        resetOriginal();
    }

    /**
     * Sets orig to the first grid point smin + k*step at or above the midpoint. It is skipped for
     * an empty range or a fine step below 1/800 of the range. Example: range 0..10 with step 3
     * walks 0, 3, 6 and sets orig to 6.
     */
    protected void resetOriginal() {
        if (smax <= smin || (Math.abs(step)< (smax - smin)/800)) {
            return;
        }
        int steps = 0;
        double orig = smin;
        while (orig < (smax + smin)/2 && steps < 100) {
            orig += step;
            steps++;
        }
        // When the 100-step cap ends the walk, orig is left unchanged.
        if (steps <= 99) {
            setOrig(orig);
        }
    }
    public void setRange (frac min, frac max) {
        setRange(min.returnDecimal(), max.returnDecimal());
    }
    public double getMin() {
        return SMath.eliminateRoundoff(smin, -9);
    }
    public frac getFracMin() {
        return frac_min;
    }
    public double getMax() {
        return SMath.eliminateRoundoff(smax, -9);
    }
    public frac getFracMax() {
        return frac_max;
    }
    public double getOrig() {
        return orig;
    }
    /**
     * Only stores the value; the tab does not move and userSetOrig is not set.
     */
    public void setOrig (double val) {
        orig = val;
    }
    public frac getFracOrig() {
        return frac_orig;
    }
    public boolean stepChanged() {
        return changedStep;
    }
    public void setStepChanged(boolean _changed) {
        changedStep = _changed;
    }
    /**
     * The fraction copy is refreshed even when the step is unchanged. If it fails to convert, the
     * old frac_step stays.
     */
    public void setStep(double new_step) {
        if (Math.abs(new_step-step) > CHANGE_THRESHHOLD) {
            changedStep = true;
            step = new_step;
            resetOriginal();
            if (app != null)
                app.stepChanged(ID);
        }
        try {
            longfrac converted = SMath.convert_to_fraction(new_step, 0);
            frac_step = new frac((int)converted.returnNumerator(), (int)converted.returnDenominator());
        } catch (DecimalsException de) {
            /* turning step into frac_step is a courtesy 
        	   Do not report step conversion error */    
        }
        // Runs on every call once the tab exists, so sliderMoved and the ActionEvent fire even
        // when the step did not change.
        updateValue();
    }
    public void setStep(frac new_step) {
        setStep(new_step.returnDecimal());
    }
    public double getStep() {
        return SMath.eliminateRoundoff(step, -9);
    }
    public frac getFracStep() {
        return frac_step;
    }
    public void setPadding(int x) {
        PADDING = x;
    }
    public void reset() {
        // Declare and initialize tab to left corner
        tabRect = new Rectangle(0, 0, TABWIDTH, getSize().height);
        if (isVert)
            tabRect = new Rectangle(0, convertToPixels(), getSize().width, TABWIDTH);
        // A user-set orig puts the tab at orig on the 0..max_x scale that updateValue reads, never
        // below 0. Example: width 200, range 0..10, orig 5 gives 93. Otherwise the tab goes near
        // the middle. Both paths need img to exist.
        int extraMove = userSetOrig ? Math.max(0, (int)Math.round((img.getWidth(this) - PADDING) * (orig-smin) / (smax-smin))) :
            img.getWidth(this) / 2 - PADDING/2;
        // Example for the middle path: width 200 and PADDING 14 give 100-7=93, which is exactly
        // 93/186 of max_x, the midpoint.
        tabRect.translate(extraMove, 0);
        // Must be set before updateValue, because that method clamps to max_x and divides by it;
        // before the first reset it is 0.
        max_x = img.getWidth(this) - PADDING;
        updateValue();
    }

    /**
     * Clamps the tab with the same bounds as updateValue, so a tab moved directly stays on the
     * track. repaint leads to update, which goes straight to paint without clearing the screen
     * first.
     */
    public void updateGfx() {
        if (buf == null)
            return;
        buf.setColor(getBackground());
        buf.fillRect(0, 0, img.getWidth(this), img.getHeight(this));
        if (!isDisplayed()) {
            repaint();
            return;
        }
        // Draw the thick bar across slider area
        buf.setColor(new Color(180, 180, 180));
        if (!isVert)
            buf.fill3DRect(0, img.getHeight(this) / 2 - 2, img.getWidth(this)
                    - PADDING, 4, false);
        else
            buf.fill3DRect(img.getWidth(this) / 2 - 2, PADDING, 4,
                    img.getHeight(this) - PADDING, false);

        // Make sure tabRect is within bounds
        if (!isVert) {
            if (tabRect.x < 0)
                tabRect.x = 0;
            if (tabRect.x > max_x)
                tabRect.x = max_x;		
        }
        else {
            if (tabRect.y < PADDING)
                tabRect.y = PADDING;
            if (tabRect.y > img.getHeight(this))
                tabRect.y = img.getHeight(this);
        }
        if (!isVert) {
            buf.setColor(new Color(140, 140, 140));
            int extra = 0;
            // Near the right end in centred or precise mode, the tab is drawn shifted left by half
            // its width so it stays inside the image. With TABWIDTH 15 the shift is 7, and it
            // applies once max_x minus x is below 7.
            if ((centerTab || preciseMouseX) && max_x - tabRect.x < TABWIDTH/2)
                extra = TABWIDTH/2;
            buf.fill3DRect(tabRect.x - extra, (img.getHeight(this) - tabRect.height) / 2,
                    tabRect.width, tabRect.height, true);
            buf.setColor(leverc);
            buf.fill3DRect(tabRect.x + 3 - extra, 
            		(img.getHeight(this) - tabRect.height) / 2 + 3, 
                    tabRect.width - 6, tabRect.height - 6, true);
            if (selected) {
                buf.setColor(Color.black);
                buf.draw3DRect(tabRect.x + 4 - extra, 
                		(img.getHeight(this) - tabRect.height) / 2 + 4,
                        tabRect.width - 10, tabRect.height - 10, true);
            }
        }
        else {
            buf.setColor(new Color(140,140,140));
            // The vertical tab is drawn centred on tabRect.y and across the middle of the width;
            // its x is ignored.
            buf.fill3DRect((img.getWidth(this) - tabRect.width)/2, tabRect.y-tabRect.height/2,
                    tabRect.width, tabRect.height, true);
            buf.setColor(leverc);
            buf.fill3DRect((img.getWidth(this) - tabRect.width)/2 + 3, tabRect.y+3-tabRect.height/2,
                    tabRect.width-6, tabRect.height-6, true);
            
            if (selected) {
                buf.setColor(Color.black);
                buf.draw3DRect((img.getWidth(this) - tabRect.width)/2 + 4, tabRect.y + 4-tabRect.height/2,
                        tabRect.width - 10, tabRect.height - 10, true);
            }
        }
        repaint();
    }

    /**
     * Adds _step, moves the tab, and then re-derives val from the pixel. No sliderMoved callback
     * fires, but the ActionEvent does. It does nothing before layout.
     */
    public void moveSlider(double _step) {
        if (tabRect == null)
            return;
        oldVal = val;
        val += _step;
        updateTab();
    }

    /**
     * val is rounded through the pixel grid. Example: range 0..10 with max_x 186 turns 3.3 into
     * pixel 61, so getValue returns about 3.28. Values outside the range clamp to the ends.
     */
    public void setValue(double _value) {
        if (tabRect == null)
            return;
        oldVal = val;
        val = _value;
        updateTab();
    }

    private void updateTab() {
        // updateValue overwrites oldVal; the value before setValue or moveSlider is kept.
        double before = oldVal;
        int pixel = convertToPixels();
        if (!isVert) 
            tabRect.x = pixel;
        else 
            tabRect.y = pixel;
        updateValue(false);
        oldVal = before;
    }

    /**
     * Horizontal maps smin to 0 and smax to max_x. Vertical is inverted: smin maps to the image
     * height and smax to 0.
     */
    private int convertToPixels() {
        return isVert ? (int)Math.round(img.getHeight(this)*(1.0 - (val - smin)/(smax-smin))) :
            (int)Math.round(max_x * (val - smin)/(smax-smin));
    }

    private void updateValue() {
        updateValue(true);
    }

    /**
     * Examples: horizontal x 93 with max_x 186 and range 0..10 gives 5. Vertical y 25 with height
     * 100 gives 7.5.
     */
    private void updateValue(boolean fireEvents) {
        if (tabRect == null)
            return;
        //Reverse convert x to value
        if (!isVert) {
            // Careful with the boundaries
            if (tabRect.x < 0)
                tabRect.x = 0;
            if (tabRect.x > max_x)
                tabRect.x = max_x;
        }
        else {
            // Orientation is reversed (up for max, down for min)
            if (tabRect.y < PADDING)
                tabRect.y = PADDING;
            if (tabRect.y > img.getHeight(this))
                tabRect.y = img.getHeight(this);
        }
        // This overwrites oldVal, which is why updateTab saves the earlier value around its call.
        oldVal = val;
        if (!isVert)
            val = smin + (smax - smin) * ((double)tabRect.x / max_x);
        else
            val = smin + (smax - smin) * (1-(double)tabRect.y / img.getHeight(this));
        // Notify application and anyone else who's listening
        if (app != null && fireEvents)
            app.sliderMoved(ID, val - oldVal);
        updateGfx();
        // Fires even when fireEvents is false, with id 0 and a null command.
        fireActionEvent(new ActionEvent(this, 0, null));
    }

    public void paint(Graphics g) {
        g.drawImage(img, 0, 0, this);
    }
    /**
     * Skips the default background clear; the whole area is drawn from img.
     */
    public void update(Graphics g) {
        paint(g);
    }
    public void addActionListener(ActionListener al) {
        listener = AWTEventMulticaster.add(listener, al);
    }
    public void removeActionListener(ActionListener al) {
        listener = AWTEventMulticaster.remove(listener, al);
    }

    private void fireActionEvent(ActionEvent ae) {
        if (listener!=null)
            listener.actionPerformed(ae);
    }
    public void mouseClicked(MouseEvent evt) {
    }
    public void mouseEntered(MouseEvent evt) {
    }
    public void mouseExited(MouseEvent evt) {
    }
    /**
     * Only a press inside the tab rectangle selects the tab. It needs tabRect, so the component
     * must have been laid out.
     */
    public void mousePressed(MouseEvent evt) {
        if (!isVisible())
            return;
        // Have they grabbed the tab?
        int x = evt.getX();
        int y = evt.getY();
        if (tabRect.contains(x, y)) {
            clickAt = x;
            selected = true;
            updateGfx();
        }
    }
    public void mouseReleased(MouseEvent evt) {
        selected = false;
        updateGfx();
    }
    public void mouseMoved(MouseEvent evt) {
    }
    /**
     * The drag moves the tab whether or not the press landed on it; selected only affects the
     * outline.
     */
    public void mouseDragged(MouseEvent evt) {
        if (!isVisible())
            return;
        int x = evt.getX();
        int y = evt.getY();

        //Let the app keep track of which slider to move
        boolean move = true;
        // The drag is refused if any linked slider is within PIXEL_TOLERANCE of the end in the
        // drag direction. Example: moving right with a linked slider at pixel 182 of 186 blocks,
        // since 182 >= 181.
        SliderBar[] sliders = app.getLinkedSliders();
        if ((sliders != null) && (sliders.length != 0)) { 
            if (!isVert) {
                int direction = x > getCurrentPixel() ? RIGHT : LEFT;
                for (int kk=0;kk<sliders.length;kk++) { 
                    if (direction==RIGHT) {
                        if (sliders[kk].getCurrentPixel() >= sliders[kk].getMaxPixel() - PIXEL_TOLERANCE)
                            move = false;
                    }
                    if (direction==LEFT) { 
                        if (sliders[kk].getCurrentPixel() <= PIXEL_TOLERANCE)
                            move = false;
                    }
                } 
            } 
            if (isVert) { 
                int direction = y > getCurrentPixel() ? DOWN : UP; 
                for (int kk=0;kk<sliders.length;kk++) {
                    if (direction==DOWN) {
                        if (sliders[kk].getCurrentPixel() >= sliders[kk].getMaxPixel() - PIXEL_TOLERANCE)
                            move = false;
                    }
                    if (direction==UP) { 
                        if (sliders[kk].getCurrentPixel() <= PIXEL_TOLERANCE)
                            move = false;
                    }
                } 
            } 
        }
        if (!move)
            return;
        // The tab centre follows the mouse. Later checks override earlier ones, so the lower
        // PADDING bound wins. A PADDING smaller than half a tab pulls the bottom limit up by half
        // a tab.
        if (isVert) {
            tabRect.y = y;
            if (y > img.getHeight(this))
                tabRect.y = img.getHeight(this);
            if (PADDING < TABWIDTH/2 && y > img.getHeight(this)-TABWIDTH/2)
                tabRect.y = img.getHeight(this)-TABWIDTH/2;
            if (y < PADDING)
                tabRect.y = PADDING;
        }
        else {
            // Centres the tab under the mouse. With the default PADDING 14 and TABWIDTH 15, the
            // near-end rule is off because 14 < 7 is false. preciseMouseX replaces all of this
            // with the raw x, which updateValue then clamps.
            tabRect.x = x -TABWIDTH/2;
            if (x > max_x)
                tabRect.x = max_x;
            if (PADDING < TABWIDTH/2 && x > max_x-TABWIDTH && !centerTab && !preciseMouseX)
                tabRect.x = max_x-TABWIDTH;
            if (x < 0)
                tabRect.x = 0;
            if (preciseMouseX)
                tabRect.x = x;
        }
        updateValue();
    }
    public void moveLinkedSliders() {
    }
    
    // Static methods
    public static double getValue(SliderBar b) {
        // Snaps the value to the nearest point orig + k*step, and returns it unchanged in fine
        // mode, when the step is below 1/800 of the range. Example: orig 5, step 2, value 8.4
        // moves the half-way mark 6 to 8 to 10 and returns 9. A tie such as 6 goes toward orig and
        // gives 5.
        double value = b.getValue(); 
        double tempOrig = b.getOrig();
        double tempStep = b.getStep(); 
        int pos = 0;
        // if fine mode is on, return val
        // as it is; else adjust to inst.
        // uncertainity

        if (Math.abs(tempStep)< (b.getMax() - b.getMin())/800)
            return value;
        if (value>tempOrig) { 
            pos = 1; 
        } 
        else {
            pos = -1; 
        } 

        if (pos==1) {
            double partpt = tempOrig+tempStep/2; 
            while(value>partpt) {
                partpt += tempStep; 
                tempOrig += tempStep;
            }
        }
        else {
            double partpt = tempOrig-tempStep/2; 
            while(value<partpt) {
                partpt -= tempStep; 
                tempOrig -= tempStep;
            }
        }
        return tempOrig; 
    }

    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * Only drawing depends on this. The mouse handlers check isVisible instead, so a slider that
     * is not displayed still reacts to drags.
     */
    public void setDisplayed(boolean v) {
        displayed = v;
        updateGfx();
        repaint();
    }
}
