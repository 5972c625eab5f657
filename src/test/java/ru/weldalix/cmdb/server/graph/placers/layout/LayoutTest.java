/*
 * Checks the graph layouts on small string graphs. CircularClusteringLayout must put one
 * biconnected component on a circle. It must lay out several components as radial trees, with
 * separate parts side by side. OrthogonalTsmLayout, read back through its KGraph nodes, must give
 * every vertex its own padded coordinate.
 */
package ru.weldalix.cmdb.server.graph.placers.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import de.cau.cs.kieler.klay.planar.graph.INode;
import edu.uci.ics.jung.graph.UndirectedGraph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

/** The layouts: one bicomponent on a circle, several as radial trees side by side, the orthogonal layout. */
public class LayoutTest
{
    /**
     * Builds an undirected graph from two-letter strings.
     */
    private static UndirectedGraph<String, Integer> graph(String... edges)
    {
        UndirectedGraph<String, Integer> graph = new UndirectedSparseGraph<>();
        for (String edge : edges)
        {
            // The first letter and the rest are the ends. The edge id is the edge count before
            // adding, so edges are numbered 0, 1, 2 and so on with no duplicates.
            graph.addEdge(graph.getEdgeCount(), edge.substring(0, 1), edge.substring(1));
        }
        return graph;
    }

    @Test
    public void oneBicomponentOnACircle()
    {
        // The square a-b-c-d is a single bicomponent; the test expects its radius to exceed the 50
        // passed in.
        CircularClusteringLayout<String, Integer> layout = new CircularClusteringLayout<>(graph("ab", "bc", "cd",
            "da"), 50, Comparator.naturalOrder());
        Map<String, Point2D> coordinates = layout.proceed();

        assertEquals(4, coordinates.size());
        Point2D centre = new Point2D.Double(layout.getBBoxSize().getWidth() / 2, layout.getBBoxSize().getWidth() / 2);
        double radius = coordinates.get("a").distance(centre);
        assertTrue(radius > 50);
        for (Point2D point : coordinates.values())
        {
            // All four vertices lie at the same distance from the centre, within 1e-6.
            assertEquals(radius, point.distance(centre), 1e-6);
        }
    }

    @Test
    public void severalBicomponentsAsRadialTreesSideBySide()
    {
        // Triangle a-b-c is one bicomponent, the bridge c-d a second, and e-f a separate
        // component.
        Map<String, Point2D> coordinates = new CircularClusteringLayout<>(graph("ab", "bc", "ca", "cd", "ef"), 50,
            Comparator.<String> naturalOrder()).proceed();

        assertEquals(6, coordinates.size());
        Point2D centre = new Point2D.Double((coordinates.get("a").getX() + coordinates.get("b").getX()
            + coordinates.get("c").getX()) / 3, (coordinates.get("a").getY() + coordinates.get("b").getY()
                + coordinates.get("c").getY()) / 3);
        // d hangs off c and lies farther out than twice c's distance from the triangle's centroid.
        assertTrue(coordinates.get("d").distance(centre) > 2 * coordinates.get("c").distance(centre));
        double firstTreeRight = 0;
        for (String v : new String[] { "a", "b", "c", "d" })
        {
            firstTreeRight = Math.max(firstTreeRight, coordinates.get(v).getX());
        }
        // The component e-f is placed entirely to the right of the first tree.
        assertTrue(coordinates.get("e").getX() > firstTreeRight);
        assertTrue(coordinates.get("f").getX() > firstTreeRight);
    }

    @Test
    public void orthogonalLayoutGivesEachVertexACoordinate()
    {
        UndirectedGraph<String, Integer> graph = graph("ab", "bc", "cd");
        OrthogonalTsmLayout<String, Integer> layout = new OrthogonalTsmLayout<>(graph);
        layout.setPaddings(10, 10, 20, 20);
        layout.proceed();

        Set<String> vertices = new HashSet<>();
        Set<Point2D> points = new HashSet<>();
        for (INode node : layout.getKGraph().getNodes())
        {
            vertices.add(layout.getVertex(node));
            Point2D point = layout.getCoordinate(node);
            assertNotNull(point);
            // The paddings keep every node at x of at least 20 and y of at least 10.
            assertTrue(point.getX() >= 20 && point.getY() >= 10);
            points.add(point);
        }
        assertEquals(new HashSet<>(graph.getVertices()), vertices);
        // Point2D equality compares coordinates, so four distinct points mean that no two vertices
        // share a position.
        assertEquals(4, points.size());
    }
}
