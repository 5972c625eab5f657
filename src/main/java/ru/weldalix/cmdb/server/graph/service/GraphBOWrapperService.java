package ru.weldalix.cmdb.server.graph.service;

import org.springframework.stereotype.Component;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.graph.components.IGraphBObject;

/**
 * Implementation of the {@link IWrapper} over graph wrapper service for CMDB requesters
 * 
 *
 */
@Component
public class GraphBOWrapperService implements IWrapper<IGraphBObject, Object> {

    @Override
    public IGraphBObject wrap(Object object)
    {
        return GraphBOWrapper.wrap(object);
    }
}
