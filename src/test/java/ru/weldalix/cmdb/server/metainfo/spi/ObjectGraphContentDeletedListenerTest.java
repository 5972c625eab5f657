/*
 * Checks that publishing an AfterDeletedContentEvent for a graph content removes the stored
 * per-user copies of that content and leaves the copies of other contents in place. It stores
 * copies through UserObjectGraphContentStorageDAO and publishes the event on the fixture's
 * context. It then collects the keys of the values returned by ObjectGraphStorageValueDao and
 * compares them with the expected keys.
 */
package ru.weldalix.cmdb.server.metainfo.spi;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.cmdb.server.graph.service.UserObjectGraphContentStorageDAO;
import ru.weldalix.core.server.metastorage.impl.objectgraph.ObjectGraphStorageValueDao;
import ru.weldalix.metainfo.server.AfterDeletedContentEvent;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/** Deleting a graph content removes the users' copies of it. */
public class ObjectGraphContentDeletedListenerTest
{
    @Test
    public void removesEveryUserCopyOfTheContent()
    {
        ServerFixture fixture = new ServerFixture();
        UserObjectGraphContentStorageDAO storage = fixture.bean(UserObjectGraphContentStorageDAO.class);
        ObjectGraph deleted = content("tabcnt0000000000000000000000000a");
        ObjectGraph kept = content("tabcnt0000000000000000000000000b");
        // This id is the deleted id plus one more character, so the keys of both start with the
        // same text; its surviving copy shows that removal does not go by key prefix alone.
        ObjectGraph longer = content("tabcnt0000000000000000000000000a1");
        // The expected keys show that each copy is keyed by content id, user and the last argument
        // joined with no separator, e.g. "…a" + "user1" + "object".
        storage.get(deleted, "user1", "object");
        storage.get(deleted, "user2", "object");
        storage.get(kept, "user1", "object");
        storage.get(longer, "user1", "object");

        fixture.context.publishEvent(new AfterDeletedContentEvent(deleted));

        List<String> keys = new ArrayList<>();
        // The assertion expects this to list all remaining copies; assertEquals on lists also
        // checks order, so b's copy must come before a1's.
        fixture.bean(ObjectGraphStorageValueDao.class).get("").forEach(value -> keys.add(value.getKey()));
        assertEquals(List.of("tabcnt0000000000000000000000000buser1object", "tabcnt0000000000000000000000000a1user1object"),
            keys);
    }

    private static ObjectGraph content(String id)
    {
        ObjectGraph content = new NetworkScheme();
        content.setId(id);
        return content;
    }
}
