/*
 * Takes the relation scheme creator from the admin client, checks that it is not offered on a
 * server card, and then builds a content from chosen relations and hops. No cases are set, so the
 * content takes the card's class.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme;

import static org.junit.Assert.assertEquals;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;

import com.google.common.collect.Lists;
import com.google.inject.TypeLiteral;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.SimpleContentCreatorBase;

/** The relation scheme's creator on a server's card: the card's class by default, relations and hops. */
@RunWith(ClientTestRunner.class)
public class RelationSchemeContentCreatorTest
{
    @Test
    public void newRelationScheme()
    {
        RelationSchemeContentCreator creator = (RelationSchemeContentCreator)ClientFixture.admin()
            .get(new TypeLiteral<SimpleContentCreatorBase<RelationScheme>>()
            {
            });
        UIContext card = new UIContext("__window__", new MetaClassLite(SERVER, "Сервер", false), "card", null);
        // The server card is refused: the predicate answers false synchronously.
        assertEquals(false, ClientFixture.applicable(creator, card));

        creator.init(card);
        creator.relations.setValue(Lists.newArrayList("objectBase$server@services"));
        creator.hops.setValue(2L);
        RelationScheme content = creator.getContent();

        assertEquals("RelationScheme.graph.xml", content.getSchemaName());
        // With no cases chosen, the display cases default to the card's class, SERVER.
        assertEquals(Lists.newArrayList(SERVER), content.getDisplayCases());
        // The relation string survives the round trip through AttrReference.
        assertEquals("objectBase$server@services", content.getRelations().iterator().next().toString());
        assertEquals(2, content.getHops());
    }
}
