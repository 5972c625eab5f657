/*
 * Runs GetGraphActionHandler against a new ServerFixture for each test method, since JUnit builds
 * a new test instance per method. Objects are linked through port and channel helpers that set
 * PARENT, and contents come from network() and relations(). script() runs the action and returns
 * the Raphael script. count() counts the script's lines, so assertions read images as drawn
 * objects, paths as drawn links and text lines as labels. Two tests call the renderer or the
 * handler directly, for sizes and for a failing schema name.
 */
package ru.weldalix.cmdb.server.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.weldalix.cmdb.server.ServerFixture.CHANNEL;
import static ru.weldalix.cmdb.server.ServerFixture.EMPLOYEE;
import static ru.weldalix.cmdb.server.ServerFixture.HARDWARE;
import static ru.weldalix.cmdb.server.ServerFixture.OBJECT_BASE;
import static ru.weldalix.cmdb.server.ServerFixture.PORT;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;
import static ru.weldalix.cmdb.server.ServerFixture.SERVICE;
import static ru.weldalix.cmdb.server.ServerFixture.SWITCH;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.cmdb.server.graph.renderer.HTMLRaphaelGraphRenderer;
import ru.weldalix.cmdb.shared.dispatch.GetGraphAction;
import ru.weldalix.cmdb.shared.dispatch.GetGraphResponse;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.server.catalog.SystemIconCatalogItem;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.primitives.Circle;
import ru.weldalix.graph.components.primitives.Group;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/** The network and relation schemes built from their schemas and rendered as a Raphael script. */
public class GetGraphActionHandlerTest
{
    /**
     * The graph id; the renderer test below expects its paper variable to be r0042, matching the
     * id's last digits.
     */
    private static final String ID = "tabcnt00000000000000000000000042";
    /**
     * Schema names passed in the action; an unknown one fails, as the last test shows.
     */
    private static final String NETWORK = "EthernetScheme.graph.xml";
    private static final String RELATIONS = "RelationScheme.graph.xml";

    private final ServerFixture fixture = new ServerFixture();
    private final GetGraphActionHandler handler = fixture.bean(GetGraphActionHandler.class);

    @Test
    public void networkSchemeOfADevice() throws Exception
    {
        AbstractBO sw = fixture.bo("sw", SWITCH, "sw");
        AbstractBO srv1 = fixture.bo("srv1", SERVER, "srv1");
        AbstractBO srv2 = fixture.bo("srv2", SERVER, "srv2");
        // Only the switch's port names the other end; one direction is enough to draw the pair.
        port("sw-1", sw).set("connectToPort", port("srv1-1", srv1));
        port("sw-2", sw).set("connectToPort", port("srv2-1", srv2));
        port("sw-3", sw);

        String script = script(NETWORK, network(SWITCH, SERVER), "sw");

        // Three devices become three images, and two connected port pairs become two paths. The
        // unconnected sw-3 leaves no label, as the checks below show.
        assertEquals(3, count(script, ".image('"));
        assertEquals(2, count(script, ".path('"));
        for (String port : new String[] { "sw-1", "srv1-1", "sw-2", "srv2-1" })
        {
            assertTrue(port, script.contains("'" + port + "');"));
        }
        assertFalse(script.contains("'sw-3'"));
    }

    @Test
    public void networkSchemeReachesADeviceOfTheHardwareCaseItself() throws Exception
    {
        AbstractBO hardware = fixture.bo("hw", HARDWARE, "hw");
        port("sw-1", fixture.bo("sw", SWITCH, "sw")).set("connectToPort", port("hw-1", hardware));

        // With Hardware among the display cases, an object whose case is Hardware itself is drawn,
        // not only objects of its sub-cases.
        assertTrue(script(NETWORK, network(SWITCH, HARDWARE), "sw").contains("node.id = 'hw';"));
    }

