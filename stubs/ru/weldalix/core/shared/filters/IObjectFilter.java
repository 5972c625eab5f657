/* Stand-in for the platform's filter on objects. */
package ru.weldalix.core.shared.filters;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Условие на объект.
 */
public interface IObjectFilter
{
    /**
     * @param uuid идентификатор объекта
     * @param fqn его метакласс
     * @return подходит ли объект
     */
    boolean accept(String uuid, ClassFqn fqn);
}
