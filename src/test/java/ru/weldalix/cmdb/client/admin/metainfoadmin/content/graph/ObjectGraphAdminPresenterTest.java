/*
 * Drives the admin placeholder of a network scheme through init, bind and refreshDisplay against a
 * deep-stub display. It checks the help text, which is set before any init, and how the two
 * caption-visibility flags follow the content's showCaption and the form.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import static org.mockito.Mockito.verify;
import static ru.weldalix.cmdb.client.ClientFixture.content;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;

import com.google.inject.TypeLiteral;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/** The placeholder of a network scheme on the card editor: its caption as the content and the form say. */
@RunWith(ClientTestRunner.class)
public class ObjectGraphAdminPresenterTest
{
    @Test
    public void caption()
    {
        ContentPresenter<NetworkScheme, UIContext> placeholder = ClientFixture.admin()
            .get(new TypeLiteral<ContentPresenter<NetworkScheme, UIContext>>()
            {
            });
        NetworkScheme content = content(new NetworkScheme(), SERVER);
        content.setCaption("Сеть");
        ObjectGraphAdminDisplay display = (ObjectGraphAdminDisplay)placeholder.getDisplay();
        // Verified before init, so the presenter sets the help text when it is created.
        verify(display).setHelpText("networkSchemeContentCaption");

        placeholder.init(content, context("card"));
        placeholder.bind();
        verify(display).setCaption("Сеть");
        // On the card the second flag is true; it turns false on the new-entry form below, while
        // the first flag follows showCaption.
        verify(display).setCaptionVisible(true, true);

        placeholder.init(content, context("newEntryForm"));
        placeholder.refreshDisplay();
        verify(display).setCaptionVisible(true, false);

        content.setShowCaption(false);
        placeholder.init(content, context("card"));
        placeholder.refreshDisplay();
        // With showCaption off on the card, the pair becomes (false, true).
        verify(display).setCaptionVisible(false, true);
    }

    private static UIContext context(String form)
    {
        // Editor context for the server class with the form name given; the two tests' forms are
        // "card" and "newEntryForm".
        return new UIContext("__window__", new MetaClassLite(SERVER, "Сервер", false), form, null);
    }
}
