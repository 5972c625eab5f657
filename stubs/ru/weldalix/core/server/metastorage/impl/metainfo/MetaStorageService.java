/* Stand-in for the platform's metainfo storage: values kept in memory by type ("metaWindow": the cards). */
package ru.weldalix.core.server.metastorage.impl.metainfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Хранилище метаинформации.
 */
@Component
public class MetaStorageService
{
    private final Map<String, List<Object>> values = new HashMap<>();

    /** Все значения типа */
    @SuppressWarnings("unchecked")
    public <T> List<T> get(String type)
    {
        return (List<T>)values.computeIfAbsent(type, t -> new ArrayList<>());
    }

    public void save(String type, Object value)
    {
        get(type).add(value);
    }
}
