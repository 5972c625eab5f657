/* Stand-in for the platform's graph library: the base of the operations that provide the graph's objects. */
package ru.weldalix.graph.ui.components.objectproviders;

import java.util.Collection;
import java.util.Map;

import ru.weldalix.graph.components.IGraphBObject;
import ru.weldalix.graph.ui.components.GraphOperationBase;

/** Provides the objects found from the published object and adds them to the graph. */
public abstract class GraphObjectProviderBase extends GraphOperationBase<IGraphBObject, IGraphBObject>
{
    @Override
    public Collection<IGraphBObject> operate(Collection<IGraphBObject> objects)
    {
        return getObjects(getPublishedObject(environment));
    }

    @Override
    public void applyToGraph(Collection<IGraphBObject> results)
    {
        for (IGraphBObject object : results)
        {
            graph.addObject(object);
        }
    }

    protected abstract IGraphBObject getPublishedObject(Map<String, Object> environment);

    protected abstract Collection<IGraphBObject> getObjects(IGraphBObject object);
}
