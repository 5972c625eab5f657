/* Stand-in for the platform's graph library: an operation of a graph schema. */
package ru.weldalix.graph.ui.components;

import java.util.Collection;
import java.util.Map;

import org.w3c.dom.Node;

import ru.weldalix.graph.components.BOGraph;

/**
 * An operation of a graph schema, run by {@link GraphProcessor}: given the graph, the environment and its schema node,
 * it is initialised, operates and applies its result to the graph.
 */
public interface IGraphOperation<R, V>
{
    void init(BOGraph graph, Map<String, Object> environment, Node node);

    Node getOperationNode();

    void afterInit();

    Collection<R> operate(Collection<V> objects);

    void applyToGraph(Collection<R> results);
}