    @Test
    public void networkSchemeOfAnObjectHoldingChannels() throws Exception
    {
        AbstractBO holder = fixture.bo("holder", SERVICE, "holder");
        channel("ch1", holder, port("srv1-1", fixture.bo("srv1", SERVER, "srv1")),
            port("srv2-1", fixture.bo("srv2", SERVER, "srv2")));
        channel("ch2", holder, port("srv3-1", fixture.bo("srv3", SERVER, "srv3")),
            port("sw-1", fixture.bo("sw", SWITCH, "sw")));

        // Only servers are displayed, so the three servers become images and neither the holder
        // nor sw does. Only ch1, whose two ends are both servers, becomes a path. srv3 is still
        // drawn, although its one channel leads to the hidden switch.
        String script = script(NETWORK, network(SERVER), "holder");

        assertEquals(3, count(script, ".image('"));
        assertTrue(script.contains("node.id = 'srv3';"));
        assertFalse(script.contains("node.id = 'sw';"));
        assertEquals(1, count(script, ".path('"));
    }

    @Test
    public void relationScheme() throws Exception
    {
        AbstractBO server = fixture.bo("srv", SERVER, "srv");
        server.set("services", Arrays.asList(fixture.bo("svc1", SERVICE, "svc1"), fixture.bo("svc2", SERVICE, "svc2")));
        server.set("responsible", fixture.bo("boss", EMPLOYEE, "boss"));
        // Four ports of srv chained p1→p2→p3→p4 through connectToPort.
        port("p1", server).set("connectToPort", port("p2", server).set("connectToPort", port("p3", server)
            .set("connectToPort", port("p4", server))));
        RelationScheme content = relations(1, "objectBase$server@services", "objectBase$server@responsible",
            "objectBase$port@connectToPort");

        String script = script(RELATIONS, content, "srv");
        // From srv at one hop: srv, svc1 and svc2 with two service links. boss is reached through
        // a chosen relation but is left out, because employee is not a display case. The ports are
        // children of srv, not linked to it by a chosen relation.
        assertEquals(3, count(script, ".image('"));
        assertEquals(2, count(script, ".path('"));
        assertFalse(script.contains("'boss'"));

        content.setHops(2);
        script = script(RELATIONS, content, "p1");
        // At two hops from p1 the chain stops at p3: three images and two paths, with p4 three
        // links away.
        assertEquals(3, count(script, ".image('"));
        assertEquals(2, count(script, ".path('"));
        assertFalse(script.contains("'p4'"));

        script = script(RELATIONS, content, "p4");
        // Nothing is drawn from p4 but itself, because the one link touching it starts at p3:
        // links are followed only from the object that holds them.
        assertEquals(1, count(script, ".image('"));
        assertEquals(0, count(script, ".path('"));

        // Replaces the objectBase display case that relations() put first. With service as the
        // only display case, two images and no path remain.
        content.getDisplayCases().set(0, SERVICE);
        script = script(RELATIONS, content, "srv");
        assertEquals(2, count(script, ".image('"));
        assertEquals(0, count(script, ".path('"));

        content.getDisplayCases().add(EMPLOYEE);
        // Adding employee lets boss, reached through responsible, appear.
        assertTrue(script(RELATIONS, content, "srv").contains("node.id = 'boss';"));
    }

    @Test
    public void script() throws Exception
    {
        AbstractBO server = fixture.bo("srv", SERVER, "srv");
        server.set("services", Arrays.asList(fixture.bo("svc", SERVICE, "svc")));
        IPrefixObjectLoaderService loader = fixture.bean(IPrefixObjectLoaderService.class);
        // srv gets a system icon whose catalog code is also given to the stored file; svc gets
        // none.
        server.set("system_icon", loader.add(new SystemIconCatalogItem("icon", "icon")));
        loader.add(new File("picture", "server.png", "icon", new byte[0]));

        GetGraphResponse response = handler.execute(new GetGraphAction("srv", RELATIONS,
            relations(1, "objectBase$server@services")), null);
        String script = response.getRaphaelGraph();

        // The paper is created as Raphael(id, width, height); the response gives the same two
        // numbers with px appended.
        Matcher raphael = Pattern.compile("Raphael\\('" + ID + "', ([\\d.]+), ([\\d.]+)\\)").matcher(script);
        assertTrue(raphael.find());
        assertEquals(raphael.group(1) + "px", response.getWidth());
        assertEquals(raphael.group(2) + "px", response.getHeight());
        // srv's icon resolves to the stored file's download link, while svc falls back to the
        // default picture. The script writes the slash as \/, so the Java literal needs \\/.
        assertEquals(1, count(script, ".image('download?uuid=picture'"));
        assertEquals(1, count(script, ".image('..\\/default-object.png'"));
        // Both parts must be on one line: a text call and the label 'srv'.
        assertEquals(1, count(script, ".text(", "'srv');"));
        assertEquals(1, count(script, ".text(", "'svc');"));
        assertEquals(1, count(script, ".path('M"));
    }

