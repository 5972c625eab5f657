/*
 * Graph processor that names each created graph after the ObjectGraph in the environment and
 * builds schema operations as Spring beans.
 */
package ru.weldalix.cmdb.server.graph;

import java.net.URL;
import java.util.Map;

import org.w3c.dom.Node;

import ru.weldalix.core.server.SpringContext;
import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.ui.components.GraphProcessor;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

public class SDGraphProcessor extends GraphProcessor
{
    public SDGraphProcessor(URL schema, Map<String, Object> environment) throws Exception
    {
        super(schema, environment);
    }

    @Override
    public BOGraph create() throws Exception
    {
        BOGraph graph = super.create();
        // Requires an ObjectGraph under CONTENT in the environment.
        graph.setId(((ObjectGraph) environment.get(Constants.CONTENT)).getId());
        return graph;
    }

    @Override
    protected <T> T createOperationInstance(Node node) throws Exception
    {
        @SuppressWarnings("unchecked")
        Class<? extends Object> clazz = super.createOperationInstance(node).getClass();
        SpringContext context = SpringContext.getInstance();
        return (T) context.createBean(clazz);
    }
}
