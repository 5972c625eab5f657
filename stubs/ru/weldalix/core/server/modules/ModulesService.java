/* Stand-in for the platform's licensed modules: the licence here allows no module. */
package ru.weldalix.core.server.modules;

import org.springframework.stereotype.Component;

/**
 * Модули, разрешённые лицензией.
 */
@Component
public class ModulesService
{
    /** Разрешён ли модуль; лицензии здесь нет, ответ всегда false */
    public boolean isInstalled(String code)
    {
        return false;
    }
}
