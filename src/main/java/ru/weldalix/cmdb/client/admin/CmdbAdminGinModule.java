/*
 * Installs the graph content admin bindings, so the admin injector gets them through this one
 * module.
 */
package ru.weldalix.cmdb.client.admin;

import com.google.gwt.inject.client.AbstractGinModule;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.GraphContentAdminGinModule;

public class CmdbAdminGinModule extends AbstractGinModule
{

	@Override
	protected void configure()
	{
		install(new GraphContentAdminGinModule());
	}

}
