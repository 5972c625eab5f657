/*
 * onModuleLoad sets a current user on the security helper and then starts the shared flow with the
 * cmdb operator module. The flow passes the card contents to showCard, which fills two sections.
 * For each content, it asks the provider registered for the content's class for a factory and
 * shows that factory's presenter in the first section when the reply arrives. It also inits the
 * injected presenter for the content's scheme type and shows it at once in the second section.
 */
package ru.weldalix.example.client.operator;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;

import java.util.ArrayList;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.example.client.ExamplePage;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * The operator page: the sample object's card contents as the host shows them (through the registered factories),
 * then, behind the licence check, the cmdb presenters from their bindings.
 */
public class OperatorPage extends ExamplePage
{
    private final OperatorGinjector injector = GWT.create(OperatorGinjector.class);

    @Override
    public void onModuleLoad()
    {
        // Set before start, so the user is already in place when the module is initialised and the
        // card is requested.
        injector.securityHelper().setCurrentUser(new SimpleDtObject("employee$1", "Оператор"));
        start(injector.sharedSettings(), injector.cmdbOperatorModule());
    }

    @Override
    protected void showCard(SimpleDtObject object, ArrayList<ObjectGraph> contents)
    {
        // Both sections are attached before the loop, so factory presenters that arrive later
        // still land in the upper section.
        final FlowPanel card = section("Карточка «" + object.getTitle() + "»: контенты через фабрику модуля");
        FlowPanel presenters = section("Презентеры модуля (за проверкой лицензии)");
        for (ObjectGraph content : contents)
        {
            // Each content gets its own context, built from the sample object and the page's ready
            // state.
            final DynaContext context = new DynaContext(object, readyState);
            // The map is keyed by the content's exact runtime class. A content class with no entry
            // gets null from Map.get, and the chained get call then fails.
            injector.presenterProviders().get(content.getClass()).get()
                    .get(new BasicCallback<DefaultContentFactory<?, ?>>()
                    {
                        @Override
                        protected void handleSuccess(DefaultContentFactory<?, ?> factory)
                        {
                            showFromFactory(card, content.getCaption(), factory.create(content, context));
                        }
                    });
            // Everything that is not a RelationScheme is cast to NetworkScheme, so any other
            // ObjectGraph type fails the cast.
            if (content instanceof RelationScheme)
            {
                ContentPresenter<RelationScheme, DynaContext> presenter = injector.relationSchemePresenter();
                presenter.init((RelationScheme)content, context);
                show(presenters, presenter);
            }
            else
            {
                ContentPresenter<NetworkScheme, DynaContext> presenter = injector.networkSchemePresenter();
                presenter.init((NetworkScheme)content, context);
                show(presenters, presenter);
            }
        }
    }
}
