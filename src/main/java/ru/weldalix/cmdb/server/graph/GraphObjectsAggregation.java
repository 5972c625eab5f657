/*
 * Groups a root graph object with a set of aggregated objects and keeps every member attached to
 * the same BOGraph as the aggregation. Setting the graph, root or set pushes the aggregation's
 * current graph down to the members, and generateTypeId derives the type from the root, so it
 * should run after setRoot.
 */
package ru.weldalix.cmdb.server.graph;

import java.util.LinkedHashSet;
import java.util.Set;

import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.IGraphObject;
import ru.weldalix.graph.components.IGraphObjectsAggregation;

public class GraphObjectsAggregation extends GraphObjectWrapper implements IGraphObjectsAggregation
{
    public static final String         TYPE_PREFIX = "aggregation";
    private GraphObjectWrapper         root;
    private Set<IGraphObject> aggregats   = new LinkedHashSet<IGraphObject>();

    public void generateTypeId()
    {
        // A root type "host" yields "aggregation.host"; with no root the type id is left
        // unchanged.
        if ( root != null ) setTypeId(TYPE_PREFIX + "." + root.getTypeId());
    }

    @Override
    public Set<IGraphObject> getAggregats()
    {
        return aggregats;
    }

    @Override
    public GraphObjectWrapper getRoot()
    {
        return root;
    }

    public void setAggregats(Set<IGraphObject> aggregats)
    {
        this.aggregats = aggregats;
        // A null graph is not pushed, so members keep whatever graph they had.
        if ( this.getGraph() != null )
        {
            for ( IGraphObject gow : this.aggregats )
            {
                gow.setGraph(this.getGraph());
            }
        }
    }

    @Override
    public void setGraph(BOGraph graph)
    {
        super.setGraph(graph);
        if ( graph != null )
        {
            if ( this.getRoot() != null ) this.getRoot().setGraph(graph);
            for ( IGraphObject gow : this.aggregats )
            {
                gow.setGraph(graph);
            }
        }
    }

    public void setRoot(GraphObjectWrapper root)
    {
        this.root = root;
        if ( this.root != null ) this.root.setGraph(this.getGraph());
    }
}
