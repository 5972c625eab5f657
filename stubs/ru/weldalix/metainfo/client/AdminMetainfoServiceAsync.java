/* Stand-in for the platform's RPC service of metaclasses for the admin side (asynchronous side). */
package ru.weldalix.metainfo.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

public interface AdminMetainfoServiceAsync
{
    void getMetaClasses(List<ClassFqn> fqns, AsyncCallback<List<MetaClassLite>> callback);
}
