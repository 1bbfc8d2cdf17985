import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import org.peltara.gui11.DlgWindow;
import org.peltara.gui11.SliderBar;

/**
 * Test helper: starts Conics through its main, as a user does, and works its parts with the
 * events a user's mouse would send.
 */
class ConicsWindow {

    static Conics start() {
        Conics.main(new String[0]);
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && f.getComponent(0) instanceof Conics)
                return (Conics) f.getComponent(0);
        throw new AssertionError("no Conics window");
    }

    /** Closes the windows that are left, the applet's with a window-closing event. */
    static void closeAll() {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof Frame && ((Frame) w).getComponent(0) instanceof Conics)
                w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        for (Window w : Window.getWindows())
            w.dispose();
    }

    static void choose(Conics c, int conic) {
        Choice choice = c.getConicChoice();
        choice.select(conic);
        choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED,
                choice.getItem(conic), ItemEvent.SELECTED));
    }

    /** Grabs the slider's tab and drags it so far to the right (left when negative). */
    static void drag(SliderBar s, int pixels) {
        int x = s.getCurrentPixel() + s.TABWIDTH / 2, y = s.getSize().height / 2;
        mouse(s, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(s, MouseEvent.MOUSE_DRAGGED, x + pixels, y);
        mouse(s, MouseEvent.MOUSE_RELEASED, x + pixels, y);
    }

    static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    static void press(Button b) {
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    /** The showing message dialog, or null. */
    static DlgWindow dialog() {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof DlgWindow)
                return (DlgWindow) w;
        return null;
    }

    /** Whether the graph has its curve's colour within a pixel of the point (x, y). */
    static boolean curveAt(Conics c, double x, double y) {
        BufferedImage img = (BufferedImage) c.graph.img;
        int col = (int) ((x + 10) * img.getWidth() / 20), row = (int) ((10 - y) * img.getHeight() / 20);
        for (int i = col - 1; i <= col + 1; i++)
            for (int j = row - 1; j <= row + 1; j++)
                if (img.getRGB(i, j) == Color.blue.getRGB())
                    return true;
        return false;
    }

    static int[] pixels(Image img) {
        BufferedImage b = (BufferedImage) img;
        return b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
    }
}
