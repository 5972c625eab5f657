/* Stand-in for KIELER klay planar: a node of a planar graph. */
package de.cau.cs.kieler.klay.planar.graph;

/** A node of a planar graph. */
public interface INode extends IGraphElement
{
}
