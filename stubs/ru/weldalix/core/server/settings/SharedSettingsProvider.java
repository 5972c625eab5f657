/* Stand-in for the platform's provider of a setting passed to the client. */
package ru.weldalix.core.server.settings;

import ru.weldalix.commons.shared.utils.Pair;

/**
 * Настройка для клиента: ключ и значение.
 */
public interface SharedSettingsProvider
{
    Pair<String, Object> getSettigns();
}
