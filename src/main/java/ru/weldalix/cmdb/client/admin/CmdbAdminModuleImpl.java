/*
 * Admin module implementation identified by the code "cmdb". Its start step does no work and
 * leaves the ready state untouched.
 */
package ru.weldalix.cmdb.client.admin;

import ru.weldalix.core.client.AbstractModule;
import ru.weldalix.core.shared.utils.ReadyState;

public class CmdbAdminModuleImpl extends AbstractModule implements CmdbAdminModule
{
	
	@Override
	public String getCode()
	{
		return "cmdb";
	}

	@Override
    protected void start(ReadyState readyState)
    {
		// nothing to do
    }
}
