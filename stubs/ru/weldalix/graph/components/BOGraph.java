/* Stand-in for the platform's graph library: the graph of business objects, the root of what is drawn. */
package ru.weldalix.graph.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import edu.uci.ics.jung.graph.UndirectedGraph;
import edu.uci.ics.jung.graph.UndirectedSparseMultigraph;
import ru.weldalix.graph.components.primitives.Primitive;

/** The graph objects, their meta attributes, the primitives drawn for them (its children) and the drawing size. */
public class BOGraph extends Primitive
{
    private final Set<IGraphObject> objects = new LinkedHashSet<>();
    private final Map<IGraphObject, Map<String, Object>> metaAttributes = new HashMap<>();
    private double width;
    private double height;

    /** Adds the object and makes this its graph. */
    public void addObject(IGraphObject object)
    {
        object.setGraph(this);
        objects.add(object);
    }

    public Set<IGraphObject> listObjects()
    {
        return objects;
    }

    @SuppressWarnings("unchecked")
    public <T extends IGraphObject> Set<T> listObjectsByType(String typeId)
    {
        Set<T> result = new LinkedHashSet<>();
        for (IGraphObject object : objects)
        {
            if (typeId.equals(object.getTypeId()))
            {
                result.add((T) object);
            }
        }
        return result;
    }

    public List<Primitive> listPrimitivesByObject(IGraphObject object)
    {
        List<Primitive> result = new ArrayList<>();
        for (Primitive child : getChilds())
        {
            if (object.equals(child.getObject()))
            {
                result.add(child);
            }
        }
        return result;
    }

    public Set<Primitive> listPrimitivesByType(String typeId)
    {
        Set<Primitive> result = new LinkedHashSet<>();
        for (Primitive child : getChilds())
        {
            if (child.getObject() != null && typeId.equals(child.getObject().getTypeId()))
            {
                result.add(child);
            }
        }
        return result;
    }

    /** The business objects as vertices and the relations between them as edges. */
    @SuppressWarnings("unchecked")
    public <V extends IGraphBObject, E extends IGraphRelation<V, E>> UndirectedGraph<V, E> getPureGraph()
    {
        UndirectedGraph<V, E> result = new UndirectedSparseMultigraph<>();
        for (IGraphObject object : objects)
        {
            if (object instanceof IGraphBObject)
            {
                result.addVertex((V) object);
            }
        }
        for (IGraphObject object : objects)
        {
            if (object instanceof IGraphRelation)
            {
                E edge = (E) object;
                if (result.containsVertex(edge.getLeft()) && result.containsVertex(edge.getRight()))
                {
                    result.addEdge(edge, edge.getLeft(), edge.getRight());
                }
            }
        }
        return result;
    }

    public Object getMetaAttribute4Object(IGraphObject object, String name)
    {
        Map<String, Object> attributes = metaAttributes.get(object);
        return attributes == null ? null : attributes.get(name);
    }

    public void setMetaAttribute4Object(IGraphObject object, String name, Object value)
    {
        metaAttributes.computeIfAbsent(object, o -> new HashMap<>()).put(name, value);
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double width)
    {
        this.width = width;
    }

    public double getHeight()
    {
        return height;
    }

    public void setHeight(double height)
    {
        this.height = height;
    }
}
