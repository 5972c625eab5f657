/* Stand-in for the platform's combo box: a text field, a delete mark and a drop-down list of items. */
package ru.weldalix.core.client.widgets.select;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.HasValueChangeHandlers;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Поле с выпадающим списком. Выбор элемента списка сообщает его значение (ValueChangeEvent).
 */
public class SingleSelectListWidget<S> extends Composite implements HasValueChangeHandlers<String>
{
    private final TextBox selectedItem = new TextBox();
    private final Label deleteImage = new Label("\u00d7");
    private final Label openButton = new Label("\u25be");
    private final PopupPanel popup = new PopupPanel(true);
    private final FlowPanel list = new FlowPanel();
    private final List<String> texts = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();

    public SingleSelectListWidget()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("singleSelectList");
        panel.add(selectedItem);
        panel.add(deleteImage);
        panel.add(openButton);
        popup.setWidget(list);
        initWidget(panel);
    }

    /**
     * @param enabled можно ли выбрать элемент
     * @param indent отступ элемента (уровень вложенности)
     * @param title подсказка элемента
     */
    public void addItem(final String text, final String value, boolean enabled, int indent, String title)
    {
        texts.add(text);
        values.add(value);
        Label item = new Label(text);
        item.setTitle(title);
        item.getElement().getStyle().setPaddingLeft(5 + 10 * indent, Style.Unit.PX);
        if (enabled)
        {
            item.addClickHandler(event ->
            {
                selectedItem.setText(text);
                popup.hide();
                ValueChangeEvent.fire(this, value);
            });
        }
        list.add(item);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler)
    {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    public void bind()
    {
        openButton.addClickHandler(event -> popup.showRelativeTo(selectedItem));
        deleteImage.addClickHandler(event -> selectedItem.setText(""));
    }

    public void clear()
    {
        texts.clear();
        values.clear();
        list.clear();
    }

    public Widget getDeleteImage()
    {
        return deleteImage;
    }

    public int getItemCount()
    {
        return values.size();
    }

    public String getItemText(int index)
    {
        return texts.get(index);
    }

    public PopupPanel getPopup()
    {
        return popup;
    }

    public TextBox getSelectedItem()
    {
        return selectedItem;
    }

    public String getValue(int index)
    {
        return values.get(index);
    }

    /**
     * @param limitToList только значения списка (поле не редактируется)
     */
    public void setLimitToList(boolean limitToList)
    {
        selectedItem.setReadOnly(limitToList);
    }

    /**
     * Показывает элемент с этим значением (или само значение, если его нет в списке).
     */
    public void setValue(String value)
    {
        int index = values.indexOf(value);
        selectedItem.setText(index < 0 ? value : texts.get(index));
    }
}
