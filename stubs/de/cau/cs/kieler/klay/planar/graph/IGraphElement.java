/* Stand-in for KIELER klay planar: an element of a planar graph. */
package de.cau.cs.kieler.klay.planar.graph;

/** An element of a planar graph, with properties. */
public interface IGraphElement
{
    /** Property of the object the element stands for. */
    String PAYLOAD_PROPERTY = "payload";

    Object getProperty(String key);

    void setProperty(String key, Object value);
}
