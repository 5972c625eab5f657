/* Stand-in for the platform's RPC service of metaclasses (asynchronous side). */
package ru.weldalix.metainfo.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

public interface MetainfoServiceAsync
{
    void getDescendantClasses(ClassFqn fqn, boolean withSelf, AsyncCallback<List<MetaClassLite>> callback);

    void getMetaClasses(List<ClassFqn> fqns, AsyncCallback<List<MetaClassLite>> callback);
}
