/* Stand-in for the platform's graph library: a circle. */
package ru.weldalix.graph.components.primitives;

/** A circle of radius r centred at (cx, cy). */
public class Circle extends Primitive
{
    private final double cx;
    private final double cy;
    private final double r;

    public Circle(double cx, double cy, double r)
    {
        this.cx = cx;
        this.cy = cy;
        this.r = r;
    }

    public double getCx()
    {
        return cx;
    }

    public double getCy()
    {
        return cy;
    }

    public double getR()
    {
        return r;
    }
}
