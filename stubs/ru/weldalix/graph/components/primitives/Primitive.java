/* Stand-in for the platform's graph library: the base of everything drawn. */
package ru.weldalix.graph.components.primitives;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import ru.weldalix.graph.components.IGraphObject;
import ru.weldalix.graph.components.modifyers.ModifyerBase;
import ru.weldalix.graph.components.modifyers.Move;

/** Something drawn: an id usable as a script variable, children, modifiers, attributes, events and data. */
public abstract class Primitive
{
    /** A point. */
    public static class Point
    {
        public double x;
        public double y;

        public Point(double x, double y)
        {
            this.x = x;
            this.y = y;
        }
    }

    private static final AtomicLong COUNTER = new AtomicLong();

    private String id = "p" + COUNTER.incrementAndGet();
    private String debugId;
    private int zIndex;
    private Primitive parent;
    private IGraphObject object;
    private final List<Primitive> childs = new ArrayList<>();
    private final List<ModifyerBase> modyfiers = new ArrayList<>();
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final Map<String, String> events = new LinkedHashMap<>();
    private final Map<String, Object> data = new LinkedHashMap<>();

    /** Adds the child and makes this its parent. */
    public void addChild(Primitive child)
    {
        child.parent = this;
        childs.add(child);
    }

    public void addChilds(Iterable<Primitive> children)
    {
        for (Primitive child : children)
        {
            addChild(child);
        }
    }

    public void addAttribute(String name, String value)
    {
        attributes.put(name, value);
    }

    public Primitive addEventHandler(String event, String code)
    {
        events.put(event, code);
        return this;
    }

    public void modify(ModifyerBase modifyer)
    {
        modyfiers.add(modifyer);
    }

    /** The centre before the moves. */
    public Point getCenter()
    {
        return new Point(0, 0);
    }

    /** The sum of the moves as they are now. */
    public Point getCummulativeMove()
    {
        Point result = new Point(0, 0);
        for (ModifyerBase m : modyfiers)
        {
            if (m instanceof Move)
            {
                result.x += ((Move) m).getDx();
                result.y += ((Move) m).getDy();
            }
        }
        return result;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDebugId()
    {
        return debugId;
    }

    public void setDebugId(String debugId)
    {
        this.debugId = debugId;
    }

    public int getZIndex()
    {
        return zIndex;
    }

    public void setZIndex(int zIndex)
    {
        this.zIndex = zIndex;
    }

    public Primitive getParent()
    {
        return parent;
    }

    public IGraphObject getObject()
    {
        return object;
    }

    public void setObject(IGraphObject object)
    {
        this.object = object;
    }

    public List<Primitive> getChilds()
    {
        return childs;
    }

    public List<ModifyerBase> getModyfiers()
    {
        return modyfiers;
    }

    public Map<String, String> getAttributes()
    {
        return attributes;
    }

    public Map<String, String> getEvents()
    {
        return events;
    }

    public Map<String, Object> getData()
    {
        return data;
    }
}
