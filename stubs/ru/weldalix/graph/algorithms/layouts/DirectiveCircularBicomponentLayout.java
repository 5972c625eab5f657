/* Stand-in for the platform's graph library: a bicomponent on a circle turned towards a direction. */
package ru.weldalix.graph.algorithms.layouts;

import ru.weldalix.graph.algorithms.datastruct.GraphBicomponent;

/** A {@link CircularBicomponentLayout} whose first vertex faces back against the direction (towards the parent). */
public class DirectiveCircularBicomponentLayout<V extends Comparable<? super V>, E>
    extends CircularBicomponentLayout<V, E>
{
    public DirectiveCircularBicomponentLayout(GraphBicomponent<V, E> bicomponent, double elementSize,
        double directionAngle)
    {
        super(bicomponent, elementSize);
        startAngle = directionAngle + Math.PI;
    }
}
