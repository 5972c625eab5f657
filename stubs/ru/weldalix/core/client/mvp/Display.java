/* Stand-in for the platform's MVP display. */
package ru.weldalix.core.client.mvp;

import com.google.gwt.user.client.ui.IsWidget;

/**
 * Представление презентера.
 */
public interface Display extends IsWidget
{
    /**
     * Показывает сообщение об ошибке.
     */
    void addErrorMessage(String message);
}
