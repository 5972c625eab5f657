/* Stand-in for the platform's single choice list of strings: a drop-down list. */
package ru.weldalix.core.client.widgets.select2.single;

import com.google.gwt.user.client.ui.ListBox;

/**
 * Выпадающий список строк с выбором одного значения.
 */
public class StringSingleSelectList<S> extends ListBox
{
    /**
     * Подготовка к работе: у простого списка ничего не требуется.
     */
    public void bind()
    {
    }

    public void setValue(String value)
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            if (getValue(i).equals(value))
            {
                setSelectedIndex(i);
            }
        }
    }
}
