/*
 * Lists what the admin page takes from the injector. For each of the two graph content types it
 * provides a creator, an edit form, a factory, a placeholder presenter and a named applicability
 * predicate, plus the metainfo service and the shared settings. AdminPage calls the placeholder
 * and editor methods through method references, so it asks the injector again at each click
 * instead of holding one instance.
 */
package ru.weldalix.example.client.admin;

import com.google.gwt.inject.client.GinModules;
import com.google.inject.name.Named;

import ru.weldalix.cmdb.client.admin.CmdbAdminGinjector;
import ru.weldalix.common.client.settings.SharedSettingsClientService;
import ru.weldalix.core.client.PlatformGinModule;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.SimpleContentCreatorBase;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.predicates.UIContextPredicate;
import ru.weldalix.metainfoadmin.client.dynadmin.content.forms.SimpleEditContentPresenter;

/**
 * The admin page's injector: the cmdb admin modules and the platform's bindings.
 */
@GinModules(PlatformGinModule.class)
public interface AdminGinjector extends CmdbAdminGinjector
{
    MetainfoServiceAsync metainfoService();

    SimpleContentCreatorBase<NetworkScheme> networkSchemeCreator();

    SimpleEditContentPresenter<NetworkScheme> networkSchemeEditor();

    /**
     * AdminPage uses this factory for every card content that is not a RelationScheme.
     */
    DefaultContentFactory<NetworkScheme, UIContext> networkSchemeFactory();

    ContentPresenter<NetworkScheme, UIContext> networkSchemePlaceholder();

    /**
     * The name picks the predicate bound under "NetworkScheme"; relationSchemePredicate works the
     * same way with its own name.
     */
    @Named("NetworkScheme")
    UIContextPredicate networkSchemePredicate();

    SimpleContentCreatorBase<RelationScheme> relationSchemeCreator();

    SimpleEditContentPresenter<RelationScheme> relationSchemeEditor();

    DefaultContentFactory<RelationScheme, UIContext> relationSchemeFactory();

    ContentPresenter<RelationScheme, UIContext> relationSchemePlaceholder();

    @Named("RelationScheme")
    UIContextPredicate relationSchemePredicate();

    SharedSettingsClientService sharedSettings();
}
