/*
 * Admin presenter for relation schemes. All of its logic sits in the generic object-graph admin
 * presenter, which this class sets up with the relation scheme caption from the admin messages and
 * the "RelationScheme" string.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme;

import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminAllMessages;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminDisplay;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminPresenter;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * Административный представитель для управления схемами связей
 *
 */
public class RelationSchemeAdminPresenter extends ObjectGraphAdminPresenter<RelationScheme>
{
    @Inject
    public RelationSchemeAdminPresenter(ObjectGraphAdminDisplay display,
                                                EventBus eventBus,
                                                ObjectGraphAdminAllMessages adminMessages)
    {
        // Apart from the generic type, only this caption and string differ from the network scheme
        // admin presenter.
        super(display, eventBus, adminMessages.relationSchemeContentCaption(), "RelationScheme");
    }
}
