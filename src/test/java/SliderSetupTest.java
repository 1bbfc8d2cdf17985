/*
 * Tests the Conics slider setup window from end to end. Each test starts Conics with its home
 * directory in a fresh temporary folder and picks a conic. It then opens the setup frame with the
 * setup button, types min, max and step into its fields, and presses its buttons. The four
 * sliders' ranges are read back before and after, and any message dialog is answered and read
 * through answer. All remaining windows are closed after every test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.peltara.gui11.DlgWindow;
import org.peltara.gui11.NumInput;

public class SliderSetupTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    Conics c;

    @Before
    public void start() {
        // Must come before start, so that any home-directory lookup Conics makes during the test
        // resolves inside this test's own temporary folder.
        System.setProperty("user.home", home.getRoot().getPath());
        c = ConicsWindow.start();
    }

    @After
    public void close() {
        ConicsWindow.closeAll();
    }

    /**
     * Chooses the conic first, so the frame opened afterwards holds that conic's rows, and returns
     * the first showing SliderFrame it finds. It fails the test if none appeared.
     */
    private SliderFrame open(int conic) {
        ConicsWindow.choose(c, conic);
        ConicsWindow.press(c.setupButton);
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && f instanceof SliderFrame)
                return (SliderFrame) f;
        throw new AssertionError("no Slider Setup");
    }

    /** Each slider's min, max and step. */
    private double[] ranges() {
        // Twelve values: min, max and step for each of the four sliders in turn, so slider 2's
        // step sits at index 8.
        double[] r = new double[12];
        for (int i = 0; i < 4; i++) {
            r[3 * i] = c.getSlider(i).getMin();
            r[3 * i + 1] = c.getSlider(i).getMax();
            r[3 * i + 2] = c.getSlider(i).getStep();
        }
        return r;
    }

    /**
     * Only fills the text fields; nothing reaches the sliders until Set is pressed.
     */
    private static void enter(SliderFrame s, int slider, String min, String max, String step) {
        s.niMin[slider].setText(min);
        s.niMax[slider].setText(max);
        s.niStep[slider].setText(step);
    }

    /** Closes the showing message dialog with its button and gives its title and message. */
    private static String answer(String button) {
        // Fails when no dialog is showing; the message is the text area in the dialog's first
        // component and the buttons are in its second. If no button has that label, nothing is
        // pressed and the final check fails.
        DlgWindow d = ConicsWindow.dialog();
        assertNotNull("no message", d);
        String said = d.getTitle() + ": " + ((TextArea) d.getComponent(0)).getText();
        for (Component b : ((java.awt.Container) d.getComponent(1)).getComponents())
            if (((Button) b).getLabel().equals(button))
                ConicsWindow.press((Button) b);
        assertFalse(d.isShowing());
        return said;
    }

    @Test
    public void setAppliesTheRowsInTheConicsOrder() {
        // The non-empty labels name the rows in the order a, k, h. The values typed into row index
        // 2 must land on slider 2, the slider whose row is labelled h.
        SliderFrame s = open(1);
        List<String> rows = new ArrayList<String>();
        for (Component comp : ((java.awt.Container) s.getComponent(0)).getComponents())
            if (comp instanceof Label && !((Label) comp).getText().isEmpty())
                rows.add(((Label) comp).getText());
        assertEquals(Arrays.asList("a", "k", "h"), rows);

        enter(s, 2, "-5", "5", "0.5");
        ConicsWindow.press(s.bSet);
        assertFalse(s.isShowing());
        assertArrayEquals(new double[] { -5, 5, 0.5 },
                new double[] { c.getSlider(2).getMin(), c.getSlider(2).getMax(), c.getSlider(2).getStep() }, 1e-9);
    }

    @Test
    public void eachBadEntryIsReportedAndNothingIsApplied() {
        // Each row changes only one slider's fields and leaves the rest as the frame opened them.
        // Step 30 exceeds the range of 20 and step 0 is too small, while the last four rows break
        // the given conic's own limit.
        Object[][] cases = { // conic, slider, min, max, step, what the message starts with
                { 0, 0, "x", "10", "0.2", "Oops: I can't understand one of the numbers you entered for slider 1." },
                { 0, 2, "5", "5", "0.2", "Min Must Be Less Than Max: The minimum you entered for slider 3 is equal to" },
                { 0, 3, "6", "5", "0.2", "Min Must Be Less Than Max: The minimum you entered for slider 4 is greater" },
                { 0, 0, "-10", "10", "30", "Step Too Large: The step for slider 1" },
                { 0, 3, "-10", "10", "0", "Step Too Small: The step for slider 4" },
                { 2, 0, "0.05", "10", "0.1", "Invalid Radius" },
                { 3, 1, "0.05", "10", "0.1", "Invalid Ellipse Parameters" },
                { 4, 0, "0.00001", "10", "0.1", "Invalid Vertical Hyperbola Parameters" },
                { 5, 1, "-0.00001", "10", "0.1", "Invalid Horizontal Hyperbola Parameters" } };
        for (Object[] bad : cases) {
            // Every case needs a freshly opened frame, because the failed Set leaves it showing
            // until Cancel is pressed.
            SliderFrame s = open((Integer) bad[0]);
            double[] before = ranges();
            enter(s, (Integer) bad[1], (String) bad[2], (String) bad[3], (String) bad[4]);
            ConicsWindow.press(s.bSet);
            String said = answer("OK");
            assertTrue(said, said.startsWith((String) bad[5]));
            assertTrue(s.isShowing());
            assertArrayEquals(before, ranges(), 0);
            ConicsWindow.press(s.bCancel);
        }
    }

    @Test
    public void eachAnswerToTheHundredStepWarningIsTakenBySet() {
        // Range -10 to 10 with step 0.01 makes 2000 steps, so a warning appears. Change Min gives
        // min 10 - 100 × 0.01 = 9, Change Max gives max -10 + 1 = -9, and Change Step Size gives
        // step 20 / 100 = 0.2.
        String[] buttons = { "Change Min", "Change Max", "Change Step Size" };
        double[][] applied = { { 9, 10, 0.01 }, { -10, -9, 0.01 }, { -10, 10, 0.2 } };
        for (int i = 0; i < 3; i++) {
            SliderFrame s = open(0);
            double[] before = ranges();
            enter(s, 2, "-10", "10", "0.01");
            ConicsWindow.press(s.bSet);
            assertTrue(answer(buttons[i]).startsWith("Warning: There can only be a maximum number of 100 steps"));
            assertArrayEquals(before, ranges(), 0);
            // The warning only rewrote the fields; a second Set then applies them with no further
            // dialog.
            ConicsWindow.press(s.bSet);
            assertNull(ConicsWindow.dialog());
            assertArrayEquals(applied[i], new double[] { c.getSlider(2).getMin(), c.getSlider(2).getMax(),
                    c.getSlider(2).getStep() }, 1e-9);
        }
    }

    @Test
    public void getDefaultsFillsTheFieldsAndCancelOrClosingAppliesNothing() {
        // The ranges are captured before any typing, so the single check at the end covers both
        // the Cancel and the window-closing paths.
        SliderFrame s = open(3);
        double[] before = ranges();
        for (int i = 0; i < 4; i++)
            enter(s, i, "1", "2", "0.5");
        ConicsWindow.press(s.bDefault);
        // For conic 3 the first two sliders default to 0.1 through 10 with step 0.1, and the last
        // two to -10 through 10 with step 0.2.
        String[][] defaults = { { "0.1", "10.0", "0.1" }, { "0.1", "10.0", "0.1" }, { "-10.0", "10.0", "0.2" },
                { "-10.0", "10.0", "0.2" } };
        for (int i = 0; i < 4; i++)
            assertArrayEquals(defaults[i], new String[] { s.niMin[i].getText(), s.niMax[i].getText(),
                    s.niStep[i].getText() });

        enter(s, 0, "1", "2", "0.5");
        ConicsWindow.press(s.bCancel);
        assertFalse(s.isShowing());
        s = open(3);
        enter(s, 0, "1", "2", "0.5");
        s.dispatchEvent(new WindowEvent(s, WindowEvent.WINDOW_CLOSING));
        assertFalse(s.isShowing());
        assertArrayEquals(before, ranges(), 0);
    }

    @Test
    public void stepFieldsTakeNoMinusSignAsTheyAreTyped() {
        // Keys go straight to each field's key listeners, and a consumed event counts as refused.
        // The min field takes everything but the x, while the step field also refuses both minus
        // signs, so "-1.5e-2" is left as "1.5e2".
        SliderFrame s = open(0);
        String[] fields = { "", "" };
        NumInput[] inputs = { s.niMin[0], s.niStep[0] };
        for (int i = 0; i < 2; i++)
            for (char ch : "-1.5e-2x".toCharArray()) {
                KeyEvent e = new KeyEvent(inputs[i], KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch);
                for (KeyListener l : inputs[i].getKeyListeners())
                    l.keyTyped(e);
                if (!e.isConsumed())
                    fields[i] += ch;
            }
        assertArrayEquals(new String[] { "-1.5e-2", "1.5e2" }, fields);
    }
}
