/* Stand-in for the platform's graph library: a relation between two graph objects. */
package ru.weldalix.graph.components;

/** A relation between two graph objects: an edge of {@link BOGraph#getPureGraph()}. */
public interface IGraphRelation<V, R> extends IGraphObject, Comparable<R>
{
    V getLeft();

    V getRight();
}
