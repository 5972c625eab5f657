/* Stand-in for the platform's business object: uuid, title and attribute values, kept in memory. */
package ru.weldalix.core.server.bo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weldalix.core.server.IDisplayableTitled;
import ru.weldalix.core.shared.IChild;
import ru.weldalix.core.shared.IUUIDIdentifiable;

/**
 * Бизнес-объект. Родитель хранится в атрибуте "parentBO", вложенные объекты в "childBO".
 */
public abstract class AbstractBO implements IUUIDIdentifiable, IDisplayableTitled, IChild<AbstractBO>
{
    public static final String PARENT = "parentBO";
    public static final String CHILDREN = "childBO";

    private final String uuid;
    private final String title;
    private final Map<String, Object> attributes = new HashMap<>();

    protected AbstractBO(String uuid, String title)
    {
        this.uuid = uuid;
        this.title = title;
        attributes.put(CHILDREN, new ArrayList<AbstractBO>());
    }

    /** Значение атрибута */
    public Object get(String code)
    {
        return attributes.get(code);
    }

    @Override
    public String getDisplayableTitle()
    {
        return title;
    }

    @Override
    public AbstractBO getParent()
    {
        return (AbstractBO)get(PARENT);
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    /**
     * Задаёт значение атрибута; родитель ("parentBO") получает объект в "childBO".
     */
    @SuppressWarnings("unchecked")
    public AbstractBO set(String code, Object value)
    {
        attributes.put(code, value);
        if (PARENT.equals(code))
        {
            ((List<AbstractBO>)((AbstractBO)value).get(CHILDREN)).add(this);
        }
        return this;
    }
}
