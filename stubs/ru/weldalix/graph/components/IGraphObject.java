/* Stand-in for the platform's graph library: an object of a graph. */
package ru.weldalix.graph.components;

/** An object of a {@link BOGraph}, of a type, with meta attributes kept by its graph. */
public interface IGraphObject
{
    String getTypeId();

    void setGraph(BOGraph graph);

    IGraphObject setMetaAttribute(String name, Object value);
}
