/* Stand-in for the platform's metaclass predicates. */
package ru.weldalix.metainfo.shared.filters;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collection;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Условия на метаклассы.
 */
public class MetaClassFilters
{
    public static Predicate<MetaClassLite> and(Predicate<MetaClassLite> a, Predicate<MetaClassLite> b)
    {
        return Predicates.and(a, b);
    }

    /** Типы класса {@code clazz} */
    public static Predicate<MetaClassLite> caseOf(ClassFqn clazz)
    {
        return mc -> mc.getFqn().isCase() && clazz.isClassOf(mc.getFqn());
    }

    public static Predicate<MetaClassLite> in(Collection<ClassFqn> fqns)
    {
        return mc -> fqns.contains(mc.getFqn());
    }

    public static Predicate<MetaClassLite> isNotSystem()
    {
        return mc -> !mc.isSystem();
    }

    public static Predicate<MetaClassLite> not(Predicate<MetaClassLite> predicate)
    {
        return Predicates.not(predicate);
    }
}
