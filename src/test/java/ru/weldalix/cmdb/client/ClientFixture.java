/*
 * Builds a client-side Guice injector for tests from one cmdb GIN module and the platform GIN
 * module, each wrapped in GinModuleAdapter. An override module sends dispatch actions and the
 * metainfo and settings RPCs to the in-JVM ServerFixture, and another override module puts in the
 * display doubles. admin() and operator() choose the module and the doubles, and both go through
 * the private constructor. The constructor also sets the current user and loads the shared
 * settings, so anything a test gets afterwards starts from a logged-in, loaded client.
 */
package ru.weldalix.cmdb.client;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import com.google.gwt.core.client.GWT;
import com.google.gwt.inject.client.AsyncProvider;
import com.google.gwt.inject.client.GinModule;
import com.google.gwt.inject.client.multibindings.TypeLiterals;
import com.google.gwt.inject.rebind.adapter.GinModuleAdapter;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.Provider;
import com.google.inject.TypeLiteral;
import com.google.inject.util.Modules;

import java.util.Arrays;
import java.util.List;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.cmdb.client.admin.CmdbAdminGinModule;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminAllMessages;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphAdminDisplay;
import ru.weldalix.cmdb.client.common.CmdbObjectGraphContentFactory;
import ru.weldalix.cmdb.client.operator.CmdbOperatorGinModule;
import ru.weldalix.cmdb.client.operator.GraphToolsJS;
import ru.weldalix.cmdb.client.operator.dynaform.content.graph.GraphContentGinModule;
import ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplay;
import ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDynaformMessages;
import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.common.client.settings.SharedSettingsClientService;
import ru.weldalix.common.client.settings.SharedSettingsServiceAsync;
import ru.weldalix.common.server.settings.SharedSettingsServiceImpl;
import ru.weldalix.core.client.PlatformGinModule;
import ru.weldalix.core.client.SecurityHelper;
import ru.weldalix.core.client.content.RaphaelJS;
import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.metainfo.client.AdminMetainfoServiceAsync;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.MetainfoServiceImpl;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.ContentMessages;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.predicates.UIContextPredicate;

/**
 * The module's client as a host joins it, in the JVM: the cmdb GIN modules and the platform's, as Guice modules. The
 * dispatch runs the module's server handlers and the RPC services answer from the server's components (see
 * {@link ServerFixture}); what GIN makes with GWT.create comes from gwtmockito's fakes; the displays are mocks, as
 * there is no DOM here. Started as a host starts: the current user set, the shared settings loaded.
 */
public class ClientFixture
{
    /**
     * Id that content() gives every content; tests compare it with the id the display's element
     * reports and with the id inside the actions the presenters send.
     */
    public static final String ID = "tabcnt00000000000000000000000042";
    /**
     * Login set as the current user in the constructor; the operator test also stores and reads
     * the user's copy of a scheme under it.
     */
    public static final String USER = "employee$1";

    /**
     * One per fixture; the dispatch, the metainfo services and the settings service below all
     * answer from it.
     */
    public final ServerFixture server = new ServerFixture();
    /**
     * Field initialisers run before the constructor body, so the dispatch exists when the rpc
     * module binds it.
     */
    public final ServerDispatch dispatch = new ServerDispatch(server);
    public final Injector injector;

    /**
     * Admin card-editor client: CmdbAdminGinModule, with the graph placeholder display and the
     * property dialog display bound to deep-stub mocks.
     */
    public static ClientFixture admin()
    {
        return new ClientFixture(new CmdbAdminGinModule(), binder ->
        {
            bindMock(binder, ObjectGraphAdminDisplay.class);
            bindMock(binder, PropertyDialogDisplay.class);
        });
    }

    /** A content of the display cases with the fixture's id and the schema its creator names */
    public static <T extends ObjectGraph> T content(T content, ClassFqn... cases)
    {
        content.setId(ID);
        // The schema is chosen by type: a RelationScheme gets the relation schema file and any
        // other graph gets the ethernet one, which matches what the creator tests expect.
        content.setSchemaName(
            content instanceof RelationScheme ? "RelationScheme.graph.xml" : "EthernetScheme.graph.xml");
        content.getDisplayCases().addAll(Arrays.asList(cases));
        return content;
    }

    /**
     * Operator card client: only the graph display is mocked, and the presenters and factories
     * come from CmdbOperatorGinModule.
     */
    public static ClientFixture operator()
    {
        return new ClientFixture(new CmdbOperatorGinModule(), binder ->
        {
            bindMock(binder, ObjectGraphDisplay.class);
            // the adapter leaves eager singletons without a target to GWT.create
            binder.bind(GraphContentGinModule.GraphContentPresenterProviderMapInitializer.class).asEagerSingleton();
            // Each async provider GIN would generate is replaced by one that answers inside the
            // call, so scripts and graph content factories arrive without an extra answering step.
            bindAsync(binder, TypeLiteral.get(GraphToolsJS.class));
            bindAsync(binder, TypeLiteral.get(RaphaelJS.class));
            bindAsync(binder, new TypeLiteral<CmdbObjectGraphContentFactory<NetworkScheme, DynaContext>>()
            {
            });
            bindAsync(binder, new TypeLiteral<CmdbObjectGraphContentFactory<RelationScheme, DynaContext>>()
            {
            });
        });
    }

