/* Stand-in for the platform's graph library: the base of the graph schema operations. */
package ru.weldalix.graph.ui.components;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Node;

import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.metainfo.shared.ClassFqn;

/** Keeps the graph, the environment and the schema node handed to the operation. */
public abstract class GraphOperationBase<R, V> implements IGraphOperation<R, V>
{
    protected BOGraph graph;
    protected Map<String, Object> environment;
    protected Node node;

    @Override
    public void init(BOGraph graph, Map<String, Object> environment, Node node)
    {
        this.graph = graph;
        this.environment = environment;
        this.node = node;
    }

    @Override
    public Node getOperationNode()
    {
        return node;
    }

    @Override
    public void afterInit()
    {
    }

    /** The classes of the objects the operation works on; none unless it says. */
    public Set<ClassFqn> getObjectTypeIds()
    {
        return Collections.emptySet();
    }
}
