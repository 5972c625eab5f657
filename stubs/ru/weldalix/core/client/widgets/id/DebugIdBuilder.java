/* Stand-in for the platform's setter of debug ids (shown where the host inherits com.google.gwt.user.Debug). */
package ru.weldalix.core.client.widgets.id;

import com.google.gwt.user.client.ui.IsWidget;

/**
 * Отладочные идентификаторы виджетов.
 */
public class DebugIdBuilder
{
    public static void ensureDebugId(IsWidget widget, String id)
    {
        widget.asWidget().ensureDebugId(id);
    }
}
