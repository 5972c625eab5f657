/* Stand-in for KIELER klay planar: the planarity tester, plain: it takes the graph as planar. */
package de.cau.cs.kieler.klay.planar.planarity;

import java.util.ArrayList;
import java.util.List;

import de.cau.cs.kieler.klay.planar.graph.IEdge;
import de.cau.cs.kieler.klay.planar.graph.IGraph;

/** Takes the whole graph as its planar subgraph. */
public class LRPlanarityTester implements IPlanarityTester
{
    @Override
    public void reset()
    {
    }

    @Override
    public List<IEdge> planarSubgraph(IGraph graph)
    {
        return new ArrayList<>(graph.getEdges());
    }
}
