/* Stand-in for the platform's type of a link attribute: the cases it may point to. */
package ru.weldalix.metainfo.shared.elements;

import java.util.HashSet;
import java.util.Set;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Тип ссылочного атрибута.
 */
public class ObjectAttributeType extends AttributeType
{
    private HashSet<ClassFqn> permittedTypes;

    public ObjectAttributeType()
    {
    }

    public ObjectAttributeType(String code, Set<ClassFqn> permittedTypes)
    {
        super(code);
        this.permittedTypes = new HashSet<ClassFqn>(permittedTypes);
    }

    /** Типы, на объекты которых может ссылаться атрибут */
    public Set<ClassFqn> getPermittedTypes()
    {
        return permittedTypes;
    }
}
