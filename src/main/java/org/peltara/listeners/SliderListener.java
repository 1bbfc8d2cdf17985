package org.peltara.listeners;

import org.peltara.gui11.SliderBar;

/**
 * What a SliderBar tells its parent.
 */
public interface SliderListener {

    /** Slider id's value moved by delta. */
    void sliderMoved(int id, double delta);

    /** Slider id was given a new step. */
    void stepChanged(int id);

    /** The sliders that hold back a drag when one of them is at the end it heads for. */
    SliderBar[] getLinkedSliders();
}
