/* Stand-in for the platform's RPC service of metaclasses. */
package ru.weldalix.metainfo.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Метаклассы для клиента.
 */
@RemoteServiceRelativePath("metainfo")
public interface MetainfoService extends RemoteService
{
    /**
     * Потомки метакласса (все уровни).
     *
     * @param withSelf вместе с самим метаклассом
     */
    List<MetaClassLite> getDescendantClasses(ClassFqn fqn, boolean withSelf);

    /**
     * Метаклассы по именам.
     */
    List<MetaClassLite> getMetaClasses(List<ClassFqn> fqns);
}
