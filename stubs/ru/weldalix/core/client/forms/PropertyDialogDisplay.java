/* Stand-in for the platform's display of a properties form with apply and cancel. */
package ru.weldalix.core.client.forms;

import com.google.gwt.event.dom.client.HasClickHandlers;

import ru.weldalix.core.client.mvp.Display;
import ru.weldalix.core.client.widgets.HasProperties;

/**
 * Форма свойств.
 */
public interface PropertyDialogDisplay extends Display, HasProperties
{
    HasClickHandlers getApplyButton();

    HasClickHandlers getCancelButton();

    void center();

    void hide();
}
