/* Stand-in for the platform's display that shows nothing. */
package ru.weldalix.core.client.mvp;

import com.google.gwt.user.client.ui.SimplePanel;

/**
 * Пустое представление.
 */
public class EmptyDisplay extends SimplePanel implements Display
{
    private static EmptyDisplay instance;

    public static EmptyDisplay get()
    {
        if (instance == null)
        {
            instance = new EmptyDisplay();
        }
        return instance;
    }

    @Override
    public void addErrorMessage(String message)
    {
    }
}
