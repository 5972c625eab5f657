/*
 * Operator-side CMDB module, identified by the code "cmdb"; its start hook does nothing with the
 * ready state.
 */
package ru.weldalix.cmdb.client.operator;

import ru.weldalix.core.client.AbstractModule;
import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Реализация модуля CMDB для операторской части.
 *
 */
public class CmdbOperatorModuleImpl extends AbstractModule implements CmdbOperatorModule
{

    @Override
    public String getCode()
    {
        return "cmdb";
    }

    @Override
    protected void start(ReadyState state)
    {
    }

}
