/*
 * Edge between two wrapped business objects, left and right, attached to the same BOGraph as the
 * relation. Ids come from one of three generators built from the endpoint UUIDs, and compareTo
 * orders relations by that id, so an id must be generated or set before sorting.
 */
package ru.weldalix.cmdb.server.graph;

import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.IGraphRelation;

public class GraphRelation extends GraphObjectWrapper
        implements
            IGraphRelation<GraphBOWrapper, GraphRelation>
{
    private GraphBOWrapper left;
    private GraphBOWrapper right;

    public GraphRelation(Object left, Object right)
    {
        // Endpoints that are not already wrappers are wrapped, so callers may pass raw objects.
        if ( left instanceof GraphBOWrapper )
            this.left = (GraphBOWrapper) left;
        else
            this.left = GraphBOWrapper.wrap(left);

        if ( right instanceof GraphBOWrapper )
            this.right = (GraphBOWrapper) right;
        else
            this.right = GraphBOWrapper.wrap(right);
    }

    protected GraphRelation()
    {
    }

    @Override
    public int compareTo(GraphRelation o)
    {
        return this.getId().compareTo(o.getId());
    }

    public int connectsWithType(String typeId)
    {
        int result = 0;
        // Counts matching endpoints: 0, 1, or 2 when both ends share the type.
        if (left.getTypeId().equals(typeId)) result++;
        if (right.getTypeId().equals(typeId)) result++;
        return result;
    }

    /**
     * Генерит Id
     *
     */
    public void generateBidirectionalId()
    {
        if ( right != null && left != null )
        {
            int h1 = right.getUUID().hashCode();
            int h2 = left.getUUID().hashCode();
            // The formula is symmetric in h1 and h2, so A-B and B-A get the same id; e.g. h1=2,
            // h2=3 gives 6+5=11 either way, and large hashes wrap around int.
            String hash = String.valueOf(h1 * h2 + (h1 + h2));
            setId(hash);
        }
    }

    public void generateCountedId(String prefix)
    {
        if ( right != null && left != null ) setId(left.getUUID() + "_" + right.getUUID() + "_" + prefix);
    }

    /**
     * Генерит Id
     *
     */
    public void generateDirectedId()
    {
        // Right UUID first, then left, so reversing the endpoints changes the id.
        if ( right != null && left != null ) setId(right.getUUID() + left.getUUID());
    }

    @Override
    public GraphBOWrapper getLeft()
    {
        return left;
    }

    @Override
    public GraphBOWrapper getRight()
    {
        return right;
    }

    @Override
    public void setGraph(BOGraph graph)
    {
        super.setGraph(graph);
        if ( graph != null )
        {
            if ( this.right != null ) this.right.setGraph(graph);
            if ( this.left != null ) this.left.setGraph(graph);
        }
    }

    // *********************************************************************************
    //
    // Setters
    //
    // *********************************************************************************

    public void setLeft(GraphBOWrapper left)
    {
        this.left = left;
        // The new endpoint receives this relation's current graph, which may be null.
        this.left.setGraph(this.getGraph());
    }

    public void setRight(GraphBOWrapper right)
    {
        this.right = right;
        this.right.setGraph(this.getGraph());
    }
}
