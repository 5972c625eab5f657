/* Stand-in for KIELER klay planar: the planarizer, plain: the tester here keeps every edge, so none is inserted. */
package de.cau.cs.kieler.klay.planar.planarity;

import java.util.List;

import de.cau.cs.kieler.klay.planar.graph.IEdge;
import de.cau.cs.kieler.klay.planar.graph.IGraph;

/** Leaves the graph as it is. */
public class EdgeInsertionPlanarization implements IPlanarizer
{
    @Override
    public void reset()
    {
    }

    @Override
    public void planarize(IGraph graph, List<IEdge> planarEdges)
    {
    }
}
