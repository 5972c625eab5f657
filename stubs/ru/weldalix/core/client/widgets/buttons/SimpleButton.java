/* Stand-in for the platform's plain small button. */
package ru.weldalix.core.client.widgets.buttons;

/**
 * Простая кнопка.
 */
public class SimpleButton extends Button
{
    public SimpleButton(String caption)
    {
        super(caption);
        addStyleName("simpleButton");
    }
}
