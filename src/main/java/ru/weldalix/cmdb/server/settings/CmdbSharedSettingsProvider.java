package ru.weldalix.cmdb.server.settings;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.Pair;
import ru.weldalix.core.server.modules.ModulesService;
import ru.weldalix.core.server.settings.SharedSettingsProvider;

/**
 * Провайдер для передачи настроек модуля на клиент
 */
@Component
public class CmdbSharedSettingsProvider implements SharedSettingsProvider
{
    /** Сервис для работы с модулями */
    @Inject
    private ModulesService modulesService;

    /**
     * @return настройки в формате ключ - {@link Boolean}
     */
    @Override
    public Pair<String, Object> getSettigns()
    {
        return new Pair<String, Object>("cmdbEnabled", modulesService.isInstalled("cmdb"));
    }
}
