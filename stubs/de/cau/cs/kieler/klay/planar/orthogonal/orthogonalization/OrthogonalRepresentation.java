/* Stand-in for KIELER klay planar: an orthogonal representation, plain: it holds nothing. */
package de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization;

/** The orthogonal representation handed from the orthogonalizer to the compactor. */
public class OrthogonalRepresentation
{
}
