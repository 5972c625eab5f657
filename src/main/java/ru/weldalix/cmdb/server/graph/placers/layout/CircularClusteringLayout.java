/*
 * Lays out an undirected graph by splitting it into biconnected components. A single component is
 * laid out by CircularBicomponentLayout. Otherwise buildBcmpForest links components that share a
 * vertex into a forest, and each tree is laid out by SDRadialBicomponentTreeLayout and placed to
 * the right of the trees before it. Coordinates and the bounding box accumulate in the inherited
 * coordinates and bBoxSize fields, which execute fills, and the comparator orders trees and is
 * handed to each tree layout.
 */
package ru.weldalix.cmdb.server.graph.placers.layout;

import edu.uci.ics.jung.algorithms.cluster.BicomponentClusterer;
import edu.uci.ics.jung.graph.DelegateForest;
import edu.uci.ics.jung.graph.Forest;
import edu.uci.ics.jung.graph.Tree;
import edu.uci.ics.jung.graph.UndirectedGraph;
import edu.uci.ics.jung.graph.util.EdgeType;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import ru.weldalix.cmdb.server.graph.algorithms.layouts.SDRadialBicomponentTreeLayout;
import ru.weldalix.graph.algorithms.app.GraphUtils;
import ru.weldalix.graph.algorithms.datastruct.EdgeWrapper;
import ru.weldalix.graph.algorithms.datastruct.GraphBicomponent;
import ru.weldalix.graph.algorithms.datastruct.VertexType;
import ru.weldalix.graph.algorithms.layouts.AbstractGraphLayout;
import ru.weldalix.graph.algorithms.layouts.CircularBicomponentLayout;
import ru.weldalix.graph.algorithms.layouts.IGraphLayout;
import ru.weldalix.graph.algorithms.layouts.LayoutModifiers;

/**
 * Класс кругового размещения для неорентированного графа с кластеризацией по компонентам двусвязности.
 * Применяет @see CircularBicomponentLayout для единственной компоненты, а для деревьев компонент
 * - алгоритм @see SDRadialBicomponentTreeLayout.
 *
 * @param <V>
 * @param <E>
 */
