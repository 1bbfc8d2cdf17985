/*
 * Checks the graph location data classes built from Point2D arrays: an image's locations, a bar's
 * label position, and a polygon that is written out and read back with Java serialization.
 */
package org.peltara.data;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.peltara.math11.Point2D;

public class DataTest {

    @Test
    public void graphItemsTakeTheirPlacesFromPoints() throws Exception {
        Point2D[] pts = { new Point2D(1, 2), new Point2D(3, 4), new Point2D(5, 0) };
        // Location 1 is the second point, (3, 4), so its y is 4.
        ImageLocationData image = new ImageLocationData(null, pts);
        assertEquals(3, image.getNumberOfLocations());
        assertEquals(4, image.getYLocation(1), 0);

        BarLocationData bar = new BarLocationData(0, 0, 2, 3, Color.red);
        bar.setLabelPosition(pts[2]);
        assertEquals(5, bar.getLabelPosition().x, 0);

        // A polygon, points and all, survives serialization.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reading back the second point's x as 3 shows the points themselves came through the
        // stream, not only the count.
        new ObjectOutputStream(bytes).writeObject(new PolygonLocationData(pts, true, Color.blue, 2));
        PolygonLocationData read = (PolygonLocationData) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(3, read.getNumberOfPoints());
        assertEquals(3, read.getPoints()[1].x, 0);
    }
}
