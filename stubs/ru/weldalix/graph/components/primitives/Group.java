/* Stand-in for the platform's graph library: a group of primitives. */
package ru.weldalix.graph.components.primitives;

/** A group of primitives moved to (x, y). */
public class Group extends Primitive
{
    private final double x;
    private final double y;

    public Group(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }
}
