/*
 * GIN injector built from the admin module's bindings that hands out the admin module instance.
 */
package ru.weldalix.cmdb.client.admin;

import com.google.gwt.inject.client.GinModules;
import com.google.gwt.inject.client.Ginjector;

@GinModules(CmdbAdminGinModule.class)
public interface CmdbAdminGinjector extends Ginjector
{
	CmdbAdminModule cmdbAdminModule();
}
