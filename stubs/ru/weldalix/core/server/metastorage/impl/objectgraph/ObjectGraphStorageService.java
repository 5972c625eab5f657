/* Stand-in for the platform's storage of user copies of graph contents. */
package ru.weldalix.core.server.metastorage.impl.objectgraph;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

/**
 * Хранилище пользовательских контентов.
 */
@Component
public class ObjectGraphStorageService
{
    @Inject
    private ObjectGraphStorageValueDao dao;

    /** Хранимое значение ключа или {@code template}, если его нет */
    public Object get(String key, Object template)
    {
        Object value = get("", key);
        return value == null ? template : value;
    }

    /**
     * Хранимое значение ключа или null.
     *
     * @param type тип значения; здесь тип один, все ключи общие
     */
    public Object get(String type, String key)
    {
        ObjectGraphStorageValue value = dao.find(key);
        return value == null ? null : value.getValue();
    }

    public void save(Object content, String key)
    {
        dao.save(new ObjectGraphStorageValue(key, content));
    }
}
