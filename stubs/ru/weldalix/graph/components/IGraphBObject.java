/* Stand-in for the platform's graph library: a graph object standing for a business object. */
package ru.weldalix.graph.components;

/** A graph object standing for a business object. */
public interface IGraphBObject extends IGraphObject
{
    String getUUID();

    IGraphBObject getParent();
}
