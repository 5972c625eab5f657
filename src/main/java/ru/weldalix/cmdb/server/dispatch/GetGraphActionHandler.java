/*
 * Handles a graph request on the server inside a read-only transaction. It looks up the schema URL
 * by name and loads the published object by uuid. It then passes both, with the request's content,
 * to SDGraphProcessor under the keys "Content" and "PublishedObject". The resulting graph model is
 * rendered as HTML by the Raphael renderer, and the response carries that markup plus the model's
 * height and width as CSS pixel strings. Any exception raised along the way reaches the caller
 * wrapped in FxException.
 */
package ru.weldalix.cmdb.server.dispatch;

import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.AbstractActionHandler;
import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.weldalix.cmdb.server.graph.SDGraphProcessor;
import ru.weldalix.cmdb.server.graph.renderer.HTMLRaphaelGraphRenderer;
import ru.weldalix.cmdb.server.graph.renderer.IGraphRenderer;
import ru.weldalix.cmdb.server.graph.service.SchemaRegistrationService;
import ru.weldalix.cmdb.shared.dispatch.GetGraphAction;
import ru.weldalix.cmdb.shared.dispatch.GetGraphResponse;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.graph.components.BOGraph;

/**
 * Обработчик построения графа.
 */
@Component
public class GetGraphActionHandler extends AbstractActionHandler<GetGraphAction, GetGraphResponse>
{
    /**
     * Turns a size into CSS pixels; for example, a height of 300 becomes "300px".
     */
    private static final String SIZE_FORMAT = "%spx";

    @Inject private SchemaRegistrationService registrationService;

    @Inject private IPrefixObjectLoaderService loader;

    @Transactional(readOnly = true)
    @Override
    public GetGraphResponse execute(GetGraphAction action, ExecutionContext context)
        throws DispatchException
    {
        try
        {
            IGraphRenderer renderer = new HTMLRaphaelGraphRenderer();

            URL url = registrationService.getSchema(action.getSchemaName()).getURL();
            // The loaded object must be an AbstractCasedBO; any other type throws
            // ClassCastException, which is then wrapped below.
            AbstractCasedBO bo = (AbstractCasedBO)loader.get(action.getUuid());
            Map<String, Object> environment = new HashMap<>();
            // These key names are how the graph processor finds the content and the object in its
            // environment.
            environment.put("Content", action.getContent());
            environment.put("PublishedObject", bo);
            BOGraph graphModel = new SDGraphProcessor(url, environment).create();
            String graph = renderGraph(renderer, graphModel);
            // Height is passed before width, matching the order of GetGraphResponse's constructor
            // arguments.
            return new GetGraphResponse(graph, String.format(SIZE_FORMAT, graphModel.getHeight()),
                String.format(SIZE_FORMAT, graphModel.getWidth()));
        }
        catch (Exception e)
        {
            // Checked and unchecked errors alike are rethrown as FxException, so the dispatch
            // caller gets a single error type.
            throw new FxException(e);
        }
    }

    private String renderGraph(IGraphRenderer renderer, BOGraph graph) throws Exception
    {
        // The renderer's output is passed through a StringWriter and returned unchanged.
        Writer graphWriter = new StringWriter();

        graphWriter.write(renderer.render(graph));

        return graphWriter.toString();
    }
}
