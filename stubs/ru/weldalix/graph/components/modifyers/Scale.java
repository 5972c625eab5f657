/* Stand-in for the platform's graph library: a scaling of a primitive. */
package ru.weldalix.graph.components.modifyers;

/** A scaling by (nx, ny) around (cx, cy), or around the primitive's centre where they are null. */
public class Scale extends ModifyerBase
{
    private final double nx;
    private final double ny;
    private final Double cx;
    private final Double cy;

    public Scale(boolean relative, boolean asObject, double nx, double ny, Double cx, Double cy)
    {
        super(relative, asObject);
        this.nx = nx;
        this.ny = ny;
        this.cx = cx;
        this.cy = cy;
    }

    public double getNx()
    {
        return nx;
    }

    public double getNy()
    {
        return ny;
    }

    public Double getCx()
    {
        return cx;
    }

    public Double getCy()
    {
        return cy;
    }
}
