/*
 * Tests SliderBar inside a real Frame with no layout manager, sending mouse events straight to the
 * slider. The shared listener records each callback in heard and hands back linked as the linked
 * sliders. Each test builds its own frame, disposed afterwards, and checks value snapping,
 * vertical sliders, fractions, resolution text, linked limits and hidden sliders.
 */
package org.peltara.gui11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.peltara.listeners.SliderListener;

public class SliderBarTest {

    Frame frame = new Frame();

    List<String> heard = new ArrayList<String>();

    SliderBar[] linked;

    /**
     * Records each callback as "moved id" or "step id"; linked stays null until a test sets it.
     */
    SliderListener parent = new SliderListener() {
        public void sliderMoved(int id, double delta) {
            heard.add("moved " + id);
        }

        public void stepChanged(int id) {
            heard.add("step " + id);
        }

        public SliderBar[] getLinkedSliders() {
            return linked;
        }
    };

    @After
    public void close() {
        frame.dispose();
    }

    /** Shows s in a window, so that it has its buffer and tab. */
    private SliderBar show(SliderBar s, int x, int width, int height) {
        // With no layout manager the bounds given by setBounds are kept. The slider is sized only
        // after the frame is visible.
        frame.setLayout(null);
        frame.add(s);
        frame.setSize(400, 200);
        frame.setVisible(true);
        s.setBounds(x, 30, width, height);
        return s;
    }

