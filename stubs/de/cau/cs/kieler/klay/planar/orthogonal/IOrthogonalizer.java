/* Stand-in for KIELER klay planar: an orthogonalizer. */
package de.cau.cs.kieler.klay.planar.orthogonal;

import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization.OrthogonalRepresentation;

/** Gives the orthogonal representation of a planar graph. */
public interface IOrthogonalizer
{
    void reset();

    OrthogonalRepresentation orthogonalize(IGraph graph);
}
