/*
 * CohenSutherland2DClipper.clip returns whether any part of segment a–z lies in the rectangle, and
 * moves the endpoint objects in place to the clipped ends. Trace for the crossing case: from (5,5)
 * to (15,10) the slope is 0.5, so at the edge x = 10 the y value is 5 + 0.5 × 5 = 7.5.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ru.weldalix.graph.components.primitives.Primitive.Point;
import ru.weldalix.graph.components.primitives.Rectangle;

public class CohenSutherland2DClipperTest
{
    private final Rectangle rect = new Rectangle(0, 0, 10, 10);

    @Test
    public void segmentInsideStaysAsIs()
    {
        Point a = new Point(2, 3);
        Point z = new Point(8, 7);
        assertTrue(CohenSutherland2DClipper.clip(a, z, rect));
        assertEquals(2, a.x, 0);
        // Both ends are already inside, so the coordinates are unchanged.
        assertEquals(7, z.y, 0);
    }

    @Test
    public void segmentOutsideIsRejected()
    {
        // Both ends lie right of the rectangle, so the segment is rejected.
        assertFalse(CohenSutherland2DClipper.clip(new Point(12, 1), new Point(20, 9), rect));
    }

    @Test
    public void segmentCrossingAnEdgeIsCutAtTheEdge()
    {
        Point a = new Point(5, 5);
        Point z = new Point(15, 10);
        assertTrue(CohenSutherland2DClipper.clip(a, z, rect));
        // Only the outside end moves; the inside start keeps its place.
        assertEquals(5, a.x, 0);
        assertEquals(10, z.x, 0.0001);
        assertEquals(7.5, z.y, 0.0001);
    }
}
