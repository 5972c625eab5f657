/* Stand-in for the platform's DAO factory: queries over the objects held by the object loader. */
package ru.weldalix.core.server.bo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.HasCase;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Фабрика DAO. Выборка: объекты метакласса условий (для класса - всех его типов), принятые всеми фильтрами.
 */
@Component
public class DaoFactory
{
    @Inject
    private IPrefixObjectLoaderService loader;

    public <T> IDao<T> get(ClassFqn fqn)
    {
        return criteria ->
        {
            List<String> result = new ArrayList<>();
            for (AbstractBO bo : loader.list())
            {
                ClassFqn mc = bo instanceof HasCase ? ((HasCase)bo).getMetaClass() : null;
                if (mc != null && (mc.equals(criteria.getFqn()) || criteria.getFqn().isClassOf(mc))
                        && accept(criteria.getFilters(), bo.getUUID(), mc))
                {
                    result.add(bo.getUUID());
                }
            }
            return result;
        };
    }

    private static boolean accept(List<IObjectFilter> filters, String uuid, ClassFqn fqn)
    {
        return filters.stream().allMatch(f -> f.accept(uuid, fqn));
    }
}
