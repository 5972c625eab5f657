/* Stand-in for the platform's popup with validation messages under a field. */
package ru.weldalix.core.client.validation;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Всплывающие сообщения об ошибках под полем.
 */
public class ValidationBox extends PopupPanel
{
    private final FlowPanel messages = new FlowPanel();

    public ValidationBox(Widget field)
    {
        super(true);
        setStyleName("validationBox");
        setWidget(messages);
        setPopupPosition(field.getAbsoluteLeft(), field.getAbsoluteTop() + field.getOffsetHeight());
    }

    public void addValidationMessage(String message)
    {
        messages.add(new Label(message));
    }
}
