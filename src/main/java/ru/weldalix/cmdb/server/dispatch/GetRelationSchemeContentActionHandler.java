/*
 * Answers a dispatch action for relation-scheme content by loading the matching object graph from
 * user storage and wrapping it in a simple result. The action supplies the content, user id and
 * object id, and the whole lookup runs in one Spring transaction.
 */
package ru.weldalix.cmdb.server.dispatch;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.AbstractActionHandler;
import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.weldalix.cmdb.server.graph.service.UserObjectGraphContentStorageDAO;
import ru.weldalix.cmdb.shared.dispatch.GetRelationSchemeContentAction;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * Получение контента по схеме отношений
 */
@Component
public class GetRelationSchemeContentActionHandler extends
    AbstractActionHandler<GetRelationSchemeContentAction, SimpleResult<ObjectGraph>>
{
    /**
     * Filled by the Spring container through field injection, so the handler works only as a
     * managed bean, not when built with new.
     */
    @Inject private UserObjectGraphContentStorageDAO dao;
    
    /**
     * The storage read runs inside a transaction that the Spring proxy opens around each call.
     */
    @Transactional
    @Override
    public SimpleResult<ObjectGraph> execute(GetRelationSchemeContentAction action, ExecutionContext context)
        throws DispatchException
    {
        // The DAO's graph is returned unchanged.
        return new SimpleResult<>(dao.get(action.getContent(), action.getUserId(), action.getObjectId()));
    }

}
