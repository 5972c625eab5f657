/* Stand-in for the platform's stored user content: a key and the content. */
package ru.weldalix.core.server.metastorage.impl.objectgraph;

/**
 * Хранимое значение.
 */
public class ObjectGraphStorageValue
{
    private final String key;
    private final Object value;

    public ObjectGraphStorageValue(String key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public Object getValue()
    {
        return value;
    }
}
