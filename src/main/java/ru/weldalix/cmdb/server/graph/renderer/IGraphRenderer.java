package ru.weldalix.cmdb.server.graph.renderer;

import ru.weldalix.graph.components.BOGraph;

/**
 * Интерфейс отображения графа.
 *
 *
 */
public interface IGraphRenderer
{

    /**
     * Отображение графа.
     *
     * @return отображаемый граф.
     * @throws Exception
     *             Ошибка генерации
     */
    String render(BOGraph graph)
    throws Exception;
}
