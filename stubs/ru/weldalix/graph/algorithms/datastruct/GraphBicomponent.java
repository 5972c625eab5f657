/* Stand-in for the platform's graph library: a bicomponent of a graph. */
package ru.weldalix.graph.algorithms.datastruct;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import edu.uci.ics.jung.graph.Graph;

/** The vertices of a bicomponent with their {@link VertexType}s. */
public class GraphBicomponent<V, E>
{
    private final Set<V> vertices;
    private final Map<V, VertexType> types = new HashMap<>();

    /**
     * @param vertices the bicomponent's vertices
     * @param graph the graph they belong to
     */
    public GraphBicomponent(Set<V> vertices, Graph<V, E> graph)
    {
        this.vertices = vertices;
    }

    public Set<V> getVertices()
    {
        return vertices;
    }

    public int getVerticesCount()
    {
        return vertices.size();
    }

    public VertexType getVertexType(V vertex)
    {
        return types.getOrDefault(vertex, VertexType.INNER);
    }

    public void setVertexType(V vertex, VertexType type)
    {
        types.put(vertex, type);
    }
}
