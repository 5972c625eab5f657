/* Stand-in for the platform's graph library: modifiers of layout coordinates. */
package ru.weldalix.graph.algorithms.layouts;

import java.awt.geom.Point2D;
import java.util.function.UnaryOperator;

/** Modifiers for {@link IGraphLayout#modifyAll}. */
public final class LayoutModifiers
{
    private LayoutModifiers()
    {
    }

    /** Shifts a point by (dx, dy). */
    public static UnaryOperator<Point2D> shiftLayoutModifier(double dx, double dy)
    {
        return p -> new Point2D.Double(p.getX() + dx, p.getY() + dy);
    }
}
