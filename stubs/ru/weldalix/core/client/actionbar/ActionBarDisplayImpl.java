/* Stand-in for the platform's action bar: a row of widgets. */
package ru.weldalix.core.client.actionbar;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.widgets.WidgetResources;

/**
 * Панель действий: элементы в ряд.
 */
public class ActionBarDisplayImpl extends FlowPanel implements ActionBarDisplay
{
    public ActionBarDisplayImpl()
    {
        setStyleName(WidgetResources.INSTANCE.all().actionBarDisplay());
    }

    @Override
    public void addCustomElement(Widget widget)
    {
        add(widget);
    }
}
