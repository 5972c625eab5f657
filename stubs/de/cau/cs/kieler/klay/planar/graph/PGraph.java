/* Stand-in for KIELER klay planar: the planar graph. */
package de.cau.cs.kieler.klay.planar.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Nodes and edges in lists, in the order added. */
public class PGraph implements IGraph
{
    /** A node or an edge; the plain pipeline here reads no edge ends. */
    private static class Element implements INode, IEdge
    {
        private final Map<String, Object> properties = new HashMap<>();

        @Override
        public Object getProperty(String key)
        {
            return properties.get(key);
        }

        @Override
        public void setProperty(String key, Object value)
        {
            properties.put(key, value);
        }
    }

    private final List<INode> nodes = new ArrayList<>();
    private final List<IEdge> edges = new ArrayList<>();

    @Override
    public INode addNode()
    {
        INode node = new Element();
        nodes.add(node);
        return node;
    }

    @Override
    public IEdge addEdge(INode source, INode target)
    {
        IEdge edge = new Element();
        edges.add(edge);
        return edge;
    }

    @Override
    public int getNodeCount()
    {
        return nodes.size();
    }

    @Override
    public List<INode> getNodes()
    {
        return nodes;
    }

    @Override
    public List<IEdge> getEdges()
    {
        return edges;
    }
}