    /** GIN's AsyncProvider: here the instance at once */
    @SuppressWarnings("unchecked")
    private static <T> void bindAsync(Binder binder, TypeLiteral<T> type)
    {
        // The provider is taken from the binder, so it resolves T through the finished injector,
        // and get() runs only when the AsyncProvider is used.
        Provider<T> provider = binder.getProvider(Key.get(type));
        // The AsyncProvider<T> key has to be built reflectively because T is known only as a
        // TypeLiteral; the unchecked cast is what the annotation covers.
        binder.bind((Key<AsyncProvider<T>>)Key.get(TypeLiterals.newParameterizedType(AsyncProvider.class, type)))
            .toInstance(callback -> callback.onSuccess(provider.get()));
    }

    private static <T> void bindMock(Binder binder, Class<T> type)
    {
        // Deep stubs answer chained calls such as getDisplay().getApplyButton() with further mocks
        // instead of null, so tests can capture handlers registered on them.
        binder.bind(type).toProvider(() -> mock(type, RETURNS_DEEP_STUBS));
    }

    private static <T> void bindGwtCreated(Binder binder, Class<T> type)
    {
        // Under ClientTestRunner, GWT.create returns gwtmockito's fakes; fake messages return
        // their method name, which is why the admin test expects "networkSchemeContentCaption".
        binder.bind(type).toProvider(() -> GWT.create(type));
    }

    private ClientFixture(GinModule module, Module doubles)
    {
        Module rpc = binder ->
        {
            binder.bind(DispatchAsync.class).toInstance(dispatch);
            binder.bind(MetainfoServiceAsync.class).toInstance(new ServerMetainfo());
            binder.bind(AdminMetainfoServiceAsync.class).toInstance(new ServerMetainfo());
            SharedSettingsServiceImpl settings = new SharedSettingsServiceImpl(server.context);
            // The settings callback runs inside the call, so load() in the constructor already has
            // the server's settings when it returns.
            binder.bind(SharedSettingsServiceAsync.class).toInstance(callback -> callback.onSuccess(settings.getSettings()));
            bindGwtCreated(binder, ObjectGraphDynaformMessages.class);
            bindGwtCreated(binder, ObjectGraphAdminAllMessages.class);
            bindGwtCreated(binder, ContentMessages.class);
            bindGwtCreated(binder, GraphToolsJS.Scripts.class);
        };
        // Bindings in rpc and doubles replace any the two GIN modules make; the cmdb module and
        // the platform module are combined as equals, so a binding that both make stops injector
        // creation.
        injector = Guice.createInjector(Modules.override(new GinModuleAdapter(module),
            new GinModuleAdapter(new PlatformGinModule())).with(rpc, doubles));
        // The user is set first and the settings are loaded second, as a host starts; the
        // ReadyState is owned by the fixture and has no follow-up.
        injector.getInstance(SecurityHelper.class).setCurrentUser(new SimpleDtObject(USER, "Оператор"));
        injector.getInstance(SharedSettingsClientService.class).load(new ReadyState(this, null));
    }

    /** What the predicate answers for the context */
    public static Boolean applicable(UIContextPredicate predicate, UIContext context)
    {
        // The one-element array carries the answer out of the anonymous callback; it is filled
        // only if the predicate succeeds synchronously, otherwise null is returned and the tests'
        // assertEquals(false, …) fails.
        Boolean[] result = new Boolean[1];
        predicate.isApplicable(context, new BasicCallback<Boolean>()
        {
            @Override
            protected void handleSuccess(Boolean value)
            {
                result[0] = value;
            }
        });
        return result[0];
    }

    public <T> T get(TypeLiteral<T> type)
    {
        // Lookup by TypeLiteral lets tests ask for generic bindings such as
        // ContentPresenter<NetworkScheme, DynaContext>.
        return injector.getInstance(Key.get(type));
    }

    /** The metainfo services answering as the server's */
    private class ServerMetainfo implements MetainfoServiceAsync, AdminMetainfoServiceAsync
    {
        /**
         * Each of the two bindings creates its own ServerMetainfo, and each wraps a new
         * MetainfoServiceImpl over the server's MetainfoService bean.
         */
        private final MetainfoServiceImpl service = new MetainfoServiceImpl(server.bean(MetainfoService.class));

        @Override
        public void getDescendantClasses(ClassFqn fqn, boolean withSelf,
                AsyncCallback<List<MetaClassLite>> callback)
        {
            // Answered inside the call, unlike dispatch actions, which wait for answer().
            callback.onSuccess(service.getDescendantClasses(fqn, withSelf));
        }

        @Override
        public void getMetaClasses(List<ClassFqn> fqns,
                AsyncCallback<List<MetaClassLite>> callback)
        {
            callback.onSuccess(service.getMetaClasses(fqns));
        }
    }
}
