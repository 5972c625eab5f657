/* Stand-in for the platform's stored form of a metaclass (e.g. its card). */
package ru.weldalix.metainfo.shared.ui;

import java.io.Serializable;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Форма метакласса.
 */
public class UIContainer implements Serializable
{
    private ClassFqn fqn;
    private Content content;

    public UIContainer()
    {
    }

    public UIContainer(ClassFqn fqn, Content content)
    {
        this.fqn = fqn;
        this.content = content;
    }

    @SuppressWarnings("unchecked")
    public <T extends Content> T getContent()
    {
        return (T)content;
    }

    public ClassFqn getFqn()
    {
        return fqn;
    }
}
