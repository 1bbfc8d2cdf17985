package org.peltara.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out in a grid, row by row in the order added. Each column is as wide as its
 * widest component and each row as tall as its tallest. The string a component is added with
 * places it in its cell: "West" or "East" at its preferred width against that side, "Center" in
 * the middle; all are centred in the row's height.
 */
public class FlexGridLayout implements LayoutManager {

    int rows, cols;

    boolean fill;

    String placement = "Center";

    Map<Component, String> placements = new HashMap<Component, String>();

    /**
     * @param rows used only when cols is 0: the columns then follow from the rows
     * @param cols the number of columns; the rows follow from the number of components
     * @param fill whether a "Center" component takes its whole cell
     */
    public FlexGridLayout(int rows, int cols, boolean fill) {
        this.rows = rows;
        this.cols = cols;
        this.fill = fill;
    }

    public void addLayoutComponent(String name, Component comp) {
        placements.put(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        placements.remove(comp);
    }

    private int columns(Container parent) {
        return cols > 0 ? cols : (parent.getComponentCount() + rows - 1) / rows;
    }

    /** The width of each column, then the height of each row, of the preferred sizes. */
    private int[][] sizes(Container parent) {
        int n = parent.getComponentCount(), c = columns(parent);
        int[][] sizes = { new int[c], new int[(n + c - 1) / c] };
        for (int i = 0; i < n; i++) {
            Dimension d = parent.getComponent(i).getPreferredSize();
            sizes[0][i % c] = Math.max(sizes[0][i % c], d.width);
            sizes[1][i / c] = Math.max(sizes[1][i / c], d.height);
        }
        return sizes;
    }

    public Dimension preferredLayoutSize(Container parent) {
        int[][] sizes = sizes(parent);
        Insets in = parent.getInsets();
        Dimension d = new Dimension(in.left + in.right, in.top + in.bottom);
        for (int w : sizes[0])
            d.width += w;
        for (int h : sizes[1])
            d.height += h;
        return d;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        int[][] sizes = sizes(parent);
        int c = sizes[0].length;
        Insets in = parent.getInsets();
        int y = in.top;
        for (int row = 0; row < sizes[1].length; row++) {
            int x = in.left;
            for (int col = 0; col < c && row * c + col < parent.getComponentCount(); col++) {
                Component comp = parent.getComponent(row * c + col);
                place(comp, x, y, sizes[0][col], sizes[1][row]);
                x += sizes[0][col];
            }
            y += sizes[1][row];
        }
    }

    private void place(Component comp, int x, int y, int width, int height) {
        String where = placements.getOrDefault(comp, placement);
        Dimension d = comp.getPreferredSize();
        if (fill && "Center".equals(where)) {
            comp.setBounds(x, y, width, height);
            return;
        }
        int w = Math.min(d.width, width), h = Math.min(d.height, height);
        int left = "West".equals(where) ? x : "East".equals(where) ? x + width - w : x + (width - w) / 2;
        comp.setBounds(left, y + (height - h) / 2, w, h);
    }
}
