package ru.weldalix.cmdb.server.graph.controllers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.weldalix.cmdb.server.graph.utils.PrimitiveTitleComparator;
import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.primitives.Primitive;

public abstract class GraphPlacerControllerBase
{
    /**
     * Возвращает признак возможности сортировки примитивов. По умолчанию - true.
     * Сортировка идет по заголовку объекта. В случае если нужно отсортировать показание, то переопределяем, как надо. 
     */
    public boolean isSortingSupported()
    {
        return true;
    }

    /**
     * Список примитивов графа. По умолчанию null. В случае если надо брать не то, что пришло с клиента, а что-то иное,
     * переопределяем, как нужно.
     */
    public List<Primitive> listPrimitives(BOGraph graph, Map<String, Object> param)
    {
        return null;
    }
    
    public List<Primitive> sortPrimitives(List<Primitive>listPrimitives)
    {
        if (listPrimitives != null)
            Collections.sort(listPrimitives,PrimitiveTitleComparator.BY_TITLE_COMPARATOR);
        return listPrimitives;

    }

}
