/* Stand-in for the platform's graph library: a rotation of a primitive. */
package ru.weldalix.graph.components.modifyers;

/** A rotation by degrees around (cx, cy), or around the primitive's centre where they are null. */
public class Rotate extends ModifyerBase
{
    private Double cx;
    private Double cy;
    private final double degree;

    public Rotate(boolean relative, boolean asObject, Double cx, Double cy, double degree)
    {
        super(relative, asObject);
        this.cx = cx;
        this.cy = cy;
        this.degree = degree;
    }

    public Double getCx()
    {
        return cx;
    }

    public void setCx(Double cx)
    {
        this.cx = cx;
    }

    public Double getCy()
    {
        return cy;
    }

    public void setCy(Double cy)
    {
        this.cy = cy;
    }

    public double getDegree()
    {
        return degree;
    }
}
