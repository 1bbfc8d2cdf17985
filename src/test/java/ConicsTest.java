/*
 * Drives the whole applet in a window through ConicsWindow: each test starts it, works the conic
 * choice and the sliders, and reads the offscreen images of both equations and the graph to check
 * what was drawn. Before each test user.home points at a temporary folder, so conics.ser is saved
 * and restored there, and after each test every window is closed.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.peltara.gui11.SliderBar;
import org.peltara.util11.StrLib;

public class ConicsTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Before
    public void setHome() {
        // This must come before start, as Conics.stateFile reads user.home on every call.
        System.setProperty("user.home", home.getRoot().getPath());
    }

    @After
    public void close() {
        ConicsWindow.closeAll();
    }

    private static double value(Conics c, int slider) {
        return SliderBar.getValue(c.getSlider(slider));
    }

    @Test
    public void startShowsEveryPart() {
        Conics c = ConicsWindow.start();
        assertEquals(0, c.getConicIndex());
        assertEquals(6, c.getConicChoice().getItemCount());
        assertTrue(c.getConicChoice().isShowing() && c.setupButton.isShowing());
        assertTrue(c.display.isShowing() && c.display2.isShowing() && c.graph.isShowing());
        // Slider b is hidden for the first conic, which has no b.
        boolean[] shown = { true, false, true, true };
        for (int i = 0; i < 4; i++)
            assertEquals(shown[i], c.getSlider(i).isShowing());
        // Both equations are drawn, and the graph has y = 0 * (x - 0)^2 + 0.
        assertTrue(Arrays.stream(ConicsWindow.pixels(c.display.img)).anyMatch(p -> p == Color.black.getRGB()));
        assertTrue(Arrays.stream(ConicsWindow.pixels(c.display2.img)).anyMatch(p -> p == Color.black.getRGB()));
        assertTrue(ConicsWindow.curveAt(c, 5, 0));
    }

    @Test
    public void choosingAConicSwitchesEquationsGraphAndSliders() {
        Conics c = ConicsWindow.start();
        Set<List<Integer>> equations = new HashSet<List<Integer>>();
        // Going from 5 down to 0 makes each choice a change from the one before.
        for (int conic = 5; conic >= 0; conic--) {
            ConicsWindow.choose(c, conic);
            assertEquals(conic, c.getConicIndex());
            // Conics 2 to 5 keep a positive, so slider a runs from 0.1 in steps of 0.1.
            boolean positive = conic >= 2;
            assertEquals(positive ? 0.1 : -10, c.getSlider(0).getMin(), 1e-9);
            assertEquals(positive ? 0.1 : 0.2, c.getSlider(0).getStep(), 1e-9);
            assertEquals(conic >= 3 ? 0.1 : -10, c.getSlider(1).getMin(), 1e-9);
            assertEquals(-10, c.getSlider(2).getMin(), 1e-9);
            assertEquals(0.2, c.getSlider(3).getStep(), 1e-9);
            assertEquals(conic >= 3, c.getSlider(1).isVisible());

            List<Integer> drawn = new ArrayList<Integer>();
            for (int p : ConicsWindow.pixels(c.display.img))
                drawn.add(p);
            for (int p : ConicsWindow.pixels(c.display2.img))
                drawn.add(p);
            // The set's add returns true only for a new pixel list, so every conic must draw
            // equations unlike all the others.
            assertTrue(equations.add(drawn));

            double a = value(c, 0), h = value(c, 2), k = value(c, 3);
            // One point on each curve: the vertex for the parabolas, (h, k + a) for the vertical
            // hyperbola, and (h + a, k) for the circle, the ellipse and the horizontal hyperbola;
            // for the ellipse, f there is 1 + 0 - 1 = 0.
            double[][] onCurve = { { h, k }, { h, k }, { h + a, k }, { h + a, k }, { h, k + a },
                    { h + a, k } };
            assertTrue("conic " + conic, ConicsWindow.curveAt(c, onCurve[conic][0], onCurve[conic][1]));
        }
    }

    @Test
    public void draggingASliderSnapsItAndRedraws() {
        Conics c = ConicsWindow.start();
        int[] before = ConicsWindow.pixels(c.display.img);
        ConicsWindow.drag(c.getSlider(3), 23);
        double k = value(c, 3);
        // The value lands on a multiple of the 0.2 step.
        assertEquals(Math.round(k / 0.2) * 0.2, k, 1e-9);
        assertTrue(k > 4);
        assertFalse(Arrays.equals(before, ConicsWindow.pixels(c.display.img)));
        // With k above 4 the flat parabola y = k has left the x axis, so the graph is drawn at (0,
        // k) and no longer at (0, 0).
        assertTrue(ConicsWindow.curveAt(c, 0, k));
        assertFalse(ConicsWindow.curveAt(c, 0, 0));
    }

    @Test
    public void closingSavesTheStateAndTheNextStartRestoresIt() {
        Conics c = ConicsWindow.start();
        ConicsWindow.choose(c, 3);
        // The ellipse shows all four sliders, so each one is dragged and its value kept.
        int[] moves = { 20, -30, 17, -41 };
        double[] values = new double[4];
        for (int i = 0; i < 4; i++) {
            ConicsWindow.drag(c.getSlider(i), moves[i]);
            values[i] = value(c, i);
        }
        int[] graph = ConicsWindow.pixels(c.graph.img);
        ConicsWindow.closeAll();
        assertTrue(new File(home.getRoot(), "conics.ser").exists());

        // The new start reads the file, so the conic, every slider value and the graph pixels must
        // match the first run.
        c = ConicsWindow.start();
        assertEquals(3, c.getConicIndex());
        for (int i = 0; i < 4; i++)
            assertEquals(values[i], value(c, i), 1e-9);
        assertArrayEquals(graph, ConicsWindow.pixels(c.graph.img));
    }

    /** The x of each black run on the row of the fraction bars. */
    private static List<Integer> barStarts(BufferedImage img, int row) {
        List<Integer> starts = new ArrayList<Integer>();
        for (int x = 0; x < img.getWidth(); x++)
            if (img.getRGB(x, row) == Color.black.getRGB() && (x == 0 || img.getRGB(x - 1, row) != Color.black.getRGB()))
                starts.add(x);
        return starts;
    }

    @Test
    public void hyperbolaNumeratorsStartWhereTheirTextDoes() {
        Conics c = ConicsWindow.start();
        for (int conic = 4; conic <= 5; conic++) {
            ConicsWindow.choose(c, conic);
            String first = conic == 4 ? "(y - " : "(x - ";
            // The centre coordinate as the numbers display prints it, rounded to two places.
            String center = "" + StrLib.round2(value(c, conic == 4 ? 3 : 2), 2);
            FontMetrics f = c.display.g.getFontMetrics();
            // The second bar is expected where the text of the first term ends, after ")^2 - ".
            int second = f.stringWidth(first) + f.stringWidth(center) + f.stringWidth(")^2 - ");
            // The bars are looked for on the row 3 pixels below one text line's height.
            assertEquals(Arrays.asList(0, second), barStarts((BufferedImage) c.display.img, f.getHeight() + 3));

            f = c.display2.g.getFontMetrics();
            // ConicDisplay2 prints the letter h or k where the other display prints the number.
            second = f.stringWidth(first) + f.stringWidth(conic == 4 ? "k" : "h") + f.stringWidth(")^2 - ");
            assertEquals(Arrays.asList(0, second), barStarts((BufferedImage) c.display2.img, f.getHeight() + 3));
        }
    }
}
