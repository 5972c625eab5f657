/*
 * Checks the shared helpers the schemes rest on. These are reading of schema XML attributes,
 * padding strings, title comparators and placer sorting controlled by a clazz attribute naming a
 * controller. They also include parents of wrapped business objects and BBOX arithmetic. The XML
 * nodes come from node(), and the images with titles come from image().
 */
package ru.weldalix.cmdb.server.graph.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;

import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.controllers.GraphPlacerControllerBase;
import ru.weldalix.cmdb.server.graph.placers.GraphPlacer;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.graph.components.primitives.Image;
import ru.weldalix.graph.components.primitives.Primitive;

/**
 * The rules the schemes rest on: schema attributes, paddings, ordering by title, bounding boxes, parents of wrapped
 * objects.
 */
public class GraphRulesTest
{
    /** A placer's controller that turns the sorting off */
    public static class UnsortedController extends GraphPlacerControllerBase
    {
        /**
         * The placer uses this answer to decide whether it sorts by title before placing.
         */
        @Override
        public boolean isSortingSupported()
        {
            return false;
        }
    }

    @Test
    public void schemaAttributes() throws Exception
    {
        Node node = node("<operation size='5' koeff='x'/>");
        GraphOperationUtil util = new GraphOperationUtil();

        // Arguments are node, name, whether the attribute is mandatory, and the default: a present
        // value wins, and a missing optional attribute gives the default.
        assertEquals(5, util.readIntAttr(node, "size", true, 7));
        assertEquals(7, util.readIntAttr(node, "missing", false, 7));
        assertEquals(0.5, util.readDoubleAttr(node, "missing", false, 0.5), 0);
        // A missing mandatory attribute fails, and a value that is not a number fails even when
        // the attribute is optional.
        assertFails(() -> util.readStringAttr(node, "missing", true, null), "Mandatory attribute 'missing'");
        assertFails(() -> util.readDoubleAttr(node, "koeff", false, 0), "has invalid value: 'x'");
    }

    @Test
    public void paddings()
    {
        // Keys are matched without regard to case, as space-separated key:value pairs.
        PaddingsWrapper paddings = new PaddingsWrapper("t:1 B:2 L:3 R:4");

        assertEquals(1, paddings.top(), 0);
        assertEquals(2, paddings.getPadding(PaddingsWrapper.Paddings.B), 0);
        assertEquals(3, paddings.getPadding("l"), 0);
        assertEquals(4, paddings.right(), 0);
        // Printed in the order T R B L with two decimals, whatever order was given.
        assertEquals("T:1.00 R:4.00 B:2.00 L:3.00", paddings.getPaddingsString());
        // A padding never set reads as zero.
        assertEquals(0, new PaddingsWrapper().bottom(), 0);
    }

    @Test
    public void primitivesByTitle()
    {
        Primitive upper = image("B");
        Primitive lower = image("a");

        // Compared by character code, B (66) sorts before a (97); ignoring case, b sorts after a.
        assertTrue(PrimitiveTitleComparator.BY_TITLE_COMPARATOR.compare(upper, lower) < 0);
        assertTrue(PrimitiveTitleComparator.BY_TITLE_IGNORE_CASE_COMPARATOR.compare(upper, lower) > 0);
    }

    @Test
    public void placerSortsByTitleUnlessItsControllerTurnsSortingOff() throws Exception
    {
        ServerFixture fixture = new ServerFixture();
        List<Primitive> placed = new ArrayList<>();
        // The anonymous placer only records the list place() receives, so the order it was handed
        // can be checked.
        GraphPlacer<Object, Object> placer = new GraphPlacer<Object, Object>()
        {
            @Override
            protected void place(List<Primitive> primitives)
            {
                placed.addAll(primitives);
            }
        };
        // Autowiring from the fixture's context injects what the placer needs to build its
        // controller.
        fixture.context.getAutowireCapableBeanFactory().autowireBean(placer);
        Primitive b = image("b");
        Primitive a = image("a");

        placer.init(null, null, node("<placer/>"));
        placer.operate(List.of(b, a));
        // With no clazz attribute the placer sorts by title, turning b, a into a, b.
        assertEquals(List.of(a, b), placed);

        placed.clear();
        // init runs again on the same placer, now naming the nested controller by its binary name;
        // with sorting off, the order is kept.
        placer.init(null, null, node("<placer clazz='" + UnsortedController.class.getName() + "'/>"));
        placer.operate(List.of(b, a));
        assertEquals(List.of(b, a), placed);
    }

    @Test
    public void parentOfAWrappedObject()
    {
        ServerFixture fixture = new ServerFixture();
        AbstractBO port = fixture.bo("sw-1", ServerFixture.PORT, "sw-1")
            .set(AbstractBO.PARENT, fixture.bo("sw", ServerFixture.SWITCH, "sw"));

        // The wrapper's parent is the switch set as the port's PARENT.
        assertEquals("sw", ((IUUIDIdentifiable) GraphBOWrapper.wrap(port).getParent()).getUUID());
    }

    @Test
    public void boundingBox()
    {
        BBOX<Integer> box = new BBOX<>(0, 0, 10, 20);

        assertEquals(Integer.valueOf(5), box.calcCenterX());
        // The corner (10,20) counts as inside only when the flag is false, so with the flag set
        // the border is excluded; the same holds for boxes that only touch at x = 10.
        assertTrue(box.contains(10, 20, false));
        assertFalse(box.contains(10, 20, true));
        assertTrue(box.intersects(new BBOX<>(5, 5, 10, 10), false));
        assertFalse(box.intersects(new BBOX<>(10, 0, 5, 5), true));

        box.extend(new BBOX<>(-5, 0, 5, 30));
        // Extending to the union spans x from -5 to 10 and y from 0 to 30, giving 15 and 30.
        assertEquals(Integer.valueOf(15), box.calcW());
        assertEquals(Integer.valueOf(30), box.calcH());
    }

    private static Node node(String xml) throws Exception
    {
        // Parses the XML and returns its root element, which is what the readers and init take.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
    }

    private static Image image(String title)
    {
        Image image = new Image();
        // The title is set on the wrapper because the comparators and the placer read it from
        // there.
        image.setObject(new GraphBOWrapper(title, "objectBase").setTitle(title));
        return image;
    }

    private static void assertFails(Runnable read, String message)
    {
        try
        {
            read.run();
            // fail() throws an AssertionError, which the FxException catch below does not take, so
            // a read that does not throw still fails the test.
            fail();
        }
        catch (FxException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
