/* Stand-in for the platform's property row: caption, value widget and validation message; keeps the value itself. */
package ru.weldalix.core.client.widgets;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Collection;

import ru.weldalix.core.client.widgets.HasProperties.Property;

/**
 * Свойство формы над виджетом значения.
 */
public class PropertyBase<T> implements Property<T>
{
    private final FlowPanel panel = new FlowPanel();
    private final Label caption = new Label();
    private final Label error = new Label();
    private final HandlerManager handlers = new HandlerManager(this);
    private final Widget valueWidget;
    private final HasValue<T> box;
    private String captionText = "";
    private boolean marker;
    private T value;

    public <W extends Widget & HasValue<T>> PropertyBase(W widget)
    {
        valueWidget = widget;
        box = widget;
        value = widget.getValue();
        panel.setStyleName("property");
        error.setStyleName("propertyError");
        panel.add(caption);
        panel.add(widget);
        panel.add(error);
        widget.addValueChangeHandler(event -> setValue(event.getValue(), true));
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler)
    {
        return handlers.addHandler(ValueChangeEvent.getType(), handler);
    }

    @Override
    public Widget asWidget()
    {
        return panel;
    }

    @Override
    public void fireEvent(GwtEvent<?> event)
    {
        handlers.fireEvent(event);
    }

    @Override
    public T getValue()
    {
        return value;
    }

    @Override
    public Widget getValueWidget()
    {
        return valueWidget;
    }

    @Override
    public void setCaption(String text)
    {
        captionText = text;
        showCaption();
    }

    @Override
    public void setValidationError(String text)
    {
        error.setText(text == null ? "" : text);
        valueWidget.setStyleName(WidgetResources.INSTANCE.form().formTextFieldError(), text != null);
    }

    @Override
    public void setValidationMarker(boolean marker)
    {
        this.marker = marker;
        showCaption();
    }

    @Override
    public void setValue(T value)
    {
        setValue(value, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(T value, boolean fireEvents)
    {
        // a collection is copied: the widget keeps its own choice, not a view of the caller's data
        this.value = value instanceof Collection ? (T)new ArrayList<Object>((Collection<?>)value) : value;
        box.setValue(value);
        if (fireEvents)
        {
            ValueChangeEvent.fire(this, value);
        }
    }

    private void showCaption()
    {
        caption.setText(marker ? captionText + " *" : captionText);
    }
}
