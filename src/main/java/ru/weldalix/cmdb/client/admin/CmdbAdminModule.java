/*
 * Admin module type whose default GIN binding is CmdbAdminModuleImpl.
 */
package ru.weldalix.cmdb.client.admin;

import com.google.inject.ImplementedBy;

import ru.weldalix.core.client.Module;

@ImplementedBy(CmdbAdminModuleImpl.class)
public interface CmdbAdminModule extends Module
{
}
