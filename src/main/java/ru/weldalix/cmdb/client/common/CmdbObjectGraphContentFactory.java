/*
 * Chooses the presenter for object graph content from a shared setting: with CMDB enabled,
 * creation goes to the default content factory, otherwise the injected do-nothing presenter is
 * returned.
 */
package ru.weldalix.cmdb.client.common;

import com.google.inject.Inject;

import ru.weldalix.common.client.settings.SharedSettingsClientService;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.metainfo.shared.ui.Content;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * Фабрика создания презентера {@link ObjectGraph} графика объекта.
 */
public class CmdbObjectGraphContentFactory<T extends ObjectGraph, C extends Context> extends DefaultContentFactory<T, C>
{
    @Inject
    private SharedSettingsClientService settingsService;
    @Inject
    private EmptyPresenter<T, C> emptyPresenter;

    @Override
    public ContentPresenter<T, C> create(Content content, Context context)
    {
        if (settingsService.isCmdbEnabled())
        {
            return super.create(content, context);
        }
        // The same injected instance comes back on each call while CMDB is off; its class holds no
        // fields, so sharing it is harmless.
        return emptyPresenter;
    }
}
