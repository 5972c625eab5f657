/*
 * Gives graph object providers a way to fetch the environment's "PublishedObject" entry wrapped as
 * a graph object.
 */
package ru.weldalix.cmdb.server.graph.providers;

import java.util.Map;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.service.IWrapper;
import ru.weldalix.graph.components.IGraphBObject;
import ru.weldalix.graph.ui.components.objectproviders.GraphObjectProviderBase;

/**
 * Обертка над GraphObjectProviderBase для работы с SID вершинами.
 *
 */
public abstract class SidGraphObjectProviderBase extends GraphObjectProviderBase
{
    @Inject
    private IWrapper<IGraphBObject, Object> wrapper;

    /**
     * The value under the "PublishedObject" key is handed to the injected wrapper.
     */
    protected IGraphBObject getPublishedObject(Map<String, Object> environment)
    {
        return wrapper.wrap(environment.get("PublishedObject"));
    }
}
