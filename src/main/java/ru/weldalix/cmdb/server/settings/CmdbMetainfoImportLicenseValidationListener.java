/*
 * Concrete listener that runs the base class's ObjectGraph scan after a metainfo import has
 * loaded, using an import-specific message key.
 */
package ru.weldalix.cmdb.server.settings;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.server.spi.listeners.AfterLoadMetainfoImportEvent;

/**
 * Валидация лицензии для модуля cmdb при импорте метаинформации
 */
@Component
public class CmdbMetainfoImportLicenseValidationListener
        extends CmdbLicenseValidationListener<AfterLoadMetainfoImportEvent>
{
    /** Ключ сообщения */
    private static final String MSG = "CmdbLicenseValidation.MetainfoImport.noRights2ViewTheContent";

    /**
     * Конструктор
     */
    public CmdbMetainfoImportLicenseValidationListener()
    {
        // The base class later fills this key with the graph caption and the class title.
        super(MSG);
    }
}
