/* Stand-in for the platform's graph library: a straight path. */
package ru.weldalix.graph.components.primitives;

/** A path "M x y L x y" with its two ends. */
public class Path extends Primitive
{
    private final String path;

    public Path(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public Point getA()
    {
        return point(0);
    }

    public Point getZ()
    {
        return point(2);
    }

    private Point point(int i)
    {
        String[] numbers = path.replaceAll("[ML]", " ").trim().split("\\s+");
        return new Point(Double.parseDouble(numbers[i]), Double.parseDouble(numbers[i + 1]));
    }
}
