/* Stand-in for the platform's graph library: a bicomponent on a circle. */
package ru.weldalix.graph.algorithms.layouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import edu.uci.ics.jung.algorithms.layout.PolarPoint;
import ru.weldalix.graph.algorithms.datastruct.GraphBicomponent;
import ru.weldalix.graph.algorithms.datastruct.VertexType;

/**
 * Puts the bicomponent's vertices, but the one shared with its parent, in their natural order on a circle centred at
 * the origin, two element sizes apart; a single vertex goes to the centre.
 */
public class CircularBicomponentLayout<V extends Comparable<? super V>, E> extends AbstractGraphLayout<V, E>
{
    private final GraphBicomponent<V, E> bicomponent;
    private final double elementSize;
    /** Angle of the first vertex. */
    protected double startAngle;
    private final List<V> orderedVertices = new ArrayList<>();
    private final Map<V, PolarPoint> polars = new HashMap<>();

    public CircularBicomponentLayout(GraphBicomponent<V, E> bicomponent, double elementSize)
    {
        super(null);
        this.bicomponent = bicomponent;
        this.elementSize = elementSize;
        for (V v : bicomponent.getVertices())
        {
            if (bicomponent.getVertexType(v) != VertexType.ANCESTOR)
            {
                orderedVertices.add(v);
            }
        }
        Collections.sort(orderedVertices);
    }

    @Override
    protected void execute()
    {
        int n = orderedVertices.size();
        double radius = n > 1 ? elementSize / Math.sin(Math.PI / n) : 0;
        for (int i = 0; i < n; i++)
        {
            PolarPoint polar = new PolarPoint(startAngle + 2 * Math.PI * i / n, radius);
            polars.put(orderedVertices.get(i), polar);
            coordinates.put(orderedVertices.get(i), PolarPoint.polarToCartesian(polar));
        }
        bBoxSize.setSize(2 * radius, 2 * radius);
    }

    public GraphBicomponent<V, E> getBicomponent()
    {
        return bicomponent;
    }

    public List<V> getOrderedVertices()
    {
        return orderedVertices;
    }

    public PolarPoint getPolar(V vertex)
    {
        return polars.get(vertex);
    }
}
