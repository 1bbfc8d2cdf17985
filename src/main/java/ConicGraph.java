import java.awt.Color;

import org.peltara.gui11.SliderBar;

/**
 * Draws x and y axes from -10 to 10 and the selected conic on them, for the numbers that
 * ConicDisplay prints. It takes ConicDisplay's offscreen buffer, made in setBounds and copied in
 * paint, and draws the curve into it instead of the equation.
 */
public class ConicGraph extends ConicDisplay {
    /** The axes run from -RANGE to RANGE. */
    static final double RANGE = 10;

    int choice;
    double a, b, h, k;

    public ConicGraph(Conics app) {
        super(app);
    }

    /**
     * updateGfx: Update the offscreen buffer
     */
    public void updateGfx() {
        int width = getSize().width, height = getSize().height;
        choice = app.getConicIndex();
        a = SliderBar.getValue(app.getSlider(0));
        b = SliderBar.getValue(app.getSlider(1));
        h = SliderBar.getValue(app.getSlider(2));
        k = SliderBar.getValue(app.getSlider(3));
        // a and b near zero are taken as 0.1, with the tests ConicDisplay makes for each conic.
        if (choice == 2 || choice == 3) {
            if (a < .005)
                a = .1;
            if (b < .005)
                b = .1;
        }
        if (choice > 3) {
            if (Math.abs(a) < .005)
                a = .1;
            if (Math.abs(b) < .005)
                b = .1;
        }

        g.setColor(Color.white);
        g.fillRect(0, 0, width, height);

        // The axes, with a tick at each whole number
        g.setColor(Color.gray);
        g.drawLine(0, height / 2, width, height / 2);
        g.drawLine(width / 2, 0, width / 2, height);
        for (int i = (int) -RANGE; i <= RANGE; i++) {
            int px = (int) Math.round((i + RANGE) * width / (2 * RANGE));
            int py = (int) Math.round((RANGE - i) * height / (2 * RANGE));
            g.drawLine(px, height / 2 - 3, px, height / 2 + 3);
            g.drawLine(width / 2 - 3, py, width / 2 + 3, py);
        }

        // The curve: each pixel at whose corners the equation f(x, y) = 0 changes sign. above
        // holds f along the pixels' top corners, below along their bottom corners.
        g.setColor(Color.blue);
        double[] above = new double[width + 1], below = new double[width + 1];
        for (int row = 0; row <= height; row++) {
            double y = RANGE - 2 * RANGE * row / height;
            for (int col = 0; col <= width; col++)
                below[col] = f(-RANGE + 2 * RANGE * col / width, y);
            for (int col = 0; row > 0 && col < width; col++) {
                double min = Math.min(Math.min(above[col], above[col + 1]),
                        Math.min(below[col], below[col + 1]));
                double max = Math.max(Math.max(above[col], above[col + 1]),
                        Math.max(below[col], below[col + 1]));
                if (min < 0 && max >= 0)
                    g.fillRect(col, row - 1, 1, 1);
            }
            double[] swap = above;
            above = below;
            below = swap;
        }

        repaint();
    }

    /**
     * The selected conic's equation, written as f(x, y) = 0.
     */
    private double f(double x, double y) {
        double dx = x - h, dy = y - k;
        switch (choice) {
        case 0:
            return a * dx * dx + k - y;
        case 1:
            return a * dy * dy + h - x;
        case 2:
            return dx * dx + dy * dy - a * a;
        case 3:
            return dx * dx / (a * a) + dy * dy / (b * b) - 1;
        case 4:
            return dy * dy / (a * a) - dx * dx / (b * b) - 1;
        default:
            return dx * dx / (a * a) - dy * dy / (b * b) - 1;
        }
    }
}
