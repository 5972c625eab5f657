/* Stand-in for the platform's filter factory. */
package ru.weldalix.core.shared.filters;

import java.util.Collection;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Фильтры объектов.
 */
public class Filters
{
    /** Объекты с одним из идентификаторов */
    public static IObjectFilter in(Collection<String> uuids)
    {
        return (uuid, fqn) -> uuids.contains(uuid);
    }

    /** Объекты одного из типов */
    public static IObjectFilter fqnCases(Collection<ClassFqn> fqns)
    {
        return (uuid, fqn) -> fqns.contains(fqn);
    }
}
