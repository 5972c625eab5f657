/*
 * Admin presenter for network schemes. All of its behaviour comes from the generic object-graph
 * admin presenter, which this class sets up with the network scheme caption from the admin
 * messages and the "NetworkScheme" string.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.networkscheme;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminAllMessages;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminDisplay;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminPresenter;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;

/**
 * Административный представитель для управления схемами сети
 *
 */
public class NetworkSchemeAdminPresenter extends ObjectGraphAdminPresenter<NetworkScheme>
{
    @Inject
    public NetworkSchemeAdminPresenter(ObjectGraphAdminDisplay display,
                                                EventBus eventBus,
                                                ObjectGraphAdminAllMessages adminMessages)
    {
        // Apart from the generic type, only this caption and string differ from the relation
        // scheme admin presenter.
        super(display, eventBus, adminMessages.networkSchemeContentCaption(), "NetworkScheme");
    }
}
