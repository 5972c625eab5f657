/*
 * Lays out a JUNG graph orthogonally with the KIELER planar pipeline. The constructor converts the
 * graph once into a KGraph and records maps from its nodes and edges back to the source ones.
 * execute checks planarity, planarizes, orthogonalizes and compacts, and the compactor leaves
 * coordinates as a node property. getCoordinate reads them, so it needs execute to have run first.
 */
package ru.weldalix.cmdb.server.graph.placers.layout;

import de.cau.cs.kieler.core.util.Pair;
import de.cau.cs.kieler.klay.planar.graph.IEdge;
import de.cau.cs.kieler.klay.planar.graph.IGraph;
import de.cau.cs.kieler.klay.planar.graph.IGraphElement;
import de.cau.cs.kieler.klay.planar.graph.INode;
import de.cau.cs.kieler.klay.planar.orthogonal.ICompactor;
import de.cau.cs.kieler.klay.planar.orthogonal.IOrthogonalizer;
import de.cau.cs.kieler.klay.planar.orthogonal.compaction.HangingTreesExcludingCompactor;
import de.cau.cs.kieler.klay.planar.orthogonal.compaction.OrthogonalQuodCompactorDecorator;
import de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization.OrthogonalRepresentation;
import de.cau.cs.kieler.klay.planar.orthogonal.orthogonalization.QuodOrthogonalizer;
import de.cau.cs.kieler.klay.planar.planarity.EdgeInsertionPlanarization;
import de.cau.cs.kieler.klay.planar.planarity.IPlanarityTester;
import de.cau.cs.kieler.klay.planar.planarity.IPlanarizer;
import de.cau.cs.kieler.klay.planar.planarity.LRPlanarityTester;

import edu.uci.ics.jung.graph.Graph;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weldalix.graph.algorithms.app.GraphUtils;
import ru.weldalix.graph.algorithms.layouts.AbstractGraphLayout;

/**
 * Класс ортогонального размещения с применением TSM-алгоритма
 *
 * @param <V>
 * @param <E>
 */
public class OrthogonalTsmLayout<V extends Comparable<? super V>, E extends Comparable<? super E>>
        extends AbstractGraphLayout<V, E>

{

    /**
     * Built once in the constructor, so later changes to the source graph are not seen by the
     * layout.
     */
    private final IGraph kgraph;
    /**
     * Stays null until execute runs on a graph with more than one node.
     */
    private OrthogonalRepresentation orthogonalRepresentation;
    private final IPlanarityTester tester = new LRPlanarityTester();
    private final IPlanarizer planarizer = new EdgeInsertionPlanarization();
    private final IOrthogonalizer orthogonalizer = new QuodOrthogonalizer();
    private final ICompactor compactor = new OrthogonalQuodCompactorDecorator(
            new HangingTreesExcludingCompactor());
    /**
     * Both maps are filled by buildKGraph and are consulted by getVertex and getEdge when the
     * payload property cannot be used.
     */
    private final Map<INode, V> node2vertex = new HashMap<>();
    private final Map<IEdge, E> kedge2edge = new HashMap<>();

    public OrthogonalTsmLayout(Graph<V, E> graph)
    {
        super(graph);
        kgraph = GraphUtils.buildKGraph(graph, node2vertex, kedge2edge);
    }

    @SuppressWarnings("unchecked")
    public Point2D getCoordinate(INode node)
    {
        Pair<Double, Double> coords = (Pair<Double, Double>) node
                .getProperty(ICompactor.COORDINATES);
        // The offsets are added to the compacted coordinates, e.g. paddings[2]=10, paddings[0]=15
        // and coords (5, 20) give (15, 35); coords is null and this throws if execute has not set
        // COORDINATES on the node.
        return new Point2D.Double(paddings[2] + coords.getFirst(), paddings[0]
                + coords.getSecond());
    }

    @SuppressWarnings("unchecked")
    public E getEdge(IEdge edge)
    {
        try
        {
            return (E) edge.getProperty(IGraphElement.PAYLOAD_PROPERTY);
        }
        catch (ClassCastException e)
        {
            if (kedge2edge.keySet().contains(edge))
            {
                return kedge2edge.get(edge);
            }
            else
            {
                return null;
            }
        }
    }

    public IGraph getKGraph()
    {
        return kgraph;
    }

    public OrthogonalRepresentation getOrthogonalRepresentation()
    {
        return orthogonalRepresentation;
    }

    @SuppressWarnings("unchecked")
    public V getVertex(INode node)
    {
        try
        {
            return (V) node.getProperty(IGraphElement.PAYLOAD_PROPERTY);
        }
        catch (ClassCastException e)
        {
            if (node2vertex.keySet().contains(node))
            {
                return node2vertex.get(node);
            }
            else
            {
                return null;
            }
        }
    }

    @Override
    protected void execute()
    {
        // Reset first so that a repeated execute does not reuse state from an earlier run.
        tester.reset();
        planarizer.reset();
        orthogonalizer.reset();

        // Only graphs with two or more nodes go through the pipeline; an empty graph gets no
        // coordinates and leaves any earlier representation unchanged.
        if (kgraph.getNodeCount() > 1)
        {
            // Each step consumes the previous step's result, so the order of planarize,
            // orthogonalize and compact must be kept.
            List<IEdge> edges = tester.planarSubgraph(kgraph);
            planarizer.planarize(kgraph, edges);
            orthogonalRepresentation = orthogonalizer.orthogonalize(kgraph);
            compactor.compact(kgraph, orthogonalRepresentation);
        }
        else if (kgraph.getNodeCount() == 1)
        {
            // A lone node is placed at the origin so that getCoordinate still finds COORDINATES.
            kgraph.getNodes().iterator().next().setProperty(ICompactor.COORDINATES,
                    new Pair<Double, Double>(0d, 0d));
        }
    }

}
