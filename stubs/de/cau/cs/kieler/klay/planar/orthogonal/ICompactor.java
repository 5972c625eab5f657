/* Stand-in for KIELER klay planar: a compactor. */
package de.cau.cs.kieler.klay.planar.orthogonal;

import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization.OrthogonalRepresentation;

/** Gives every node its coordinates, a {@code Pair<Double, Double>} in the property {@link #COORDINATES}. */
public interface ICompactor
{
    String COORDINATES = "coordinates";

    void compact(IGraph graph, OrthogonalRepresentation representation);
}
