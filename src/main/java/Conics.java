import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import org.peltara.gui11.Colors;
import org.peltara.gui11.DlgWindow;
import org.peltara.gui11.SliderBar;
import org.peltara.io.PeltaraPersistenceAdapter;
import org.peltara.listeners.SliderListener;

/**
 * The applet that joins the parts: the choice of conic, sliders a, b, h and k, the equation in
 * letters (ConicDisplay2) and with the slider values (ConicDisplay), the graph and the Slider Setup
 * dialog. When it stops it saves the conic and the slider values to conics.ser in the user's home
 * folder, and when it starts it restores them.
 */
public class Conics extends Applet implements SliderListener, ItemListener, ActionListener {
    private static final long serialVersionUID = 1L;

    /** The conics in the order of ConicDisplay's cases. */
    static final String[] CONICS = { "y = a(x - h)^2 + k", "x = a(y - k)^2 + h", "Circle",
            "Ellipse", "Vertical Hyperbola", "Horizontal Hyperbola" };

    /** SliderFrame takes a slider's width less SliderBar.PADDING as its 100 steps. */
    static final int SLIDER_WIDTH = 114;

    /** The applet's size, which a browser would take from the page. */
    static final Dimension SIZE = new Dimension(520, 615);

    Choice conicChoice;
    SliderBar[] sliders = new SliderBar[4];
    ConicDisplay display;
    ConicDisplay2 display2;
    ConicGraph graph;
    Button setupButton;

    public void init() {
        // The canvases have no preferred size, so each component is given its bounds.
        setLayout(null);

        conicChoice = new Choice();
        for (int i = 0; i < CONICS.length; i++)
            conicChoice.add(CONICS[i]);
        conicChoice.addItemListener(this);
        add(conicChoice);
        conicChoice.setBounds(10, 10, 250, 25);

        setupButton = new Button("Slider Setup");
        setupButton.addActionListener(this);
        add(setupButton);
        setupButton.setBounds(400, 10, 110, 25);

        // Sliders 0 to 3 are a, b, h and k, in their parameter colors.
        Color[] colors = { Colors.purple, Colors.green, Colors.red, Colors.brown };
        for (int i = 0; i < sliders.length; i++) {
            sliders[i] = new SliderBar(this, colors[i], -10, 10, 0.2, i);
            add(sliders[i]);
            sliders[i].setBounds(10 + i * (SLIDER_WIDTH + 10), 45, SLIDER_WIDTH, 30);
        }

        display2 = new ConicDisplay2(this);
        add(display2);
        display2.setBounds(10, 85, 500, 45);
        display = new ConicDisplay(this);
        add(display);
        display.setBounds(10, 135, 500, 60);
        graph = new ConicGraph(this);
        add(graph);
        graph.setBounds(10, 205, 400, 400);

        // Each slider's setRange tells sliderMoved, which redraws.
        newConic(getConicIndex());
    }

    /**
     * Restores the saved state, when there is one. The sliders have their bounds by then, which
     * SliderBar.setValue needs.
     */
    public void start() {
        File state = stateFile();
        if (!state.exists())
            return;
        try {
            PeltaraPersistenceAdapter.restore(this, state);
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("WARNING Conics: Cannot restore " + state + ": " + e);
        }
    }

    /**
     * Saves the selected conic and the slider values.
     */
    public void stop() {
        try {
            new ConicsPersistance().save(this, stateFile());
        } catch (IOException e) {
            System.out.println("WARNING Conics: Cannot save " + stateFile() + ": " + e);
        }
    }

    static File stateFile() {
        return new File(System.getProperty("user.home"), "conics.ser");
    }

    public int getConicIndex() {
        return conicChoice.getSelectedIndex();
    }

    public Choice getConicChoice() {
        return conicChoice;
    }

    public SliderBar getSlider(int i) {
        return sliders[i];
    }

    public void setSliderValue(int i, double value) {
        sliders[i].setValue(value);
    }

    /**
     * Gives the sliders conic's ranges and steps, those of SliderFrame's Get Defaults, and shows
     * slider b only for the conics that have a b.
     */
    public void newConic(int conic) {
        for (int i = 0; i < sliders.length; i++) {
            // The circle's radius and the a and b of conics 3 to 5 stay positive.
            boolean positive = (conic == 2 && i == 0) || (conic >= 3 && i < 2);
            sliders[i].setRange(positive ? 0.1 : -10, 10);
            sliders[i].setStep(positive ? 0.1 : 0.2);
        }
        sliders[1].setVisible(conic >= 3);
    }

    /**
     * Redraws both equations and the graph.
     */
    public void refreshConic() {
        // Sliders call back from their constructors and setBounds, before the displays and the
        // graph exist or have their offscreen buffers.
        if (graph == null || graph.img == null || display.img == null || display2.img == null)
            return;
        display.updateGfx();
        display2.updateGfx();
        graph.updateGfx();
    }

    public void oops(String message) {
        oops("Oops", message);
    }

    /**
     * Shows message in a dialog with an OK button, owned by the Frame that holds the applet.
     */
    public void oops(String title, String message) {
        Component c = this;
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        new DlgWindow((Frame) c, title, message, new String[] { "OK" }).setVisible(true);
    }

    public void sliderMoved(int id, double delta) {
        refreshConic();
    }

    public void stepChanged(int id) {
        refreshConic();
    }

    /** No slider is linked to another. */
    public SliderBar[] getLinkedSliders() {
        return null;
    }

    /** A new conic is chosen; newConic's slider events redraw. */
    public void itemStateChanged(ItemEvent e) {
        newConic(getConicIndex());
    }

    /** The Slider Setup button opens the dialog for the sliders shown. */
    public void actionPerformed(ActionEvent e) {
        boolean[] enabled = new boolean[sliders.length];
        for (int i = 0; i < sliders.length; i++)
            enabled[i] = sliders[i].isVisible();
        new SliderFrame(sliders, enabled, getConicIndex(), this).setVisible(true);
    }

    /**
     * Does a browser's part: puts the applet in a window that is shown before init and start run,
     * as a browser has the applet displayable then, and runs stop and destroy when the window
     * closes.
     */
    public static void main(String[] args) {
        final Conics applet = new Conics();
        final Frame frame = new Frame("Conics");
        applet.setPreferredSize(SIZE);
        frame.add(applet);
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
        frame.setVisible(true);
        applet.init();
        applet.start();
    }
}
