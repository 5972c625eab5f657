/* Stand-in for the platform's graph library: a move of a primitive. */
package ru.weldalix.graph.components.modifyers;

/** A move by (dx, dy); it may change after it is added. */
public class Move extends ModifyerBase
{
    private double dx;
    private double dy;

    public Move(boolean relative, boolean asObject, double dx, double dy)
    {
        super(relative, asObject);
        this.dx = dx;
        this.dy = dy;
    }

    public double getDx()
    {
        return dx;
    }

    public void setDx(double dx)
    {
        this.dx = dx;
    }

    public double getDy()
    {
        return dy;
    }

    public void setDy(double dy)
    {
        this.dy = dy;
    }
}
