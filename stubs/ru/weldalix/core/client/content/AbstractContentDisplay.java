/* Stand-in for the platform's base display of a content: caption, action bar, the content's widgets, errors. */
package ru.weldalix.core.client.content;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.actionbar.ActionBarDisplay;

/**
 * Базовое представление контента.
 */
public abstract class AbstractContentDisplay<C extends Context> extends Composite implements ContentDisplay
{
    protected final FlowPanel mainPanel = new FlowPanel();
    protected IsWidget actionBarDisplay;
    private final Label caption = new Label();
    private final Label error = new Label();

    protected AbstractContentDisplay()
    {
        caption.setStyleName("contentCaption");
        error.setStyleName("contentError");
        mainPanel.add(caption);
        mainPanel.add(error);
        initWidget(mainPanel);
    }

    @Override
    public void addErrorMessage(String message)
    {
        error.setText(message);
    }

    @Override
    public void setCaption(String text)
    {
        caption.setText(text);
    }

    @Override
    public void setCaptionVisible(boolean showCaption, boolean formShowsCaptions)
    {
        caption.setVisible(showCaption && formShowsCaptions);
    }

    protected void addChildWidget(Widget widget)
    {
        mainPanel.add(widget);
    }

    protected void bindActionBar(ActionBarDisplay actionBar)
    {
        actionBarDisplay = actionBar;
        addChildWidget(actionBar.asWidget());
    }
}
