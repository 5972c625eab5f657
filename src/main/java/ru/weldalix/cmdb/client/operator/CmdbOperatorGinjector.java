package ru.weldalix.cmdb.client.operator;

import com.google.gwt.inject.client.GinModules;
import com.google.gwt.inject.client.Ginjector;

/**
 * Инжектор модуля для операторской части.
 *
 */
@GinModules(CmdbOperatorGinModule.class)
public interface CmdbOperatorGinjector extends Ginjector
{

    /**
     * Модуль CMDB для оператора.
      * {@link CmdbOperatorModuleImpl}
     */
    CmdbOperatorModule cmdbOperatorModule();

}
