/* Stand-in for the platform's graph library: a graph object made of others. */
package ru.weldalix.graph.components;

import java.util.Collection;

/** A graph object made of others, with an optional root. */
public interface IGraphObjectsAggregation extends IGraphObject
{
    IGraphObject getRoot();

    Collection<IGraphObject> getAggregats();
}
