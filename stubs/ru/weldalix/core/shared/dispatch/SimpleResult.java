/* Stand-in for the platform's gwt-dispatch result holding one value. */
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;

import net.customware.gwt.dispatch.shared.Result;

/**
 * Результат действия из одного значения.
 */
public class SimpleResult<T extends Serializable> implements Result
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
