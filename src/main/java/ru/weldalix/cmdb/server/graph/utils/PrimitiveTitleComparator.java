/*
 * Orders graph primitives by the title found for the object each one wraps, case-sensitively or
 * not as chosen at construction. The two shared constants cover both modes and can be reused
 * across sorts.
 */
package ru.weldalix.cmdb.server.graph.utils;

import java.util.Comparator;

import ru.weldalix.cmdb.server.graph.GraphObjectWrapper;
import ru.weldalix.common.utils.StringUtilities;
import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Рализация сравнителя примитивов по названию
 * 
 *
 */
public final class PrimitiveTitleComparator implements Comparator<Primitive>
{
    /**
     * Объект для сортировки массива по имени (с учётом регистра)
     */
    public static final Comparator<Primitive> BY_TITLE_COMPARATOR = new PrimitiveTitleComparator(false);

    /**
     * Объект для сортировки массива по имени (без учёта регистра)
     */
    public static final Comparator<Primitive> BY_TITLE_IGNORE_CASE_COMPARATOR = new PrimitiveTitleComparator(true);

    /**
     * The initializer is always overwritten by the constructor argument.
     */
    private boolean ignoreCase = true;

    public PrimitiveTitleComparator(boolean ignoreCase)
    {
        this.ignoreCase = ignoreCase;
    }

    @Override
    public int compare(Primitive o1, Primitive o2)
    {
        if (!ignoreCase)
        {
            return StringUtilities.compareTo(getTitle(o1), getTitle(o2));
        }
        else
        {
            return StringUtilities.compareToIgnoreCase(getTitle(o1), getTitle(o2));
        }
    }

    private String getTitle(Primitive p)
    {
        // The title is looked up on the object the primitive wraps, not on the primitive itself.
        return GraphObjectWrapper.findTitle(p.getObject());
    }

}
