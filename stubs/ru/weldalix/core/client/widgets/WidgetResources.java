/* Stand-in for the platform's widget styles. */
package ru.weldalix.core.client.widgets;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

/**
 * Стили виджетов; внедряются в страницу при первом обращении.
 */
public interface WidgetResources extends ClientBundle
{
    WidgetResources INSTANCE = inject(GWT.<WidgetResources>create(WidgetResources.class));

    interface All extends CssResource
    {
        String actionBarDisplay();
    }

    interface Buttons extends CssResource
    {
        String gButtonFirst();

        String gButtonLast();

        String toolHideIcon();
    }

    interface Form extends CssResource
    {
        String formTextFieldError();
    }

    static WidgetResources inject(WidgetResources resources)
    {
        resources.all().ensureInjected();
        resources.buttons().ensureInjected();
        resources.form().ensureInjected();
        return resources;
    }

    @Source("all.css")
    All all();

    @Source("buttons.css")
    Buttons buttons();

    @Source("form.css")
    Form form();
}
