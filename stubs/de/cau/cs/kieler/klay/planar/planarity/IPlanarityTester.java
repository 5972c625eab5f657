/* Stand-in for KIELER klay planar: a planarity tester. */
package de.cau.cs.kieler.klay.planar.planarity;

import java.util.List;

import de.cau.cs.kieler.klay.planar.graph.IEdge;
import de.cau.cs.kieler.klay.planar.graph.IGraph;

/** Finds the edges of a planar subgraph. */
public interface IPlanarityTester
{
    void reset();

    List<IEdge> planarSubgraph(IGraph graph);
}
