/* Stand-in for the platform's form of properties (caption, value widget, validation message). */
package ru.weldalix.core.client.widgets;

import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;

/**
 * Содержит свойства.
 */
public interface HasProperties
{
    /**
     * Свойство формы: название и виджет значения.
     */
    interface Property<T> extends HasValue<T>, IsWidget
    {
        Widget getValueWidget();

        void setCaption(String caption);

        /**
         * Показывает ошибку проверки значения (null - убирает).
         */
        void setValidationError(String error);

        /**
         * Отмечает свойство обязательным.
         */
        void setValidationMarker(boolean marker);
    }

    void add(Property<?> property);
}
