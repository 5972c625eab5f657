/*
 * Base graph node that gives each object a type id and an id, defaulting to "undefined" and a
 * random GUID, and bases equality and hashing on them. Related objects are kept in a list free of
 * duplicates under that equality and can be counted by type. Meta attributes are not stored in the
 * node but read and written through the attached BOGraph, so setGraph must be called before any of
 * them. The static helpers find a title or UUID for a node, descending into aggregations through
 * their root or first member.
 */
package ru.weldalix.cmdb.server.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.weldalix.common.utils.StringUtilities;
import ru.weldalix.common.utils.UUIDImpl;
import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.IGraphObject;
import ru.weldalix.graph.components.IGraphObjectsAggregation;

public class GraphObjectWrapper implements IGraphObject
{
    public static final String UNDEFINED_TYPE_ID = "undefined";

    /**
     * Recurses until it reaches a GraphBOWrapper; any other node type, or an aggregation with no
     * root and no members, yields null.
     */
    public static String findTitle(IGraphObject object)
    {
        if ( object != null )
        {
            if ( object instanceof GraphBOWrapper )
            {
                return ((GraphBOWrapper) object).getDisplayableTitle();
            }
            else if ( object instanceof IGraphObjectsAggregation )
            {
                // The root takes priority; members are consulted only when there is no root, and
                // then only the first one in iteration order.
                IGraphObject root = ((IGraphObjectsAggregation) object).getRoot();
                if ( root != null ) return findTitle(root);

                Collection<IGraphObject> aggregats = ((IGraphObjectsAggregation) object).getAggregats();

                if ( aggregats != null && !aggregats.isEmpty() ) return findTitle(aggregats.iterator().next());
            }
        }
        return null;
    }

    public static String findUUID(IGraphObject object)
    {
        if ( object != null )
        {
            if ( object instanceof GraphBOWrapper )
            {
                return ((GraphBOWrapper) object).getUUID();
            }
            else if ( object instanceof GraphObjectsAggregation )
            {
                GraphObjectWrapper root = ((GraphObjectsAggregation) object).getRoot();

                if ( root != null ) return findUUID(root);

                Collection<IGraphObject> aggregats = ((GraphObjectsAggregation) object).getAggregats();

                if ( aggregats != null && !aggregats.isEmpty() ) return findUUID(aggregats.iterator().next());
            }
        }
        return null;
    }

    private String                            typeId          = UNDEFINED_TYPE_ID;
    /**
     * Each instance starts with a fresh random id; subclasses replace it through setId when
     * wrapping a known object.
     */
    private String                            id              = UUIDImpl.nextGuidString();
    private BOGraph                           graph           ;
    private final List<GraphObjectWrapper>    _relatedObjects = new ArrayList<GraphObjectWrapper>();

    public List<GraphObjectWrapper> addRelatedObject(GraphObjectWrapper obj)
    {
        // Duplicate detection relies on equals, i.e. same type id and same id hash, not on
        // instance identity.
        if ( !_relatedObjects.contains(obj) ) _relatedObjects.add(obj);
        // Returns the live internal list, so callers' changes affect this node directly.
        return _relatedObjects;
    }

    public int countRelationsWithType(String type)
    {
        int result = 0;
        for ( GraphObjectWrapper obj : _relatedObjects )
        {
            if ( obj.getTypeId().equals(type) ) result++;
        }
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ( obj instanceof GraphObjectWrapper )
        {
            // Совпадение по типу и идентификатору
            return StringUtilities.equals(((GraphObjectWrapper) obj).getTypeId(), getTypeId()) && obj.hashCode() == hashCode();
        }
        else
        {
            return super.equals(obj);
        }
    }

    public BOGraph getGraph()
    {
        return graph;
    }

    public Object getMetaAttribute(String name)
    {
        // Throws NullPointerException if no graph has been attached yet.
        return graph.getMetaAttribute4Object(this, name);
    }

    public boolean getMetaAttributeBoolean(String name)
    {
        // Unboxing means a missing attribute throws NullPointerException and a value of another
        // type throws ClassCastException; the Double and Integer variants behave the same way.
        return (Boolean) getMetaAttribute(name);
    }

    public double getMetaAttributeDouble(String name)
    {
        return (Double) getMetaAttribute(name);
    }

    public int getMetaAttributeInt(String name)
    {
        return (Integer) getMetaAttribute(name);
    }

    public List<GraphObjectWrapper> getRelatedObjects()
    {
        return _relatedObjects;
    }

    public String getTypeId()
    {
        return typeId;
    }

    @Override
    public int hashCode()
    {
        // Changing the id through setId after the node is placed in a hash-based collection leaves
        // it under the old hash.
        return id.hashCode();
    }

    /**
     * Вернёт хеш-код объекта, вычисленный через {@link Object#hashCode()}, в отличие от {@link #hashCode()}, который
     * вычисляется по идентификатору.
     *
     * @return результирующее значение
     */
    public int objectHashCode()
    {
        return super.hashCode();
    }

    @Override
    public void setGraph(BOGraph graph)
    {
        // A null argument is ignored, so once attached, a graph can be replaced but never cleared.
        if ( graph != null ) this.graph = graph;
    }

    @Override
    public GraphObjectWrapper setMetaAttribute(String name, Object value)
    {
        graph.setMetaAttribute4Object(this, name, value);
        return this;
    }

    public GraphObjectWrapper setMetaAttributeBoolean(String name, boolean value)
    {
        this.setMetaAttribute(name, value);
        return this;
    }

    public GraphObjectWrapper setMetaAttributeDouble(String name, double value)
    {
        this.setMetaAttribute(name, value);
        return this;
    }

    public GraphObjectWrapper setMetaAttributeInt(String name, int value)
    {
        this.setMetaAttribute(name, value);
        return this;
    }

    public void setTypeId(String typeId)
    {
        this.typeId = typeId;
    }

    protected String getId()
    {
        return this.id;
    }

    protected void setId(String newId)
    {
        this.id = newId;
    }
}
