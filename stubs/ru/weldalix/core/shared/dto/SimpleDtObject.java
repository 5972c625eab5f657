/* Stand-in for the platform's plain data transfer object. */
package ru.weldalix.core.shared.dto;

import java.io.Serializable;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Объект для передачи на клиент. Равенство по идентификатору.
 */
public class SimpleDtObject implements DtObject, Serializable
{
    private String uuid;
    private String title;
    private ClassFqn metainfo;

    public SimpleDtObject()
    {
    }

    public SimpleDtObject(String uuid, String title)
    {
        this(uuid, title, null);
    }

    public SimpleDtObject(String uuid, String title, ClassFqn metainfo)
    {
        this.uuid = uuid;
        this.title = title;
        this.metainfo = metainfo;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof SimpleDtObject && uuid.equals(((SimpleDtObject)obj).uuid);
    }

    @Override
    public ClassFqn getMetainfo()
    {
        return metainfo;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    @Override
    public int hashCode()
    {
        return uuid.hashCode();
    }
}
