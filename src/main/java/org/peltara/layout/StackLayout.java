package org.peltara.layout;

/**
 * Lays components out one under another, each as tall as it prefers, in a column as wide as the
 * widest. The string a component is added with places it across ("West", "Center", "East"); the
 * constructor's string places those added without one.
 */
public class StackLayout extends FlexGridLayout {

    public StackLayout(String placement) {
        super(1, 1, false);
        this.placement = placement;
    }
}