    @Test
    public void scriptOfACircleInAGroupMovedAlongOneAxis() throws Exception
    {
        BOGraph graph = new BOGraph();
        graph.setId(ID);
        Group group = new Group(5, 0);
        group.addChild(new Circle(1, 2, 3));
        graph.addChild(group);

        String script = new HTMLRaphaelGraphRenderer().render(graph);
        // The circle keeps its own coordinates, written as doubles.
        assertEquals(1, count(script, " = r0042.circle(1.0, 2.0, 3.0);"));
        assertEquals(1, count(script, "var " + group.getId() + " = r0042.set();"));
        // The group becomes a set moved by the group's offset (5, 0) rather than by moving each
        // child.
        assertEquals(1, count(script, group.getId() + ".translate(5.0, 0.0);"));
    }

    @Test
    public void emptySchemeKeepsAPositiveSize() throws Exception
    {
        fixture.bo("sw", SWITCH, "sw");
        GetGraphResponse response = handler.execute(new GetGraphAction("sw", NETWORK, network(SWITCH)), null);
        // sw has no ports, yet the response still reports 50.0px each way instead of zero.
        assertEquals("50.0px", response.getWidth());
        assertEquals("50.0px", response.getHeight());
    }

    @Test(expected = FxException.class)
    public void unknownSchemaFails() throws Exception
    {
        fixture.bo("srv", SERVER, "srv");
        handler.execute(new GetGraphAction("srv", "Unknown.graph.xml", relations(1)), null);
    }

    private String script(String schema, ObjectGraph content, String uuid) throws Exception
    {
        return handler.execute(new GetGraphAction(uuid, schema, content), null).getRaphaelGraph();
    }

    /**
     * The device is the port's parent, which the network scheme relies on to tie ports to devices.
     */
    private AbstractBO port(String title, AbstractBO device)
    {
        return fixture.bo(title, PORT, title).set(AbstractBO.PARENT, device);
    }

    private void channel(String title, AbstractBO holder, AbstractBO portA, AbstractBO portZ)
    {
        // The holder is the channel's parent; the channel's two ends are set through portA and
        // portZ.
        fixture.bo(title, CHANNEL, title).set(AbstractBO.PARENT, holder).set("portA", portA).set("portZ", portZ);
    }

    private static NetworkScheme network(ClassFqn... cases)
    {
        NetworkScheme content = new NetworkScheme();
        content.setId(ID);
        content.getDisplayCases().addAll(Arrays.asList(cases));
        return content;
    }

    /**
     * objectBase is always the first display case, which the relation test then overwrites by
     * index; each attribute string is parsed into a relation reference.
     */
    private static RelationScheme relations(long hops, String... attributes)
    {
        RelationScheme content = new RelationScheme();
        content.setId(ID);
        content.getDisplayCases().add(OBJECT_BASE);
        content.setHops(hops);
        for (String attribute : attributes)
        {
            content.getRelations().add(AttrReference.STR_TO_ATTR_TRASFORMER.apply(attribute));
        }
        return content;
    }

    /** How many lines of the script hold all the parts. */
    private static int count(String script, String... parts)
    {
        // Splits the script into lines and keeps those that contain every part. For example,
        // count(script, ".text(", "'srv');") finds only lines with both.
        return (int) script.lines().filter(line -> Arrays.stream(parts).allMatch(line::contains)).count();
    }
}
