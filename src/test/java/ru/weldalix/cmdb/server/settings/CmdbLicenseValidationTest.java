/*
 * Tests the cmdb settings provider and the licence warnings on a ServerFixture. One test reads the
 * shared setting pair directly. The other stores a card holding two graph contents, captures
 * System.err while a licence-load event and a metainfo-import event are published, and compares
 * the captured warnings line by line.
 */
package ru.weldalix.cmdb.server.settings;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.core.server.license.AfterLoadLicenseEvent;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.metainfo.server.spi.listeners.AfterLoadMetainfoImportEvent;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfo.shared.ui.Tab;
import ru.weldalix.metainfo.shared.ui.UIContainer;
import ru.weldalix.metainfo.shared.ui.Window;

/** The licence check: the module is off, and graph contents on cards are reported when a licence or metainfo loads. */
public class CmdbLicenseValidationTest
{
    /**
     * JUnit 4 creates a new instance of the test class for each test method, so each test gets its
     * own fixture.
     */
    private final ServerFixture fixture = new ServerFixture();

    @Test
    public void moduleIsOff()
    {
        // The pair's left is the setting key and its right is the value; false marks the module as
        // off.
        assertEquals("cmdbEnabled", fixture.bean(CmdbSharedSettingsProvider.class).getSettigns().left);
        assertEquals(false, fixture.bean(CmdbSharedSettingsProvider.class).getSettigns().getRight());
    }

    @Test
    public void warnsOfEachGraphContentOnEachCard()
    {
        Window card = new Window();
        Tab tab = new Tab();
        // Both contents sit on the one tab of this card, so every expected warning names the same
        // card.
        card.getTabBar().getTab().add(tab);
        tab.getLayout().getContent().add(content(new NetworkScheme(), "Сеть"));
        tab.getLayout().getContent().add(content(new RelationScheme(), "Связи"));
        // The card is saved for ServerFixture.SWITCH; the expected warnings name that class
        // «Коммутатор».
        fixture.bean(MetaStorageService.class).save("metaWindow", new UIContainer(ServerFixture.SWITCH, card));

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on and the stream writes UTF-8, so the Cyrillic warnings reach the buffer
        // whole and decode with the same charset below.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try
        {
            fixture.context.publishEvent(new AfterLoadLicenseEvent(this));
            fixture.context.publishEvent(new AfterLoadMetainfoImportEvent(this));
        }
        finally
        {
            // This is restored in finally so that a failed publish does not leave System.err
            // redirected for later tests.
            System.setErr(err);
        }

        String prefix = "WARN ru.weldalix.cmdb.server.settings.CmdbLicenseValidationListener - Модуль cmdb не разрешён "
            + "лицензией: ";
        // Four lines are expected: each content reported as hidden, then each as not viewable. The
        // regex strips a leading bracketed field and its space from every line, e.g. "[main] WARN
        // …" becomes "WARN …".
        assertEquals(prefix + "контент «Сеть» на карточке класса «Коммутатор» будет скрыт\n"
            + prefix + "контент «Связи» на карточке класса «Коммутатор» будет скрыт\n"
            + prefix + "нет прав на просмотр контента «Сеть» на карточке класса «Коммутатор»\n"
            + prefix + "нет прав на просмотр контента «Связи» на карточке класса «Коммутатор»\n",
            log.toString(StandardCharsets.UTF_8).replaceAll("(?m)^\\[.*?\\] ", ""));
    }

    /**
     * Sets the caption on the given content and returns that same object, so a new NetworkScheme
     * or RelationScheme can be built inline.
     */
    private static ObjectGraph content(ObjectGraph content, String caption)
    {
        content.setCaption(caption);
        return content;
    }
}
