/*
 * Saves and restores the conics applet's state, which is the selected conic index plus four slider
 * values, with a missing slider stored as 0.0. Restoring selects the index, calls newConic, sets
 * each slider value, and calls refreshConic last.
 */
import java.applet.Applet;
import java.io.Serializable;

import org.peltara.gui11.SliderBar;
import org.peltara.io.PeltaraPersistenceAdapter;

public class ConicsPersistance extends PeltaraPersistenceAdapter implements Serializable {

    private static final long serialVersionUID = -5739857636253085205L;

    /**
     * Stays -1 if loadSerialized runs before any save.
     */
    private int conicIndex = -1;
    
    double[] sliderValues = new double[4];
    
    public void saveSerialized(Applet app) {
    	Conics c = (Conics) app;
    	
    	conicIndex = c.getConicChoice().getSelectedIndex();
    	for (int i = 0; i < sliderValues.length; i++) {
    		sliderValues[i] = (c.getSlider(i) == null) 
    		    ? 0.0 : SliderBar.getValue(c.getSlider(i));
    	}
    }

    public void loadSerialized(Applet app) {
        Conics c = (Conics) app;
        c.getConicChoice().select(conicIndex);
        c.newConic(conicIndex);
        for (int i = 0; i < sliderValues.length; i++) {
        	c.setSliderValue(i, sliderValues[i]);
        }
        c.refreshConic();
    }
    
}
