/* Stand-in for the platform's base of content creators: the form of a new content (caption, show caption, ...). */
package ru.weldalix.metainfoadmin.client.dynadmin.content.creator;

import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.weldalix.core.client.validation.Processor;
import ru.weldalix.core.client.validation.Validator;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.PropertyBase;
import ru.weldalix.metainfo.shared.ui.FlowContent;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.ContentMessages;

/**
 * Форма создания контента: {@link #init(UIContext)} строит её, {@link #getContent()} даёт новый контент.
 */
public abstract class SimpleContentCreatorBase<T extends FlowContent> implements IsWidget
{
    @Inject
    protected ContentMessages messages;
    @Inject
    protected Provider<T> contentProvider;
    @Inject
    private Processor validation;

    protected final TextBox caption = new TextBox();
    protected UIContext context;
    private final PropertyBase<String> captionProperty = new PropertyBase<String>(caption);
    private final PropertyBase<Boolean> showCaption = new PropertyBase<Boolean>(new CheckBox());
    private final FlowPanel form = new FlowPanel();

    @Override
    public Widget asWidget()
    {
        return form;
    }

    public void fillContent(T content)
    {
        content.setCaption(captionProperty.getValue());
    }

    /**
     * @return новый контент или null, если форма заполнена неверно
     */
    public T getContent()
    {
        return validation.validate() ? getContentInner() : null;
    }

    public void init(UIContext context)
    {
        this.context = context;
        bindPropertiesInner();
    }

    protected <V> void addValidation(Property<V> property, Validator<? super V> validator)
    {
        validation.validate(property, validator);
    }

    protected void addWithMarker(Property<?> property)
    {
        property.setValidationMarker(true);
        form.add(property);
    }

    protected void addWithMarker(String title, Property<?> property)
    {
        property.setCaption(title);
        addWithMarker(property);
    }

    protected void bindPropertiesInner()
    {
        captionProperty.setCaption(messages.caption());
        captionProperty.setValue(getDefaultCaption());
        form.add(captionProperty);
        showCaption.setCaption(messages.showCaption());
        showCaption.setValue(true);
        form.add(showCaption);
    }

    protected abstract String getDefaultCaption();

    protected abstract T getContentInner();

    protected void setShowContentCaption(T content)
    {
        content.setShowCaption(showCaption.getValue());
    }
}
