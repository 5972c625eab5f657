/*
 * Dispatch result for GetGraphAction, carrying the graph string in raphaelGraph along with its
 * height and width, all as strings.
 */
package ru.weldalix.cmdb.shared.dispatch;

import net.customware.gwt.dispatch.shared.Result;

public class GetGraphResponse implements Result
{
    private String height;
    private String width;
    private String raphaelGraph;

    public GetGraphResponse()
    {

    }

    /**
     * The argument order is graph, height, width, which differs from the field declaration order.
     */
    public GetGraphResponse(String raphaelGraph, String height, String width)
    {
        this.raphaelGraph = raphaelGraph;
        this.height = height;
        this.width = width;
    }

    public String getHeight()
    {
        return height;
    }

    public String getRaphaelGraph()
    {
        return raphaelGraph;
    }

    public String getWidth()
    {
        return width;
    }
}
