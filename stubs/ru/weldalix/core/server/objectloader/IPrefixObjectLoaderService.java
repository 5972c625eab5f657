/* Stand-in for the platform's object loader: keeps business objects in memory by uuid. */
package ru.weldalix.core.server.objectloader;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.bo.AbstractBO;

/**
 * Загрузка объектов по идентификатору.
 */
@Component
public class IPrefixObjectLoaderService
{
    private final Map<String, AbstractBO> objects = new LinkedHashMap<>();

    /** Добавляет объект */
    public <T extends AbstractBO> T add(T bo)
    {
        objects.put(bo.getUUID(), bo);
        return bo;
    }

    /** Объект по идентификатору или null */
    @SuppressWarnings("unchecked")
    public <T> T get(String uuid)
    {
        return (T)objects.get(uuid);
    }

    /** Все объекты */
    public Collection<AbstractBO> list()
    {
        return objects.values();
    }
}
