/*
 * Configures dependency injection for the object graph content: it binds the graph presenters, the
 * display implementation and a singleton message bundle, and installs a content-factory module for
 * network schemes and one for relation schemes. Each installed module pairs a content class and
 * DynaContext with a CmdbObjectGraphContentFactory type and a presenter type. An eager singleton
 * initializer then registers a provider for each scheme type in an injected map keyed by content
 * class. Each provider returns an async provider of the matching factory.
 */
package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.inject.client.AsyncProvider;
import com.google.inject.Inject;
import com.google.inject.TypeLiteral;

import java.util.Map;

import javax.inject.Singleton;

import ru.weldalix.cmdb.client.common.CmdbObjectGraphContentFactory;
import ru.weldalix.cmdb.client.common.EmptyPresenter;
import ru.weldalix.cmdb.client.operator.dynaform.content.graph.relationscheme.RelationSchemePresenter;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.dynaform.client.content.factory.ContentFactoryGinModule;
import ru.weldalix.dynaform.client.content.factory.IContentPresenterProvider;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * Гин модуль для создания представления контентов с заданным
 * {@link ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphPresenter} как презентером
 *
 */
public class GraphContentGinModule extends AbstractGinModule
{
    @Override
    protected void configure()
    {
        bind(ObjectGraphPresenter.class);
        bind(RelationSchemePresenter.class);
        bind(ObjectGraphDisplay.class).to(ObjectGraphDisplayImpl.class);
        bind(ObjectGraphDynaformMessages.class).in(Singleton.class);
        // Anonymous TypeLiteral subclasses keep the generic arguments, so each parameterized
        // EmptyPresenter gets a binding of its own.
        bind(new TypeLiteral<EmptyPresenter<NetworkScheme, DynaContext>>(){});
        bind(new TypeLiteral<EmptyPresenter<RelationScheme, DynaContext>>(){});

        // Network schemes use the generic ObjectGraphPresenter, parameterized by the content type,
        // while relation schemes below use the dedicated RelationSchemePresenter.
        install(ContentFactoryGinModule.create(NetworkScheme.class, DynaContext.class)
            .setFactory(new TypeLiteral<CmdbObjectGraphContentFactory<NetworkScheme, DynaContext>>(){})
            .setPresenter(new TypeLiteral<ObjectGraphPresenter<NetworkScheme>>(){}));
        install(ContentFactoryGinModule.create(RelationScheme.class, DynaContext.class)
                .setFactory(new TypeLiteral<CmdbObjectGraphContentFactory<RelationScheme, DynaContext>>(){})
                .setPresenter(RelationSchemePresenter.class));
        // Eager, so the injector creates the initializer and runs its injected init as soon as it
        // is built, without anyone requesting it.
        bind(GraphContentPresenterProviderMapInitializer.class).asEagerSingleton();
    }

    /**
     * Провайдер фабрики графика объекта
     * 
     */
    public static class GraphContentPresenterProvider<C extends ObjectGraph>
            implements IContentPresenterProvider<C, DynaContext>
    {
        /** Фабрика создания презентера графика объекта */
        @Inject
        private AsyncProvider<CmdbObjectGraphContentFactory<C, DynaContext>> provider;

        /**
         * Hands back the async provider itself rather than a factory; the factory is only produced
         * when a caller requests it through the provider's asynchronous callback.
         */
        public AsyncProvider<CmdbObjectGraphContentFactory<C, DynaContext>> get()
        {
            return provider;
        }
    }

    /**
     * Инициализатор карты, ассоциирующей тип контента с фабрикой презентера
     * 
     */
    public static class GraphContentPresenterProviderMapInitializer
    {
        /** Коллекция-хранилище фабрик для представления контентов конкретного типа */
        @Inject
        private Map<Class<?>, IContentPresenterProvider<?,? extends DynaContext>> providers;

        /** Фабрика создания презентера графика-нетворка */
        @Inject
        private GraphContentPresenterProvider<NetworkScheme> networkSchemeProvider;
        /** Фабрика создания презентера графика-отношения */
        @Inject
        private GraphContentPresenterProvider<RelationScheme> relationSchemeProvider;

        /**
         * Ассоциирует тип контента с фабрикой презентера
         */
        @Inject
        public void init()
        {
            // Keyed by content class, so a later put for the same class replaces the provider
            // stored here.
            providers.put(NetworkScheme.class, networkSchemeProvider);
            providers.put(RelationScheme.class, relationSchemeProvider);
        }
    }
}
