/* Stand-in for KIELER klay planar: the orthogonalizer, plain. */
package de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization;

import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.orthogonal.IOrthogonalizer;

/** Gives an empty representation: the compactor here puts nodes on a grid. */
public class QuodOrthogonalizer implements IOrthogonalizer
{
    @Override
    public void reset()
    {
    }

    @Override
    public OrthogonalRepresentation orthogonalize(IGraph graph)
    {
        return new OrthogonalRepresentation();
    }
}
