/* Stand-in for the platform's client module that a host starts. */
package ru.weldalix.core.client;

import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Клиентский модуль приложения.
 */
public interface Module
{
    String getCode();

    /**
     * Запуск модуля хостом.
     */
    void init(ReadyState readyState);
}
