package ru.weldalix.cmdb.client.operator;

import com.google.inject.ImplementedBy;

import ru.weldalix.core.client.Module;

/**
 * Интерфейс модуля CMDB для операторской части.
 *
 */
@ImplementedBy(CmdbOperatorModuleImpl.class)
public interface CmdbOperatorModule extends Module
{
}
