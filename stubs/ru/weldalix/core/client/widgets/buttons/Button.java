/* Stand-in for the platform's button: an icon and a caption inside. */
package ru.weldalix.core.client.widgets.buttons;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;

/**
 * Кнопка.
 */
public class Button extends com.google.gwt.user.client.ui.Button
{
    public Button(String caption)
    {
        setHTML("<div><div class=\"gButtonIcon\"></div><div class=\"gButtonText\">"
                + SafeHtmlUtils.htmlEscape(caption) + "</div></div>");
    }
}
