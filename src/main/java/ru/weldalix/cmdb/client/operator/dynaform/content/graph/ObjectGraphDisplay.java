package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import com.google.gwt.user.client.ui.Panel;

import ru.weldalix.core.client.actionbar.ActionBarDisplay;
import ru.weldalix.core.client.content.ContentDisplay;

/**
 * Представление контента с графикой объекта
 * 
 *
 */
public interface ObjectGraphDisplay extends ContentDisplay
{
    public void bind();

    /**
     * Возвращает тулбар - {@link ru.weldalix.core.client.actionbar.ActionBarDisplay}.
     *
     * @return тулбар - {@link ru.weldalix.core.client.actionbar.ActionBarDisplay}.
     */
    public ActionBarDisplay getActionBar();

    /**
     * Возвращает контейнер для изображения графика.
     *
     * @return панель для изображения графика.
     */
    public Panel getContainer();

    /**
     * Возвращает основную панель.
     *
     * @return основная панель контента.
     */
    public Panel getMainPanel();

    /**
     * Устанавливает скрипт для рисования графика.
     * @param graphData - текст скрипта.
     */
    void setGraphScript(String graphData);
}
