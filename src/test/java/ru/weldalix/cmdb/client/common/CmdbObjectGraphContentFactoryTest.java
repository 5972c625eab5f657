/*
 * Checks that both graph content types get the empty presenters while the module is off. The
 * operator half follows the card's path: the content's class, then the provider from the map the
 * module fills, then the async factory, then the presenter. The admin half takes the factory for
 * RelationScheme straight from the admin injector.
 */
package ru.weldalix.cmdb.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.weldalix.cmdb.client.ClientFixture.content;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;

import com.google.inject.TypeLiteral;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.cmdb.client.admin.metainfoadmin.content.AdminEmptyPresenter;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.dynaform.client.content.factory.IContentPresenterProvider;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/** With the module off (the licence), the factories give the empty presenters. */
@RunWith(ClientTestRunner.class)
public class CmdbObjectGraphContentFactoryTest
{
    @Test
    public void emptyPresentersWhileTheModuleIsOff()
    {
        // operator: through the map the module fills, as the card finds a content's factory
        Map<Class<?>, IContentPresenterProvider<?, ? extends DynaContext>> providers = ClientFixture.operator()
            .get(new TypeLiteral<Map<Class<?>, IContentPresenterProvider<?, ? extends DynaContext>>>()
            {
            });
        // Card context for an object of the server class; the ReadyState is owned by the test and
        // has no follow-up.
        DynaContext card = new DynaContext(new SimpleDtObject("srv", "srv", SERVER), new ReadyState(this, null));
        List<ContentPresenter<?, ?>> presenters = new ArrayList<>();
        for (ObjectGraph content : new ObjectGraph[] { new NetworkScheme(), new RelationScheme() })
        {
            // get() returns the AsyncProvider, whose get(callback) answers inside the call because
            // ClientFixture binds immediate async providers, so each presenter is added during its
            // loop pass.
            providers.get(content.getClass()).get().get(new BasicCallback<DefaultContentFactory<?, ?>>()
            {
                @Override
                protected void handleSuccess(DefaultContentFactory<?, ?> factory)
                {
                    // content() gives the loop's instance the fixture id, the schema for its type
                    // and the SERVER case.
                    presenters.add(factory.create(content(content, SERVER), card));
                }
            });
        }
        // Two presenters show that both callbacks ran before the loop ended.
        assertEquals(2, presenters.size());
        assertTrue(presenters.get(0) instanceof EmptyPresenter && presenters.get(1) instanceof EmptyPresenter);

        // admin
        DefaultContentFactory<RelationScheme, UIContext> factory = ClientFixture.admin()
            .get(new TypeLiteral<DefaultContentFactory<RelationScheme, UIContext>>()
            {
            });
        UIContext editor = new UIContext("__window__", new MetaClassLite(SERVER, "Сервер", false), "card", null);
        // The admin factory also gives its empty presenter, here for a relation scheme on the card
        // editor.
        assertTrue(factory.create(content(new RelationScheme(), SERVER), editor) instanceof AdminEmptyPresenter);
    }
}
