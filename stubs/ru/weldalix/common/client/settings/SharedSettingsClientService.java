/* Stand-in for the platform's client holder of the shared settings, loaded from the server when the host starts. */
package ru.weldalix.common.client.settings;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Настройки, общие для сервера и клиента.
 */
@Singleton
public class SharedSettingsClientService
{
    @Inject
    private SharedSettingsServiceAsync service;

    private HashMap<String, Boolean> settings = new HashMap<String, Boolean>();

    /**
     * Включён ли модуль cmdb (настройка сервера "cmdbEnabled").
     */
    public boolean isCmdbEnabled()
    {
        return Boolean.TRUE.equals(settings.get("cmdbEnabled"));
    }

    /**
     * Загружает настройки с сервера.
     */
    public void load(final ReadyState readyState)
    {
        readyState.notReady();
        service.getSettings(new BasicCallback<HashMap<String, Boolean>>()
        {
            @Override
            protected void handleSuccess(HashMap<String, Boolean> value)
            {
                settings = value;
                readyState.ready();
            }
        });
    }
}
