/* Stand-in for the platform's query criteria: a class and filters on its objects. */
package ru.weldalix.core.shared.criteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Условия выборки объектов класса.
 */
public class DtoCriteria
{
    private ClassFqn fqn;
    private List<IObjectFilter> filters = new ArrayList<IObjectFilter>();

    public DtoCriteria(ClassFqn fqn)
    {
        this.fqn = fqn;
    }

    public void addFilters(IObjectFilter... filters)
    {
        this.filters.addAll(Arrays.asList(filters));
    }

    public List<IObjectFilter> getFilters()
    {
        return filters;
    }

    public ClassFqn getFqn()
    {
        return fqn;
    }
}
