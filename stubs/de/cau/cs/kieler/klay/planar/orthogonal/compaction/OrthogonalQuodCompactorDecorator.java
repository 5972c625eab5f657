/* Stand-in for KIELER klay planar: the compactor decorator, plain: it hands on to the compactor it wraps. */
package de.cau.cs.kieler.klay.planar.orthogonal.compaction;

import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.orthogonal.ICompactor;
import de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization.OrthogonalRepresentation;

/** Hands on to the wrapped compactor. */
public class OrthogonalQuodCompactorDecorator implements ICompactor
{
    private final ICompactor compactor;

    public OrthogonalQuodCompactorDecorator(ICompactor compactor)
    {
        this.compactor = compactor;
    }

    @Override
    public void compact(IGraph graph, OrthogonalRepresentation representation)
    {
        compactor.compact(graph, representation);
    }
}
