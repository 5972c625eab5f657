/* Stand-in for the platform's short description of a metaclass. */
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Краткое описание метакласса.
 */
public class MetaClassLite implements Serializable
{
    private ClassFqn fqn;
    private String title;
    private boolean system;

    public MetaClassLite()
    {
    }

    public MetaClassLite(ClassFqn fqn, String title, boolean system)
    {
        this.fqn = fqn;
        this.title = title;
        this.system = system;
    }

    public ClassFqn getFqn()
    {
        return fqn;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isSystem()
    {
        return system;
    }
}
