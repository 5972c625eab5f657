/*
 * Asks GetGraphRelationsActionHandler which link attributes join the chosen cases and reads each
 * offered relation's title, shaped as attribute/metaclass. Further checks cover narrowing the
 * offer to template relations and two threads sharing one handler with different cases.
 */
package ru.weldalix.cmdb.server.dispatch;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;

import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.core.shared.dto.SimpleDtObject;

/** The relations offered for chosen cases. */
public class GetGraphRelationsActionHandlerTest
{
    private final GetGraphRelationsActionHandler handler =
        new ServerFixture().bean(GetGraphRelationsActionHandler.class);

    @Test
    public void linkAttributesOfChosenCasesByTitle() throws Exception
    {
        // the class stands for its cases; "responsible" points outside them, "ip" is no link
        assertEquals(List.of("Подключён к/Порт", "Порт A/Канал Ethernet", "Порт Z/Канал Ethernet", "Сервисы/Сервер"),
            titles(new GetGraphRelationsAction(Sets.newHashSet(ServerFixture.OBJECT_BASE))));
        // a case stands for itself: services of a server point to no chosen case
        assertEquals(List.of(), titles(new GetGraphRelationsAction(Sets.newHashSet(ServerFixture.SERVER))));

        // The second set limits the offer to the given references; each offered relation's UUID is
        // its reference string.
        List<SimpleDtObject> limited = handler.execute(new GetGraphRelationsAction(
            Sets.newHashSet(ServerFixture.OBJECT_BASE), Sets.newHashSet("objectBase$port@connectToPort")), null).get();
        assertEquals("objectBase$port@connectToPort", limited.get(0).getUUID());
        assertEquals(1, limited.size());
    }

    @Test
    public void concurrentRequestsKeepTheirOwnCases() throws Exception
    {
        // A second thread asks for the server case 2000 times while the main thread asks for
        // objectBase on the same handler. Each side must keep its own answer: none against four.
        FutureTask<Void> cases = new FutureTask<>(() -> {
            for (int i = 0; i < 2000; i++)
                assertEquals(List.of(), titles(new GetGraphRelationsAction(Sets.newHashSet(ServerFixture.SERVER))));
            return null;
        });
        new Thread(cases).start();
        for (int i = 0; i < 2000; i++)
            assertEquals(4, titles(new GetGraphRelationsAction(Sets.newHashSet(ServerFixture.OBJECT_BASE))).size());
        // FutureTask.get rethrows an assertion failure from the other thread, wrapped in an
        // ExecutionException, so that failure fails this test too.
        cases.get();
    }

    private List<String> titles(GetGraphRelationsAction action) throws Exception
    {
        List<String> titles = new ArrayList<>();
        handler.execute(action, null).get().forEach(relation -> titles.add(relation.getTitle()));
        return titles;
    }
}
