/* Stand-in for the platform's metaclass with its attributes. */
package ru.weldalix.metainfo.shared.elements;

import java.util.Collection;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Метакласс.
 */
public interface MetaClass
{
    /** Атрибуты, в том числе унаследованные */
    Collection<Attribute> getAttributes();

    ClassFqn getFqn();

    String getTitle();

    boolean hasAttribute(String code);
}
