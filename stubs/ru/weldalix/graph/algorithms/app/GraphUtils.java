/* Stand-in for the platform's graph library: helpers of the layouts. */
package ru.weldalix.graph.algorithms.app;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import de.cau.cs.kieler.klay.planar.graph.IEdge;
import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.graph.IGraphElement;
import de.cau.cs.kieler.klay.planar.graph.INode;
import de.cau.cs.kieler.klay.planar.graph.PGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Tree;
import ru.weldalix.graph.algorithms.datastruct.EdgeWrapper;
import ru.weldalix.graph.algorithms.datastruct.GraphBicomponent;

/** Comparators of bicomponents and their trees; the KIELER graph of a JUNG graph. */
public final class GraphUtils
{
    /** Larger sets first. */
    public static final Comparator<Set<?>> SET_BY_SIZE_COMPARATOR = (a, b) -> b.size() - a.size();

    /** Orders bicomponents by their first vertex (the least by the vertex comparator). */
    public static class BicomponentByFirstVertexComparator<V, E> implements Comparator<GraphBicomponent<V, E>>
    {
        private final Comparator<V> vertexComparator;

        public BicomponentByFirstVertexComparator(Comparator<V> vertexComparator)
        {
            this.vertexComparator = vertexComparator;
        }

        @Override
        public int compare(GraphBicomponent<V, E> a, GraphBicomponent<V, E> b)
        {
            return vertexComparator.compare(Collections.min(a.getVertices(), vertexComparator),
                Collections.min(b.getVertices(), vertexComparator));
        }
    }

    /** Orders trees of bicomponents by size, larger first, then by the first vertex of their roots. */
    public static class BicomponentTreeBySizeComparator<V, E>
        implements Comparator<Tree<GraphBicomponent<V, E>, EdgeWrapper<V>>>
    {
        private final BicomponentByFirstVertexComparator<V, E> rootComparator;

        public BicomponentTreeBySizeComparator(Comparator<V> vertexComparator)
        {
            rootComparator = new BicomponentByFirstVertexComparator<>(vertexComparator);
        }

        @Override
        public int compare(Tree<GraphBicomponent<V, E>, EdgeWrapper<V>> a,
            Tree<GraphBicomponent<V, E>, EdgeWrapper<V>> b)
        {
            int result = size(b) - size(a);
            return result != 0 ? result : rootComparator.compare(a.getRoot(), b.getRoot());
        }

        private int size(Tree<GraphBicomponent<V, E>, EdgeWrapper<V>> tree)
        {
            int size = 0;
            for (GraphBicomponent<V, E> bicomponent : tree.getVertices())
            {
                size += bicomponent.getVerticesCount();
            }
            return size;
        }
    }

    private GraphUtils()
    {
    }

    /** A KIELER graph of the JUNG graph, its elements carrying the vertices and edges as payload. */
    public static <V, E> IGraph buildKGraph(Graph<V, E> graph, Map<INode, V> node2vertex, Map<IEdge, E> kedge2edge)
    {
        IGraph result = new PGraph();
        Map<V, INode> nodes = new HashMap<>();
        for (V v : graph.getVertices())
        {
            INode node = result.addNode();
            node.setProperty(IGraphElement.PAYLOAD_PROPERTY, v);
            node2vertex.put(node, v);
            nodes.put(v, node);
        }
        for (E e : graph.getEdges())
        {
            IEdge edge = result.addEdge(nodes.get(graph.getEndpoints(e).getFirst()),
                nodes.get(graph.getEndpoints(e).getSecond()));
            edge.setProperty(IGraphElement.PAYLOAD_PROPERTY, e);
            kedge2edge.put(edge, e);
        }
        return result;
    }
}
