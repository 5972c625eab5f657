/* Stand-in for the server side of the platform's metaclass RPC services (operator and admin). */
package ru.weldalix.metainfo.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.metainfo.client.AdminMetainfoService;
import ru.weldalix.metainfo.server.spi.elements.MetaClassImpl;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * The metaclasses for the operator and admin sides, sent as plain MetaClassLite copies.
 */
public class MetainfoServiceImpl extends RemoteServiceServlet implements ru.weldalix.metainfo.client.MetainfoService,
    AdminMetainfoService
{
    private final MetainfoService metainfo;

    public MetainfoServiceImpl(MetainfoService metainfo)
    {
        this.metainfo = metainfo;
    }

    @Override
    public List<MetaClassLite> getDescendantClasses(ClassFqn fqn, boolean withSelf)
    {
        List<MetaClassLite> result = new ArrayList<>();
        ((MetaClassImpl)metainfo.getMetaClass(fqn)).travels(mc -> result.add(lite(mc)));
        return withSelf ? result : new ArrayList<>(result.subList(1, result.size()));
    }

    @Override
    public List<MetaClassLite> getMetaClasses(List<ClassFqn> fqns)
    {
        List<MetaClassLite> result = new ArrayList<>();
        for (ClassFqn fqn : fqns)
        {
            result.add(lite((MetaClassImpl)metainfo.getMetaClass(fqn)));
        }
        return result;
    }

    private static MetaClassLite lite(MetaClassImpl mc)
    {
        return new MetaClassLite(mc.getFqn(), mc.getTitle(), mc.isSystem());
    }
}
