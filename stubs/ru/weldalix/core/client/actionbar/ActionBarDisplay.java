/* Stand-in for the platform's action bar of a content. */
package ru.weldalix.core.client.actionbar;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;

/**
 * Панель действий контента.
 */
public interface ActionBarDisplay extends IsWidget
{
    void addCustomElement(Widget widget);
}
