package ru.weldalix.cmdb.shared;

/**
 * Интерфейс с тектом, использумым в диалоге настройки схемы
 * 
 */
public interface ObjectGraphMessages
{
    String hopsCaption();
    String relationFieldCaption();
    String settingFormCaption();
    String showCasesFieldCaption();
}
