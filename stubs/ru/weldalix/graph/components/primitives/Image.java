/* Stand-in for the platform's graph library: an image. */
package ru.weldalix.graph.components.primitives;

/** An image at (x, y) of a width and height. */
public class Image extends Primitive
{
    private String url;
    private double x;
    private double y;
    private double width;
    private double height;

    @Override
    public Point getCenter()
    {
        return new Point(x + width / 2, y + height / 2);
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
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
