/* Stand-in for the platform's graph library: a graph layout. */
package ru.weldalix.graph.algorithms.layouts;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.Map;
import java.util.function.UnaryOperator;

/** Gives the vertices coordinates within a bounding box. */
public interface IGraphLayout<V, E>
{
    /** Paddings in the order top, bottom, left, right. */
    void setPaddings(double top, double bottom, double left, double right);

    /** Lays the vertices out and gives their coordinates. */
    Map<V, Point2D> proceed();

    Dimension getBBoxSize();

    /** Changes every coordinate by the modifier and gives the coordinates. */
    Map<V, Point2D> modifyAll(UnaryOperator<Point2D> modifier);
}
