/* Stand-in for KIELER klay planar: the compactor, plain: nodes on a square grid in their order. */
package de.cau.cs.kieler.klay.planar.orthogonal.compaction;

import java.util.List;

import de.cau.cs.kieler.core.util.Pair;
import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.graph.INode;
import de.cau.cs.kieler.klay.planar.orthogonal.ICompactor;
import de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization.OrthogonalRepresentation;

/** Puts the nodes row by row on a square grid of unit steps. */
public class HangingTreesExcludingCompactor implements ICompactor
{
    @Override
    public void compact(IGraph graph, OrthogonalRepresentation representation)
    {
        List<INode> nodes = graph.getNodes();
        int columns = (int) Math.ceil(Math.sqrt(nodes.size()));
        for (int i = 0; i < nodes.size(); i++)
        {
            nodes.get(i).setProperty(COORDINATES, new Pair<>((double) (i % columns), (double) (i / columns)));
        }
    }
}
