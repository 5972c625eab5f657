/* Stand-in for KIELER klay planar: a planar graph. */
package de.cau.cs.kieler.klay.planar.graph;

import java.util.List;

/** A graph of nodes and edges. */
public interface IGraph
{
    INode addNode();

    IEdge addEdge(INode source, INode target);

    int getNodeCount();

    List<INode> getNodes();

    List<IEdge> getEdges();
}
