/* Stand-in for the platform's RPC service giving the settings that server modules share with the client. */
package ru.weldalix.common.client.settings;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.HashMap;

/**
 * Настройки модулей для клиента: ключ - значение (от каждого SharedSettingsProvider сервера).
 */
@RemoteServiceRelativePath("sharedSettings")
public interface SharedSettingsService extends RemoteService
{
    HashMap<String, Boolean> getSettings();
}
