/* Stand-in for the platform's callback bound to a content's context: holds the given ready state until answered. */
package ru.weldalix.core.client.content;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.mvp.Display;
import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Обработчик ответа сервера в контексте контента. Если задано состояние готовности, оно ждёт ответа.
 */
public class ContextualCallback<T> extends BasicCallback<T>
{
    private final ReadyState readyState;

    public ContextualCallback(Context context, Display display)
    {
        this(context, display, null);
    }

    public ContextualCallback(Context context, Display display, ReadyState readyState)
    {
        super(display);
        this.readyState = readyState;
        if (readyState != null)
        {
            readyState.notReady();
        }
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        release();
    }

    @Override
    public void onSuccess(T result)
    {
        super.onSuccess(result);
        release();
    }

    private void release()
    {
        if (readyState != null)
        {
            readyState.ready();
        }
    }
}
