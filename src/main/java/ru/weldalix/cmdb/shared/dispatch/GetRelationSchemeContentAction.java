/*
 * Dispatch action sending a user id, an object id and an ObjectGraph content. It is answered with
 * a SimpleResult wrapping an ObjectGraph.
 */
package ru.weldalix.cmdb.shared.dispatch;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

public class GetRelationSchemeContentAction implements Action<SimpleResult<ObjectGraph>>
{
    private ObjectGraph content;
    private String userId;
    private String objectId;

    /**
     * The empty constructor is kept for GWT serialization.
     */
    public GetRelationSchemeContentAction()
    {

    }

    /**
     * The parameter order is userId, objectId, content; each value is assigned to its matching
     * field despite the different assignment order.
     */
    public GetRelationSchemeContentAction(String userId, String objectId, ObjectGraph content)
    {
        this.userId = userId;
        this.content = content;
        this.objectId = objectId;
    }

    public ObjectGraph getContent()
    {
        return content;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public String getUserId()
    {
        return userId;
    }

}
