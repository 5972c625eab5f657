/* Stand-in for the platform's RPC callback: success goes to handleSuccess, a failure is shown on the display. */
package ru.weldalix.core.client.mvp;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Обработчик ответа сервера.
 */
public class BasicCallback<T> implements AsyncCallback<T>
{
    private final Display display;

    public BasicCallback()
    {
        this(null);
    }

    public BasicCallback(Display display)
    {
        this.display = display;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        if (display == null)
        {
            GWT.reportUncaughtException(caught);
        }
        else
        {
            display.addErrorMessage(caught.getMessage());
        }
    }

    @Override
    public void onSuccess(T result)
    {
        handleSuccess(result);
    }

    protected void handleSuccess(T value)
    {
    }
}
