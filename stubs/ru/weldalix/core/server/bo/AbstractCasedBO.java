/* Stand-in for the platform's business object of a metaclass case. */
package ru.weldalix.core.server.bo;

import ru.weldalix.core.server.HasCase;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Бизнес-объект, у которого есть тип.
 */
public class AbstractCasedBO extends AbstractBO implements HasCase
{
    private final ClassFqn metaClass;

    public AbstractCasedBO(String uuid, ClassFqn metaClass, String title)
    {
        super(uuid, title);
        this.metaClass = metaClass;
    }

    /** Код типа */
    public String getMetaCaseId()
    {
        return metaClass.getCase();
    }

    @Override
    public ClassFqn getMetaClass()
    {
        return metaClass;
    }
}