public class CircularClusteringLayout<V extends Comparable<? super V>, E extends Comparable<? super E>>
        extends AbstractGraphLayout<V, E>
{
    /**
     * Passed unchanged to every sub-layout and used to derive betweenTreesDistance.
     */
    protected double elementSize;
    /**
     * Horizontal gap added after each tree; it is four element sizes, so 50 gives 200.
     */
    protected double betweenTreesDistance;
    /**
     * Used by the tree-size comparator and passed to each tree layout.
     */
    protected Comparator<V> vertexComparator;

    /**
     * Длина промежутка между деревьями по горизонтали
     *
     * @param elementSize размер элемента
     * @return длина промежутка
     */
    public static double generateBetweenTreesDistance(double elementSize)
    {
        return 4 * elementSize;
    }

    public CircularClusteringLayout(UndirectedGraph<V, E> graph, double elementSize,
            Comparator<V> vertexComparator)
    {
        super(graph);
        this.elementSize = elementSize;
        betweenTreesDistance = generateBetweenTreesDistance(elementSize);
        this.vertexComparator = vertexComparator;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void execute()
    {
        Set<Set<V>> bicomponents = new BicomponentClusterer<V, E>()
                .transform((UndirectedGraph<V, E>) graph);
        // Only exactly one component takes this branch; if the clusterer returns none, the else
        // branch finds no trees and leaves the coordinates empty.
        if (bicomponents.size() == 1)
        {
            // получение компоненты из единственного кластера
            @SuppressWarnings("rawtypes")
            IGraphLayout<V, E> layout = new CircularBicomponentLayout(
                    new GraphBicomponent(bicomponents.iterator().next(), graph), elementSize);
            layout.proceed();
            // размещение с учётом центрирования
            coordinates.putAll(layout
                    .modifyAll(LayoutModifiers
                            .shiftLayoutModifier(layout.getBBoxSize().getWidth() / 2,
                                    layout.getBBoxSize().getWidth() / 2)));
            // The box is taken from the sub-layout directly, so this branch never grows it through
            // expandBBoxSize.
            bBoxSize = layout.getBBoxSize();
        }
        else
        {
            // построение леса компонент
            Forest<GraphBicomponent<V, E>, EdgeWrapper<V>> bcmpForest = buildBcmpForest(bicomponents);
            // получение списка деревьев компонент
            List<Tree<GraphBicomponent<V, E>, EdgeWrapper<V>>> trees = new ArrayList<>(bcmpForest
                    .getTrees());
            // сортировка деревьев по размеру
            Collections.sort(trees, new GraphUtils.BicomponentTreeBySizeComparator<>(
                    vertexComparator));
            // Trees go out in sorted order: each is shifted right by the bounding-box width
            // reached before it, then its own width plus betweenTreesDistance is passed to
            // expandBBoxSize, truncated to int by Dimension.
            for (Tree<GraphBicomponent<V, E>, EdgeWrapper<V>> tree : trees)
            {
                // размещение каждого дерева компонент с помощью @see SDRadialBicomponentTreeLayout
                @SuppressWarnings({"unchecked", "rawtypes"})
                IGraphLayout<V, E> layout = new SDRadialBicomponentTreeLayout(tree,
                        elementSize,
                        vertexComparator,
                        graph.getVertexCount());
                layout.proceed();
                coordinates.putAll(layout
                        .modifyAll(LayoutModifiers.shiftLayoutModifier(bBoxSize.getWidth(), 0)));
                expandBBoxSize(new Dimension((int) (layout.getBBoxSize().getWidth()
                        + betweenTreesDistance),
                        (int) Math.abs(bBoxSize.getHeight() - layout.getBBoxSize().getHeight())));
            }
        }
    }

    /**
     * Builds a forest whose nodes are components and whose directed edges each carry the vertex
     * that a parent and a child share. Each outer pass takes the first remaining set as a root and
     * grows its tree breadth-first, so disconnected parts of the graph give separate trees.
     */
    private Forest<GraphBicomponent<V, E>, EdgeWrapper<V>> buildBcmpForest(Set<Set<V>> bcmpSet)
    {
        Forest<GraphBicomponent<V, E>, EdgeWrapper<V>> forest = new DelegateForest<>();
        List<Set<V>> bcmpList = new ArrayList<>(bcmpSet);
        Collections.sort(bcmpList, GraphUtils.SET_BY_SIZE_COMPARATOR);
        while (!bcmpList.isEmpty())
        {
            Queue<GraphBicomponent<V, E>> queue = new LinkedList<>();
            // Removing the root from the list keeps it from being attached again later as a child.
            queue.add(new GraphBicomponent<>(bcmpList.remove(0), graph));
            while (queue.size() > 0)
            {
                GraphBicomponent<V, E> currentNode = queue.poll();
                forest.addVertex(currentNode);
                for (V x : currentNode.getVertices())
                {
                    List<Set<V>> toRemove = new ArrayList<>();
                    for (Set<V> bcmp : bcmpList)
                    {
                        // A component sharing vertex x with the current one becomes its child
                        // through x, which is marked DESCENDANT on the parent side and ANCESTOR on
                        // the child side. With components {a,b,c}, {c,d}, {d,e} and {a,b,c} sorted
                        // first, {c,d} hangs under it via c and {d,e} under {c,d} via d.
                        if (bcmp.contains(x))
                        {
                            GraphBicomponent<V, E> descendantNode
                                    = new GraphBicomponent<>(bcmp, graph);
                            forest.addEdge(new EdgeWrapper<>(x), currentNode, descendantNode,
                                    EdgeType.DIRECTED);
                            queue.add(descendantNode);
                            currentNode.setVertexType(x, VertexType.DESCENDANT);
                            descendantNode.setVertexType(x, VertexType.ANCESTOR);
                            toRemove.add(bcmp);
                        }
                    }
                    // Matches are removed only after the scan, since removing from bcmpList while
                    // iterating it would throw ConcurrentModificationException; once removed, a
                    // component cannot gain a second parent.
                    bcmpList.removeAll(toRemove);
                }
            }
        }
        return forest;
    }
}
