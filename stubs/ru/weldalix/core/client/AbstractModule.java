/* Stand-in for the platform's base of client modules. */
package ru.weldalix.core.client;

import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Базовый клиентский модуль: запуск передаётся в {@link #start(ReadyState)}.
 */
public abstract class AbstractModule implements Module
{
    @Override
    public void init(ReadyState readyState)
    {
        start(readyState);
    }

    protected abstract void start(ReadyState readyState);
}
