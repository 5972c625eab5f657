/* Stand-in for the platform's dialog of properties with apply and cancel buttons. */
package ru.weldalix.core.client.widgets;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;

import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.client.widgets.buttons.Button;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;

/**
 * Диалог свойств.
 */
public class PropertyDialogBox extends PopupPanel implements PropertyDialogDisplay
{
    private final Label caption = new Label();
    private final Label error = new Label();
    private final FlowPanel properties = new FlowPanel();
    private final Button applyButton = new Button("Сохранить");
    private final Button cancelButton = new Button("Отмена");

    public PropertyDialogBox()
    {
        super(false, true);
        setStyleName("propertyDialog");
        caption.setStyleName("dialogCaption");
        error.setStyleName("propertyError");
        FlowPanel panel = new FlowPanel();
        panel.add(caption);
        panel.add(properties);
        panel.add(error);
        panel.add(applyButton);
        panel.add(cancelButton);
        setWidget(panel);
        DebugIdBuilder.ensureDebugId(applyButton, "apply");
        DebugIdBuilder.ensureDebugId(cancelButton, "cancel");
    }

    @Override
    public void add(Property<?> property)
    {
        properties.add(property);
    }

    @Override
    public void addErrorMessage(String message)
    {
        error.setText(message);
    }

    @Override
    public Button getApplyButton()
    {
        return applyButton;
    }

    @Override
    public Button getCancelButton()
    {
        return cancelButton;
    }

    public void setCaptionText(String text)
    {
        caption.setText(text);
    }
}
