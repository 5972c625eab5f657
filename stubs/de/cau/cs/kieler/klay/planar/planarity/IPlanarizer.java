/* Stand-in for KIELER klay planar: a planarizer. */
package de.cau.cs.kieler.klay.planar.planarity;

import java.util.List;

import de.cau.cs.kieler.klay.planar.graph.IEdge;
import de.cau.cs.kieler.klay.planar.graph.IGraph;

/** Makes the graph planar, keeping the given planar edges. */
public interface IPlanarizer
{
    void reset();

    void planarize(IGraph graph, List<IEdge> planarEdges);
}
