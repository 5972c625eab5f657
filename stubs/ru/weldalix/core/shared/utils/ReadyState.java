/* Stand-in for the platform's ready state: counts what is pending. */
package ru.weldalix.core.shared.utils;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.core.shared.HasReadyState.IReadyCallback;

/**
 * Счётчик ожидаемого. {@link #notReady()} добавляет ожидание, {@link #ready()} снимает; когда ожиданий не осталось,
 * вызываются обработчики {@link #ready(IReadyCallback)} и снимается ожидание с родительского состояния.
 */
public class ReadyState
{
    private final ReadyState parent;
    private final List<IReadyCallback> callbacks = new ArrayList<IReadyCallback>();
    private int pending;

    /**
     * @param owner кто ждёт
     * @param parent состояние, которое ждёт этого (может быть null)
     */
    public ReadyState(Object owner, ReadyState parent)
    {
        this.parent = parent;
    }

    public void notReady()
    {
        if (pending++ == 0 && parent != null)
        {
            parent.notReady();
        }
    }

    public void ready()
    {
        if (--pending == 0)
        {
            List<IReadyCallback> toCall = new ArrayList<IReadyCallback>(callbacks);
            callbacks.clear();
            for (IReadyCallback callback : toCall)
            {
                callback.onReady();
            }
            if (parent != null)
            {
                parent.ready();
            }
        }
    }

    /**
     * Вызвать обработчик, когда всё будет готово (сразу, если уже готово).
     */
    public void ready(IReadyCallback callback)
    {
        if (pending == 0)
        {
            callback.onReady();
        }
        else
        {
            callbacks.add(callback);
        }
    }
}
