/*
 * Wires the GIN bindings for the two graph content types, network scheme and relation scheme, on
 * the admin side. Shared pieces come first: one messages instance, the display implementation, and
 * an admin empty presenter for each type. Each type then gets a dynadmin flow that names its
 * content creator, edit presenter, factory and admin presenter. In each flow, the same creator
 * class also serves as the creator predicate, and the two flows mirror each other.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.inject.TypeLiteral;

import javax.inject.Singleton;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.AdminEmptyPresenter;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.networkscheme.EditNetworkSchemeContentPresenter;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.networkscheme.NetworkSchemeAdminPresenter;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.networkscheme.NetworkSchemeContentCreator;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme.EditRelationSchemeContentPresenter;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme.RelationSchemeAdminPresenter;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme.RelationSchemeContentCreator;
import ru.weldalix.cmdb.client.common.CmdbObjectGraphContentFactory;
import ru.weldalix.cmdb.client.common.EmptyPresenter;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.DynadminFlowContentGinModule;

/**
 * Graph content DI module.
 * 
 */
public class GraphContentAdminGinModule extends AbstractGinModule {

    @Override
    protected void configure() {

        // Singleton scope gives every injection point in this injector, such as the edit
        // presenters and the display, the same messages instance.
        bind(ObjectGraphAdminAllMessages.class).in(Singleton.class);

        // Unscoped, so each injection gets a new display instance.
        bind(ObjectGraphAdminDisplay.class).to(ObjectGraphAdminDisplayImpl.class);

        // Anonymous TypeLiteral subclasses keep the generic arguments that erasure would otherwise
        // lose, so each scheme type gets its own empty-presenter binding.
        bind(new TypeLiteral<EmptyPresenter<NetworkScheme, UIContext>>() {})
                .to(new TypeLiteral<AdminEmptyPresenter<NetworkScheme>>() {});

        // Same binding as above for relation schemes, so both graph types resolve to the admin
        // empty presenter.
        bind(new TypeLiteral<EmptyPresenter<RelationScheme, UIContext>>() {})
                .to(new TypeLiteral<AdminEmptyPresenter<RelationScheme>>() {});

        // Network scheme.
        install(DynadminFlowContentGinModule.createFlow(NetworkScheme.class)
                .setContentCreator(NetworkSchemeContentCreator.class)
                .setContentCreatorPredicate(NetworkSchemeContentCreator.class)
                .setEditContentPresenter(EditNetworkSchemeContentPresenter.class)
                .setFactory(new TypeLiteral<CmdbObjectGraphContentFactory<NetworkScheme, UIContext>>() {})
                .setPresenter(NetworkSchemeAdminPresenter.class));

        // Relation scheme.
        install(DynadminFlowContentGinModule.createFlow(RelationScheme.class)
                .setContentCreator(RelationSchemeContentCreator.class)
                .setContentCreatorPredicate(RelationSchemeContentCreator.class)
                .setEditContentPresenter(EditRelationSchemeContentPresenter.class)
                .setFactory(new TypeLiteral<CmdbObjectGraphContentFactory<RelationScheme, UIContext>>() {})
                .setPresenter(RelationSchemeAdminPresenter.class));
    }

}
