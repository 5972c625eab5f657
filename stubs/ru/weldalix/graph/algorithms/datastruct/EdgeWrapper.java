/* Stand-in for the platform's graph library: an edge of a tree of bicomponents. */
package ru.weldalix.graph.algorithms.datastruct;

/** An edge of a tree of bicomponents, wrapping the vertex the two bicomponents share. */
public class EdgeWrapper<V>
{
    private final V wrappedObject;

    public EdgeWrapper(V wrappedObject)
    {
        this.wrappedObject = wrappedObject;
    }

    public V getWrappedObject()
    {
        return wrappedObject;
    }
}
