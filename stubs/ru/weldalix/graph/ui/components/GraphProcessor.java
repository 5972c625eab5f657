/* Stand-in for the platform's graph library: builds a graph by running the operations of a schema. */
package ru.weldalix.graph.ui.components;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.weldalix.graph.components.BOGraph;

/**
 * Reads a schema, a root element whose child elements are operations, each naming its class in the attribute
 * "class", and runs them in document order on a new graph.
 */
public class GraphProcessor
{
    private final URL schema;
    protected final Map<String, Object> environment;

    public GraphProcessor(URL schema, Map<String, Object> environment)
    {
        this.schema = schema;
        this.environment = environment;
    }

    public BOGraph create() throws Exception
    {
        BOGraph graph = new BOGraph();
        NodeList nodes;
        try (InputStream in = schema.openStream())
        {
            nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement()
                .getChildNodes();
        }
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                IGraphOperation<Object, Object> operation = createOperationInstance(node);
                operation.init(graph, environment, node);
                operation.afterInit();
                operation.applyToGraph(operation.operate(null));
            }
        }
        return graph;
    }

    /** A new instance of the operation class the node names. */
    @SuppressWarnings("unchecked")
    protected <T> T createOperationInstance(Node node) throws Exception
    {
        return (T) Class.forName(((Element) node).getAttribute("class")).getDeclaredConstructor().newInstance();
    }
}
