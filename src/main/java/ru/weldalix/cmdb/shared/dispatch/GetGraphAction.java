/*
 * GWT dispatch action requesting a graph for an object, carrying its uuid, a schema name and the
 * ObjectGraph content. The handler answers with a GetGraphResponse.
 */
package ru.weldalix.cmdb.shared.dispatch;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.metainfo.shared.ui.ObjectGraph;

public class GetGraphAction implements Action<GetGraphResponse>
{
    private ObjectGraph content;
    private String schemaName;
    private String uuid;

    /**
     * The no-argument constructor is required for GWT serialization and leaves all fields null.
     */
    public GetGraphAction()
    {

    }

    public GetGraphAction(String uuid, String schemaName, ObjectGraph content)
    {
        this.uuid = uuid;
        this.schemaName = schemaName;
        this.content = content;
    }

    public ObjectGraph getContent()
    {
        return content;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public String getUuid()
    {
        return uuid;
    }
}
