/* Stand-in for the platform's graph library: the place of a vertex in a tree of bicomponents. */
package ru.weldalix.graph.algorithms.datastruct;

/** Inner vertex; vertex shared with the parent bicomponent; vertex shared with child bicomponents. */
public enum VertexType
{
    INNER, ANCESTOR, DESCENDANT
}
