/* Stand-in for the platform's RPC service of metaclasses for the admin side. */
package ru.weldalix.metainfo.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Метаклассы для интерфейса администратора.
 */
@RemoteServiceRelativePath("adminMetainfo")
public interface AdminMetainfoService extends RemoteService
{
    /**
     * Метаклассы по именам.
     */
    List<MetaClassLite> getMetaClasses(List<ClassFqn> fqns);
}
