/* Stand-in for the platform's graph library: the base of the graph layouts. */
package ru.weldalix.graph.algorithms.layouts;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import edu.uci.ics.jung.graph.Graph;

/** Coordinates, bounding box and paddings (top, bottom, left, right) of a layout that {@link #execute()} fills. */
public abstract class AbstractGraphLayout<V, E> implements IGraphLayout<V, E>
{
    protected final Graph<V, E> graph;
    protected final Map<V, Point2D> coordinates = new HashMap<>();
    protected Dimension bBoxSize = new Dimension();
    protected double[] paddings = new double[4];

    protected AbstractGraphLayout(Graph<V, E> graph)
    {
        this.graph = graph;
    }

    protected abstract void execute();

    @Override
    public void setPaddings(double top, double bottom, double left, double right)
    {
        paddings = new double[] { top, bottom, left, right };
    }

    @Override
    public Map<V, Point2D> proceed()
    {
        execute();
        return coordinates;
    }

    @Override
    public Dimension getBBoxSize()
    {
        return bBoxSize;
    }

    @Override
    public Map<V, Point2D> modifyAll(UnaryOperator<Point2D> modifier)
    {
        coordinates.replaceAll((v, point) -> modifier.apply(point));
        return coordinates;
    }

    /** Enlarges the bounding box by the size. */
    protected void expandBBoxSize(Dimension size)
    {
        bBoxSize.setSize(bBoxSize.width + size.width, bBoxSize.height + size.height);
    }
}
