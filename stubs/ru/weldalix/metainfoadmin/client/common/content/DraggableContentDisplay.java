/* Stand-in for the platform's display of a content on the card editor: a frame with a help text. */
package ru.weldalix.metainfoadmin.client.common.content;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.content.AbstractContentDisplay;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Контент в редакторе карточки: название, рамка с подсказкой и виджетами контента.
 */
public class DraggableContentDisplay extends AbstractContentDisplay<UIContext> implements FlowContentDisplay
{
    protected final FlowPanel outer;
    private final Label helpText = new Label();

    public DraggableContentDisplay(ActionContentPanelDisplayFactory contentDisplayFactory)
    {
        outer = contentDisplayFactory.create();
        outer.add(helpText);
        mainPanel.add(outer);
    }

    @Override
    public void setHelpText(String text)
    {
        helpText.setText(text);
    }

    @Override
    protected void addChildWidget(Widget widget)
    {
        outer.add(widget);
    }
}
