/* Stand-in for the platform's graph library: a rectangle. */
package ru.weldalix.graph.components.primitives;

/** A rectangle at (x, y) of a width and height. */
public class Rectangle extends Primitive
{
    private double x;
    private double y;
    private double width;
    private double height;

    public Rectangle(double x, double y, double width, double height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Corner radius, none here. */
    public Double getCornerRadius()
    {
        return null;
    }

    public double getX()
    {
        return x;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double width)
    {
        this.width = width;
    }

    public double getHeight()
    {
        return height;
    }

    public void setHeight(double height)
    {
        this.height = height;
    }
}
