/* Stand-in for the platform's base of content edit forms: the caption, then the content's own properties. */
package ru.weldalix.metainfoadmin.client.dynadmin.content.forms;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.ui.TextBox;

import javax.inject.Inject;

import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.client.validation.Processor;
import ru.weldalix.core.client.widgets.PropertyBase;
import ru.weldalix.metainfo.shared.ui.FlowContent;
import ru.weldalix.metainfoadmin.client.dynadmin.content.ContentMessages;

/**
 * Форма редактирования контента: {@link #bind()} показывает её; сохранение проверяет значения, записывает их в
 * контент ({@link #updateContent()}) и вызывает команду, заданную в {@link #init}.
 */
public abstract class SimpleEditContentPresenter<T extends FlowContent>
{
    @Inject
    protected Processor validation;
    @Inject
    private ContentMessages messages;

    protected T content;
    private final PropertyDialogDisplay display;
    private final PropertyBase<String> caption = new PropertyBase<String>(new TextBox());
    private Command afterApply;

    protected SimpleEditContentPresenter(PropertyDialogDisplay display, EventBus eventBus)
    {
        this.display = display;
    }

    public void bind()
    {
        bindProperties();
        bindValidators();
        fillDisplayBeforeProfiles();
        display.getApplyButton().addClickHandler(event ->
        {
            if (validation.validate())
            {
                updateContent();
                display.hide();
                afterApply.execute();
            }
        });
        display.getCancelButton().addClickHandler(event -> display.hide());
        display.center();
    }

    public PropertyDialogDisplay getDisplay()
    {
        return display;
    }

    public void init(T content, Command afterApply)
    {
        this.content = content;
        this.afterApply = afterApply;
    }

    protected void bindProperties()
    {
        caption.setCaption(messages.caption());
        caption.setValue(content.getCaption());
    }

    protected void bindValidators()
    {
    }

    protected void fillDisplayBeforeProfiles()
    {
        display.add(caption);
    }

    protected void updateContent()
    {
        content.setCaption(caption.getValue());
    }
}
