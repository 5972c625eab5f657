/* Stand-in for KIELER klay planar: an edge of a planar graph. */
package de.cau.cs.kieler.klay.planar.graph;

/** An edge of a planar graph. */
public interface IEdge extends IGraphElement
{
}
