/* Stand-in for the platform's metainfo helpers (client and server). */
package ru.weldalix.metainfo.shared;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Работа с метаинформацией.
 */
public class MetainfoUtils
{
    /**
     * Значение для текущей локали. Названия здесь хранятся одной строкой.
     */
    public String getLocalizedValue(String value)
    {
        return value;
    }

    /**
     * Метаклассы, доступные для выбора.
     *
     * @param withoutSystem убрать системные
     */
    public List<MetaClassLite> getPossible(Collection<MetaClassLite> classes, boolean withoutSystem)
    {
        List<MetaClassLite> result = new ArrayList<MetaClassLite>();
        for (MetaClassLite mc : classes)
        {
            if (!(withoutSystem && mc.isSystem()))
            {
                result.add(mc);
            }
        }
        return result;
    }

    /**
     * Сортирует метаклассы по названию.
     */
    public void sort(List<? extends MetaClassLite> classes)
    {
        Collections.sort(classes, new Comparator<MetaClassLite>()
        {
            @Override
            public int compare(MetaClassLite o1, MetaClassLite o2)
            {
                return o1.getTitle().compareTo(o2.getTitle());
            }
        });
    }
}