    private static void mouse(SliderBar s, int id, int x, int y) {
        s.dispatchEvent(new MouseEvent(s, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Grabs the tab and drags it to (x, y). */
    private static void drag(SliderBar s, int x, int y) {
        // Presses two pixels past the tab's current pixel along the bar and midway across it, then
        // drags without a release.
        int tab = s.getCurrentPixel();
        if (s.isVertical())
            mouse(s, MouseEvent.MOUSE_PRESSED, s.getSize().width / 2, tab + 2);
        else
            mouse(s, MouseEvent.MOUSE_PRESSED, tab + 2, s.getSize().height / 2);
        mouse(s, MouseEvent.MOUSE_DRAGGED, x, y);
    }

    /**
     * Scans every pixel of the slider's image for an exact match of c's RGB.
     */
    private static boolean shows(SliderBar s, Color c) {
        BufferedImage img = (BufferedImage) s.getImage();
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == c.getRGB())
                    return true;
        return false;
    }

    @Test
    public void draggedSliderSnapsToItsStepAndTellsItsParent() {
        // Range 0 to 10, step 1, id 7. Dragging to x 80 on a 114-pixel bar leaves the raw value
        // 7.3, while the static getValue snaps it to 7.0.
        SliderBar s = show(new SliderBar(parent, Color.red, 0, 10, 1, 7), 0, 114, 30);
        heard.clear();
        drag(s, 80, 15);
        assertEquals(7.3, s.getValue(), 1e-9);
        assertEquals(7.0, SliderBar.getValue(s), 1e-9);
        assertTrue(heard.contains("moved 7"));

        // Changing the step is reported to the parent under the slider's id, and the snapped value
        // then lies on an even number.
        s.setRange(0, 20);
        s.setStep(2);
        assertTrue(heard.contains("step 7"));
        assertEquals(20, s.getMax(), 0);
        assertEquals(0, SliderBar.getValue(s) % 2, 1e-9);
    }

    @Test
    public void getValueSnapsToTheNearestStepFromOrig() {
        // With orig 5 and step 2 the grid is 1, 3, 5, 7, 9. So 8.2 goes to 9, 6.1 to 7, 5.9 to 5,
        // 3.9 to 3, and 0 to 1, while the raw value stays as set.
        SliderBar s = show(new SliderBar(parent, Color.red, 0, 10, 2, 5.0, 0), 0, 114, 30);
        double[][] snaps = { { 8.2, 9 }, { 5.9, 5 }, { 6.1, 7 }, { 5, 5 }, { 3.9, 3 }, { 0, 1 } };
        for (double[] snap : snaps) {
            s.setValue(snap[0]);
            assertEquals(snap[0], s.getValue(), 1e-9);
            assertEquals("from " + snap[0], snap[1], SliderBar.getValue(s), 1e-9);
        }
        // A step under 1/800 of the range is fine mode: the value as it is.
        s.setStep(0.01);
        s.setValue(8.2);
        assertEquals(8.2, SliderBar.getValue(s), 1e-9);
    }

    @Test
    public void verticalSliderHasItsMaxAtTheTop() {
        // Dragging near the top raises the value above its start, and dragging past the bottom
        // pins it at the minimum, 0.
        SliderBar s = new SliderBar(parent, Color.red, 0, 10, 1, 0);
        s.setVertical(true);
        show(s, 0, 30, 114);
        double middle = s.getValue();
        drag(s, 15, 20);
        assertTrue(s.getValue() > middle);
        drag(s, 15, 200);
        assertEquals(0, s.getValue(), 0);

        // A laid-out horizontal slider switched to vertical keeps its value.
        SliderBar h = show(new SliderBar(parent, Color.blue, 0, 10, 1, 1), 50, 30, 114);
        h.setVertical(true);
        h.setRange(0, 10);
        assertEquals(5, h.getValue(), 1e-9);
    }

    @Test
    public void setValueKeepsThePreviousValueAsTheOldOne() {
        SliderBar s = show(new SliderBar(parent, Color.red, 0, 10, 1, 0), 0, 114, 30);
        s.setValue(3);
        s.setValue(6);
        assertEquals(3, s.getOldValue(), 1e-9);
    }

    @Test
    public void tabStartsAtAGivenOrigAwayFromTheMiddle() {
        // Step 0.2 with orig 8.0: the starting value snaps to exactly 8.0, not to a grid point
        // counted from the middle.
        SliderBar s = show(new SliderBar(parent, Color.red, 0, 10, 0.2, 8.0, 0), 0, 114, 30);
        assertEquals(8.0, SliderBar.getValue(s), 1e-9);
    }

    @Test
    public void fractionsKeepHundredthsAndGoBackToDecimals() {
        // Fractions keep hundredths, so a min of 1/3 becomes 0.33. Switching back to decimals
        // keeps 0.33 rather than restoring 1/3.
        SliderBar s = new SliderBar(parent, Color.red, 1.0 / 3, 10, 0.25, 0);
        s.startUsingFractions();
        assertEquals(0.33, s.getFracMin().returnDecimal(), 1e-12);
        assertEquals(0.25, s.getFracStep().returnDecimal(), 1e-12);
        s.startUsingDecimals();
        assertEquals(0.33, s.getMin(), 0);
        assertEquals(10, s.getMax(), 0);
        assertEquals(0.25, s.getStep(), 0);
    }

    @Test
    public void resolutionTextShowsTheStepsPlace() {
        // A step of 0.05 gives "0.01". In the listed cases a value of 1 or more comes back as its
        // own text with a trailing ".0" dropped, and a value under 1 as the unit of its last
        // decimal place.
        SliderBar s = new SliderBar(parent, Color.red, 0, 10, 0.05, 0);
        assertEquals("0.01", s.getResolutionValue());
        String[][] texts = { { "2.5", "2.5" }, { "3.0", "3" }, { "0.25", "0.01" }, { "0.5", "0.1" } };
        for (String[] text : texts)
            assertEquals(text[1], s.getResolutionValue(Double.parseDouble(text[0])));
    }

    @Test
    public void linkedSliderAtAnEndHoldsBackADragTowardIt() {
        // The other slider sits at its maximum, 10. A drag of s to the right leaves its value
        // unchanged, while a drag to the left still lowers it.
        SliderBar s = show(new SliderBar(parent, Color.red, 0, 10, 1, 0), 0, 114, 30);
        SliderBar other = show(new SliderBar(parent, Color.blue, 0, 10, 1, 1), 150, 114, 30);
        other.setValue(10);
        linked = new SliderBar[] { other };
        double before = s.getValue();
        drag(s, 90, 15);
        assertEquals(before, s.getValue(), 0);
        drag(s, 20, 15);
        assertTrue(s.getValue() < before);
    }

    @Test
    public void hiddenSliderDrawsNoTabAndTakesNoDrag() {
        // The tab is drawn in the slider's colour, so red pixels in its image mean the tab is
        // shown.
        SliderBar s = show(new SliderBar(parent, Color.red, 0, 10, 1, 0), 0, 114, 30);
        assertTrue(shows(s, Color.red));
        s.setDisplayed(false);
        assertFalse(shows(s, Color.red));
        s.setDisplayed(true);
        assertTrue(shows(s, Color.red));

        s.setVisible(false);
        double before = s.getValue();
        drag(s, 90, 15);
        assertEquals(before, s.getValue(), 0);
    }
}
