package ru.weldalix.cmdb.server.graph.presentations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.weldalix.graph.components.IGraphObject;
import ru.weldalix.graph.components.primitives.Primitive;
import ru.weldalix.graph.ui.components.GraphOperationBase;

/**
 *  Базовый метод отрисовки с использованием графа
 */
public abstract class GraphPresentationBase<T extends IGraphObject> extends GraphOperationBase<Primitive, T>
{
    /**
     * Метод помещает результат в граф
     */
    @Override
    public void applyToGraph(Collection<Primitive> results)
    {
        graph.addChilds(results);
    }

    /**
     * Возвращает список обрабатываемых операцией графовых объектов
     */
    public abstract Collection<T> getGraphObjects();

    /**
     * Возвращает список представлений для графового объекта
     */
    public abstract Collection<Primitive> getPresentation (T graphObject);

    @Override
    public Collection<Primitive> operate(Collection<T> objects)
    {

        List<Primitive> result = new ArrayList<Primitive>();
        for (T wrapper : getGraphObjects())
        {
            result.addAll(getPresentation(wrapper));
        }
        return result;
    }
}
