/* Stand-in for the platform's multiple choice list: a check box per item. */
package ru.weldalix.core.client.widgets.select2;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Список с выбором нескольких значений. Значение - выбранные элементы в порядке списка.
 */
public class MultiSelectList<V> extends Composite implements HasValue<Collection<V>>
{
    private final FlowPanel panel = new FlowPanel();
    private final List<V> values = new ArrayList<V>();
    private final List<CheckBox> boxes = new ArrayList<CheckBox>();
    private final Set<V> selected = new HashSet<V>();

    public MultiSelectList()
    {
        panel.setStyleName("multiSelectList");
        initWidget(panel);
    }

    public void addItem(String title, final V value)
    {
        CheckBox box = new CheckBox(title);
        box.setValue(selected.contains(value));
        box.addValueChangeHandler(event ->
        {
            if (event.getValue())
            {
                selected.add(value);
            }
            else
            {
                selected.remove(value);
            }
            ValueChangeEvent.fire(this, getValue());
        });
        values.add(value);
        boxes.add(box);
        panel.add(box);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Collection<V>> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    public void clear()
    {
        values.clear();
        boxes.clear();
        selected.clear();
        panel.clear();
    }

    /**
     * Значения всех элементов списка.
     */
    public List<V> getItemValues()
    {
        return values;
    }

    @Override
    public ArrayList<V> getValue()
    {
        ArrayList<V> result = new ArrayList<V>();
        for (V value : values)
        {
            if (selected.contains(value))
            {
                result.add(value);
            }
        }
        return result;
    }

    @Override
    public void setValue(Collection<V> value)
    {
        setValue(value, false);
    }

    @Override
    public void setValue(Collection<V> value, boolean fireEvents)
    {
        selected.clear();
        if (value != null)
        {
            selected.addAll(value);
        }
        for (int i = 0; i < values.size(); i++)
        {
            boxes.get(i).setValue(selected.contains(values.get(i)));
        }
        if (fireEvents)
        {
            ValueChangeEvent.fire(this, getValue());
        }
    }
}
