package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

import ru.weldalix.cmdb.shared.ObjectGraphMessages;

/**
 * Advanced messages interface - includes base admin messages.
 *
 */
@LocalizableResource.DefaultLocale("ru")
public interface ObjectGraphAdminAllMessages extends ObjectGraphMessages, Messages {

    /**
     * Network Scheme (Object).
     */
    String networkSchemeContentCaption();

    /**
     * Relation Scheme.
     */
    String relationSchemeContentCaption();

}
