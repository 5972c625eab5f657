/* Stand-in for the platform's maker of the frame around a content on the card editor. */
package ru.weldalix.metainfoadmin.client.common.content;

import com.google.gwt.user.client.ui.FlowPanel;

/**
 * Рамка контента в редакторе карточки.
 */
public class ActionContentPanelDisplayFactory
{
    public FlowPanel create()
    {
        FlowPanel panel = new FlowPanel();
        panel.setStyleName("actionContentPanel");
        return panel;
    }
}
