/* Stand-in for the platform's graph library: the base of the radial layouts of a tree of bicomponents. */
package ru.weldalix.graph.algorithms.layouts;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import edu.uci.ics.jung.graph.Tree;
import edu.uci.ics.jung.graph.util.Pair;
import ru.weldalix.graph.algorithms.datastruct.EdgeWrapper;
import ru.weldalix.graph.algorithms.datastruct.GraphBicomponent;

/**
 * The state of a radial layout of a tree of bicomponents: the root's layout, each bicomponent's sector of angles and
 * distance from the root's centre, and the corners reached.
 */
public abstract class RadialBicomponentTreeLayout<V extends Comparable<? super V>, E> extends AbstractGraphLayout<V, E>
{
    protected final Tree<GraphBicomponent<V, E>, EdgeWrapper<V>> tree;
    protected final double elementSize;
    protected final Comparator<V> vertexComparator;
    /** Radius of a {@link CircularBicomponentLayout} per vertex. */
    protected final double radKoeff;
    protected double minDistance;
    protected CircularBicomponentLayout<V, E> rootLayout;
    protected final Point2D topLeft = new Point2D.Double();
    protected final Point2D bottomRight = new Point2D.Double();
    protected final Map<GraphBicomponent<V, E>, Pair<Double>> radialSectors = new HashMap<>();
    protected final Map<GraphBicomponent<V, E>, Double> radialDistances = new HashMap<>();

    protected RadialBicomponentTreeLayout(Tree<GraphBicomponent<V, E>, EdgeWrapper<V>> tree, double elementSize,
        Comparator<V> vertexComparator)
    {
        super(null);
        this.tree = tree;
        this.elementSize = elementSize;
        this.vertexComparator = vertexComparator;
        radKoeff = elementSize / Math.PI;
    }

    /** The share of each bicomponent in their total size. */
    protected abstract Map<GraphBicomponent<V, E>, Double> calcSizeRelations(
        Collection<GraphBicomponent<V, E>> bicomponents);
}
