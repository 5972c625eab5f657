/*
 * Creates network scheme content and decides, sometimes asynchronously, whether it can be offered
 * for a UI context. isApplicable answers false at once unless CMDB is enabled and the context code
 * is "__window__". It also answers false at once for metaclasses outside the objectBase class.
 * Otherwise it loads the descendant classes of ClassFqn.parse("objectBase", "ethChannelF") and
 * answers true only when the context FQN is among them.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.networkscheme;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;

import java.util.List;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphContentCreator;
import ru.weldalix.cmdb.shared.Constants;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.filters.MetaClassFilters;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Создатель контента типа "Схема сетевых соединений".
 *
 */
public class NetworkSchemeContentCreator extends ObjectGraphContentCreator<NetworkScheme>
{
    @Inject
    public NetworkSchemeContentCreator()
    {
        // Passes the graph XML resource name, the HARDWARE constant and a filter of non-system
        // HARDWARE cases to the base creator.
        super("EthernetScheme.graph.xml", Constants.HARDWARE, MetaClassFilters.and(MetaClassFilters.isNotSystem(),
                MetaClassFilters.caseOf(Constants.HARDWARE.fqnOfClass())));
    }

    @Override
    public void isApplicable(final UIContext context, final AsyncCallback<Boolean> callback)
    {
        if (!(settingsService.isCmdbEnabled() && "__window__".equals(context.getCode())))
        {
            callback.onSuccess(false);
        }
        else
        {
            final ClassFqn fqn = context.getMetainfo().getFqn();
            if (ClassFqn.parse("objectBase").isClassOf(fqn))
            {
                // The caller's callback is answered only when this request returns. A match on any
                // listed class gives true; an empty list or no match gives false.
                metainfoService.getDescendantClasses(ClassFqn.parse("objectBase", "ethChannelF"), true,
                        new BasicCallback<List<MetaClassLite>>()
                {
                    @Override
                    protected void handleSuccess(List<MetaClassLite> value)
                    {
                        for (MetaClassLite metaClassLite : value)
                        {
                            if (fqn.equals(metaClassLite.getFqn()))
                            {
                                callback.onSuccess(true);
                                return;
                            }
                        }
                        callback.onSuccess(false);
                    }
                });
            }
            else
            {
                callback.onSuccess(false);
            }
        }
    }

    @Override
    protected String getDefaultCaption()
    {
        return messages.networkScheme();
    }
}
