package ru.weldalix.cmdb.server.settings;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.license.AfterLoadLicenseEvent;

/**
 * Валидация лицензии для модуля cmdb при загрузке лицензии
 */
@Component
public class CmdbLicenseImportValidationListener extends CmdbLicenseValidationListener<AfterLoadLicenseEvent>
{
    /** Ключ сообщения */
    private static final String MSG = "CmdbLicenseValidation.LicenseImport.hideTheContentBecauseLicenseDisabled";

    /**
     * Конструктор
     */
    public CmdbLicenseImportValidationListener()
    {
        super(MSG);
    }
}
