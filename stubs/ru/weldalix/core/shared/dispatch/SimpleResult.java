/* Stand-in for the platform's gwt-dispatch result holding one value. */
package ru.weldalix.core.shared.dispatch;

import net.customware.gwt.dispatch.shared.Result;

/**
 * Результат действия из одного значения.
 */
public class SimpleResult<T> implements Result
{
    private T value;

    public SimpleResult()
    {
    }

    public SimpleResult(T value)
    {
        this.value = value;
    }

    public T get()
    {
        return value;
    }
}
