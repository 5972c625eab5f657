/* Stand-in for the platform's DAO of stored user contents, in memory. */
package ru.weldalix.core.server.metastorage.impl.objectgraph;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Хранимые значения по ключу.
 */
@Component
public class ObjectGraphStorageValueDao
{
    private final Map<String, ObjectGraphStorageValue> values = new LinkedHashMap<>();

    /** Значение по ключу или null */
    public ObjectGraphStorageValue find(String key)
    {
        return values.get(key);
    }

    /** Значения, ключ которых начинается с {@code prefix} ("" - все) */
    public List<ObjectGraphStorageValue> get(String prefix)
    {
        List<ObjectGraphStorageValue> result = new ArrayList<>();
        for (ObjectGraphStorageValue value : values.values())
        {
            if (value.getKey().startsWith(prefix))
            {
                result.add(value);
            }
        }
        return result;
    }

    public void remove(ObjectGraphStorageValue value)
    {
        values.remove(value.getKey());
    }

    public void save(ObjectGraphStorageValue value)
    {
        values.put(value.getKey(), value);
    }
}
