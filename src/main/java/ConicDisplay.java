/*
 * Renders the selected conic's equation, with the live slider values filled in, into an offscreen
 * image that paint copies onto this canvas. setBounds has to run first because it builds the image
 * and its Graphics and then calls updateGfx; updateGfx can be called again whenever the sliders or
 * the conic choice change. Each updateGfx call asks the owning Conics for the conic index and
 * slider values, clears the buffer, draws the equation piece by piece in colored runs, and ends
 * with repaint. Ellipses and hyperbolas are drawn as stacked fractions on two baselines with a bar
 * between them.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import org.peltara.gui11.Colors;
import org.peltara.gui11.SliderBar;
import org.peltara.util11.StrLib;

public class ConicDisplay extends Canvas {
    /**
     * Every number shown by updateGfx goes through StrLib.round2 with this value.
     */
    private final int DEC_PLACES = 2;

    /**
     * The buffer and its Graphics are replaced together in setBounds; updateGfx draws through g,
     * so g must be non-null before updateGfx is first called.
     */
    Image img;
    Graphics g;
    int fontSize;
    String equ;
    int center, loc;

    static boolean slope = false;
    public boolean useFractions = false;
    /**
     * Supplies the conic index and the slider components that are read on each redraw.
     */
    Conics app;

    public ConicDisplay(Conics app) {
        super();
        // No buffer exists yet; drawing becomes possible only after setBounds succeeds.
        this.app = app;
    }

    /**
     * Override setBounds to create the offscreen graphics buffer
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Create offscreen drawing components
        img = createImage(width, height);
        // createImage returns null while the component is not displayable; the method then keeps
        // any previous buffer and skips the redraw.
        if (img == null)
            return;
        // Releases the Graphics of the old buffer, since g is about to point at the new image.
        if (g != null)
            g.dispose();
        g = img.getGraphics();

        // Fills the new buffer right away, so it holds the current equation before the next paint.
        updateGfx();
    }

    /**
     * updateGfx: Update the offscreen buffer
     */
    public void updateGfx() {

        double a = 0, b = 0, h = 0, k = 0;
        String word;
        int width1 = 0;
        // The font is set on every call; fontHeight is the baseline of one-line forms and of
        // fraction numerators, and twice fontHeight is the baseline of denominators.
        g.setFont(new Font("Serif", Font.BOLD, 20));
        FontMetrics f = g.getFontMetrics();
        int fontHeight = f.getHeight();
        // Which is the selected Conic: 0-1=parabola, 2=circle,
        // 3=ellipse, 4-5=hyperbola
        int choice = app.getConicIndex();

        // erase current display
        g.setColor(Color.white);
        // Clears the whole canvas area; a choice outside 0 to 5 matches no branch below and leaves
        // the buffer plain white.
        g.fillRect(0, 0, getSize().width, getSize().height);

        // Each case is a separate if on the same choice, so at most one runs. width1 is the
        // running x position: each piece is drawn at width1, and width1 then grows by that piece's
        // FontMetrics width, so pieces sit edge to edge. In this form slider 0 gives a, slider 2
        // gives h and slider 3 gives k, which produces "y = [a] * (x - [h])^2 + [k]".
        if (choice == 0)

        {
            // case y= a(x-h)^2+k
            g.setColor(Color.black);

            g.drawString("y = ", 0, fontHeight);
            width1 = f.stringWidth("y = ");

            g.setColor(Colors.purple);
            word = "" + StrLib.round2(SliderBar.getValue(app.getSlider(0)),
                    DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.black);
            word = " * (x - ";
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.red);
            word = "" + StrLib.round2(SliderBar.getValue(app.getSlider(2)),
                    DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.black);
            word = ")^2 + ";
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Colors.brown);
            // The last piece needs no width advance because nothing is drawn after it.
            word = "" + StrLib.round2(SliderBar.getValue(app.getSlider(3)),
                    DEC_PLACES);
            g.drawString(word, width1, fontHeight);

        }
        
        // Case x= a(y-k)^2+h
        if (choice == 1)

        {
            // Same layout as the y form with the roles swapped: k (slider 3, brown) follows y
            // inside the square, and h (slider 2, red) is the added constant.
            g.setColor(Color.black);

            g.drawString("x = ", 0, fontHeight);
            width1 = f.stringWidth("x = ");

            g.setColor(Colors.purple);
            word = "" + StrLib.round2(SliderBar.getValue(app.getSlider(0)),
                    DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.black);
            word = " * (y - ";
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Colors.brown);
            word = "" + StrLib.round2(SliderBar.getValue(app.getSlider(3))
                    , DEC_PLACES);
            g.drawString(word, width1, fontHeight);

            width1 += f.stringWidth(word);

            g.setColor(Color.black);
            word = ")^2 + ";
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.red);
            word = "" + StrLib.round2(SliderBar.getValue(app.getSlider(2)),
                    DEC_PLACES);
            g.drawString(word, width1, fontHeight);

        }
        
        // Case Circle (x-h)^2 +(y-k)^2 = a^2
        if (choice == 2)

        {
            // Slider 0 acts as the radius here, and the right-hand side shows its square.
            a = SliderBar.getValue(app.getSlider(0));
            h = SliderBar.getValue(app.getSlider(2));
            k = SliderBar.getValue(app.getSlider(3));


            // Treat a near zero as 0.1.
            if (a < .005)
                a = .1;

            // The clamp above tests a itself, not its absolute value, so a negative slider value
            // such as -2 also becomes 0.1, and the right side then shows 0.01.
            g.setColor(Color.black);

            g.drawString("(x - ", 0, fontHeight);
            width1 = f.stringWidth("(x - ");

            g.setColor(Color.red);
            word = "" + StrLib.round2(h, DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.black);
            word = ")^2 + (y - ";
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Colors.brown);
            word = "" + StrLib.round2(k, DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Color.black);
            word = ")^2 = ";
            g.drawString(word, width1, fontHeight);
            width1 += f.stringWidth(word);

            g.setColor(Colors.purple);
            // For example, a = 3 shows 9 on the right-hand side.
            word = "" + StrLib.round2(Math.pow(a, 2), DEC_PLACES);
            g.drawString(word, width1, fontHeight);
        }

        // Case ellipse
        if (choice == 3)

        {
            // The ellipse is drawn as two fractions: the numerators (x - h)^2 and (y - k)^2 sit on
            // the fontHeight baseline, and the denominators a^2 and b^2 sit on the 2*fontHeight
            // baseline. Each denominator starts at the same x as its numerator's constant.
            a = SliderBar.getValue(app.getSlider(0));
            b = SliderBar.getValue(app.getSlider(1));
            h = SliderBar.getValue(app.getSlider(2));
            k = SliderBar.getValue(app.getSlider(3));

            // Treat a or b near zero as 0.1.
            if (b < .005)
                b = .1;
            // With a = 0 the clamp gives 0.1, so the denominator shows 0.01 rather than 0.
            if (a < .005)
                a = .1;

            g.setColor(Color.black);

            g.drawString("(x - ", 0, fontHeight);
            width1 = f.stringWidth("(x - ");

            g.setColor(Colors.purple);
            word = "" + StrLib.round2(Math.pow(a, 2), DEC_PLACES);
            // width1 is not advanced here, so a^2 starts directly under h, and the bar length
            // depends only on the numerator's width.
            g.drawString(word, width1, fontHeight * 2);

            g.setColor(Color.red);
            word = "" + StrLib.round2(h, DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            // width2 marks the end of h. The first bar runs from x = 0 to the end of ")^2" after
            // h, 3 pixels below the numerator baseline.
            int width2 = width1 + f.stringWidth(word);

            g.setColor(Color.black);

            // Add a line to represent the divide Sign
            g.drawLine(0, fontHeight + 3, width2 + f.stringWidth(")^2"),
                    fontHeight + 3);
            word = ")^2 + (y - ";
            g.drawString(word, width2, fontHeight);
            // The drawn string includes "(y - ", but width1 moves only past ")^2 + ". That lets
            // width3 mark where the second bar starts, and the next advance past "(y - " lands
            // width1 on the position of k.
            width1 = width2 + f.stringWidth(")^2 + ");

            g.setColor(Colors.green);
            int width3 = width1; // For line later
            word = "(y - ";
            width1 += f.stringWidth(word);
            g.drawString(
                    "" + StrLib.round2(Math.pow(b, 2), DEC_PLACES),
                    width1, fontHeight * 2);

            g.setColor(Colors.brown);
            word = "" + StrLib.round2(k, DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            // width4 marks the end of k; the second bar ends after ")^2", and ")^2 = 1" is drawn
            // from width4.
            int width4 = width1 + f.stringWidth(word);

            g.setColor(Color.black);
            g.drawLine(width3, fontHeight + 3, width4 + f.stringWidth(")^2"),
                    fontHeight + 3);
            g.drawString(")^2 = 1", width4, fontHeight);
            g.setColor(Colors.purple);
        }

        // Case hyperbola 1
        if (choice == 4)

        {
            // Vertical-axis hyperbola, laid out like the ellipse: (y - k)^2 over a^2, minus (x -
            // h)^2 over b^2, equals 1.
            b = SliderBar.getValue(app.getSlider(1));
            a = SliderBar.getValue(app.getSlider(0));
            h = SliderBar.getValue(app.getSlider(2));
            k = SliderBar.getValue(app.getSlider(3));

            // Treat a or b near zero as 0.1.
            if (Math.abs(b) < .005)
                b = .1;
            if (Math.abs(a) < .005)
                a = .1;

            // These clamps use Math.abs, so a negative a or b is kept as is and only magnitudes
            // under .005 become 0.1. Squaring removes the sign, so a = -2 shows 4.
            g.setColor(Color.black);

            g.drawString("(y - ", 0, fontHeight);
            width1 = f.stringWidth("(y - ");

            g.setColor(Colors.purple);
            g.drawString(
                    "" + StrLib.round2(Math.pow(a, 2), DEC_PLACES),
                    width1, fontHeight * 2);

            g.setColor(Colors.brown);
            g.drawString("" + StrLib.round2(k, DEC_PLACES), width1, fontHeight);
            width1 += f.stringWidth("" + StrLib.round2(k, DEC_PLACES));

            g.setColor(Color.black);
            // ")^2 - (x - " is drawn in one run, but width1 advances in two steps (")^2 - " and
            // then "(x - "), so width3 can record where the second bar begins.
            g.drawString(")^2 - (x - ", width1, fontHeight);

            // Add a line to represent the divide Sign
            g.drawLine(0, fontHeight + 3, width1 + f.stringWidth(")^2"),
                    fontHeight + 3);

            word = ")^2 - ";
            width1 += f.stringWidth(word);
            int width3 = width1; // For line later

            g.setColor(Colors.green);
            word = "(x - ";
            width1 += f.stringWidth(word);
            g.drawString(
                    "" + StrLib.round2(Math.pow(b, 2), DEC_PLACES),
                    width1, fontHeight * 2);

            g.setColor(Colors.red);
            word = "" + StrLib.round2(h, DEC_PLACES);
            g.drawString(word, width1, fontHeight);
            int width4 = width1 + f.stringWidth(word);

            g.setColor(Color.black);
            g.drawLine(width3, fontHeight + 3, width4 + f.stringWidth(")^2"),
                    fontHeight + 3);

            word = ")^2 = 1";
            g.drawString(word, width4, fontHeight);
            g.setColor(Colors.purple);

        }

        // Case hyperbola 2
        if (choice == 5)

        {
            // Horizontal-axis hyperbola: the same steps as choice 4 with x and y swapped, so h is
            // in the first numerator and k in the second.
            b = SliderBar.getValue(app.getSlider(1));
            a = SliderBar.getValue(app.getSlider(0));
            h = SliderBar.getValue(app.getSlider(2));
            k = SliderBar.getValue(app.getSlider(3));

            // Treat a or b near zero as 0.1.
            if (Math.abs(b) < .005)
                b = .1;
            if (Math.abs(a) < .005)
                a = .1;

            g.setColor(Color.black);

            g.drawString("(x - ", 0, fontHeight);
            width1 = f.stringWidth("(x - ");

            g.setColor(Colors.purple);
            g.drawString(
                    "" + StrLib.round2(Math.pow(a, 2), DEC_PLACES),
                    width1, fontHeight * 2);

            g.setColor(Colors.red);
            g.drawString("" + StrLib.round2(h, DEC_PLACES), width1, fontHeight);
            width1 += f.stringWidth("" + StrLib.round2(h, DEC_PLACES));

            g.setColor(Color.black);
            g.drawString(")^2 - (y - ", width1, fontHeight);
            // Add a line to represent the divide Sign
            g.drawLine(0, fontHeight + 3, width1 + f.stringWidth(")^2"),
                    fontHeight + 3);

            word = ")^2 - ";
            width1 += f.stringWidth(word);

            int width3 = width1; // For line later
            g.setColor(Colors.green);
            word = "(y - ";
            width1 += f.stringWidth(word);
            g.drawString(
                    "" + StrLib.round2(Math.pow(b, 2), DEC_PLACES),
                    width1, fontHeight * 2);

            g.setColor(Colors.brown);
            g.drawString("" + StrLib.round2(k, DEC_PLACES), width1, fontHeight);
            int width4 = width1 + f.stringWidth("" + StrLib.round2(k,
                    DEC_PLACES));

            g.setColor(Color.black);
            g.drawLine(width3, fontHeight + 3, width4 + f.stringWidth(")^2"),
                    fontHeight + 3);


            word = ")^2 = 1";
            g.drawString(word, width4, fontHeight);

            g.setColor(Colors.purple);
        }

        // repaint the container
        repaint();
    }

    /**
     * update: paint directly without clearing the background first
     * 
     * @param g the graphics context
     */
    public void update(Graphics g) {
        // Skips Canvas's default clear to the background color; the buffer already covers the
        // whole area, so clearing it first would only add flicker.
        paint(g);
    }

    /**
     * paint: draw the contents of the offscreen buffer
     * 
     * @param g the graphics context
     */
    public void paint(Graphics g) {
        // Copies the buffer at the origin, with this canvas as the ImageObserver.
        g.drawImage(img, 0, 0, this);
    }
}
