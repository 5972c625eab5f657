/*
 * Takes the network scheme creator from the admin client and checks that it is not offered on a
 * channel card. It then fills the creator's case property and checks the generated content: the
 * id's prefix and time part, the schema, the cases in the order chosen, and the update time.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;
import static ru.weldalix.cmdb.server.ServerFixture.SWITCH;

import com.google.common.collect.Lists;
import com.google.inject.TypeLiteral;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.SimpleContentCreatorBase;

/** The network scheme's creator on a channel's card. */
@RunWith(ClientTestRunner.class)
public class ObjectGraphContentCreatorTest
{
    @Test
    public void newNetworkScheme()
    {
        ObjectGraphContentCreator<NetworkScheme> creator = (ObjectGraphContentCreator<NetworkScheme>)ClientFixture
            .admin().get(new TypeLiteral<SimpleContentCreatorBase<NetworkScheme>>()
            {
            });
        ClassFqn channel = ClassFqn.parse("objectBase", "ethChannelF");
        UIContext card = new UIContext("__window__", new MetaClassLite(channel, "Канал", false), "card", null);
        // The channel card is refused: the predicate answers false synchronously.
        assertEquals(false, ClientFixture.applicable(creator, card));

        creator.init(card);
        creator.property.setValue(Lists.newArrayList(dto(SWITCH), dto(SERVER)));
        // The time is taken before getContent, so the id and the update time can both be bounded
        // from below.
        long before = System.currentTimeMillis();
        NetworkScheme content = creator.getContent();

        assertEquals(32, content.getId().length());
        assertTrue(content.getId().startsWith("tabcnt"));
        // After the six-character prefix, the id is parsed as hexadecimal and must not be below
        // the start time in milliseconds; a tail of "3e8", for example, would give 1000.
        assertTrue(Long.parseLong(content.getId().substring(6), 16) >= before);
        assertEquals("EthernetScheme.graph.xml", content.getSchemaName());
        // The cases keep the order they were set in, switch before server.
        assertEquals(Lists.newArrayList(SWITCH, SERVER), content.getDisplayCases());
        assertTrue(content.getUpdateTime() >= before);
    }

    private static DtObject dto(ClassFqn fqn)
    {
        // Builds a DTO for the class, with its case as the title.
        return DtObject.CREATE_FROM_METACLASSLITE.apply(new MetaClassLite(fqn, fqn.getCase(), false));
    }
}
