/*
 * Clips a segment to an axis-aligned rectangle, in place. clip derives the bounds from the
 * rectangle's origin and size and codes each end by the sides it lies beyond. It then keeps moving
 * an outside end onto the crossed boundary line until both ends are inside or both lie beyond a
 * common side. When the result is false, the ends may already have been moved.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import ru.weldalix.graph.components.primitives.Primitive.Point;
import ru.weldalix.graph.components.primitives.Rectangle;

/**
 * Отсечение отрезка прямоугольником по алгоритму Коэна-Сазерленда.
 */
public final class CohenSutherland2DClipper
{
    /**
     * Bit flags: a point's code is the OR of the sides it lies beyond, and x and y bits are set
     * independently. A corner region therefore sets two bits, for example LEFT|TOP = 9.
     */
    private static final int INSIDE = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 4;
    private static final int TOP = 8;

    private CohenSutherland2DClipper()
    {
    }

    /**
     * Отсекает отрезок a-z прямоугольником r, перемещая концы отрезка на его границу.
     *
     * @return true, если часть отрезка лежит внутри прямоугольника
     */
    public static boolean clip(Point a, Point z, Rectangle r)
    {
        // TOP means y greater than y plus height, so the y axis grows toward maxY here.
        double minX = r.getX();
        double minY = r.getY();
        double maxX = minX + r.getWidth();
        double maxY = minY + r.getHeight();
        int codeA = code(a, minX, minY, maxX, maxY);
        int codeZ = code(z, minX, minY, maxX, maxY);
        while (true)
        {
            // Both codes are zero, so both ends are inside or on the border.
            if ((codeA | codeZ) == INSIDE)
            {
                return true;
            }
            // A shared bit means both ends lie beyond the same side, so the segment misses the
            // rectangle.
            if ((codeA & codeZ) != INSIDE)
            {
                return false;
            }
            // A is moved whenever it is outside; Z is moved only once A is inside.
            boolean moveA = codeA != INSIDE;
            int out = moveA ? codeA : codeZ;
            double x;
            double y;
            // z.y - a.y cannot be zero here: this end is above maxY, and the other end, lacking
            // TOP, is not. The same holds for the other three branches on their own axes.
            if ((out & TOP) != 0)
            {
                // Example: with a=(-5,15), z=(5,5) and a 10x10 rectangle at the origin, codeA is
                // 9, so TOP is handled first. x = -5 + 10*(10-15)/(5-15) = 0, and a becomes
                // (0,10), which codes as INSIDE, so the result is true.
                x = a.x + (z.x - a.x) * (maxY - a.y) / (z.y - a.y);
                y = maxY;
            }
            else if ((out & BOTTOM) != 0)
            {
                x = a.x + (z.x - a.x) * (minY - a.y) / (z.y - a.y);
                y = minY;
            }
            else if ((out & RIGHT) != 0)
            {
                y = a.y + (z.y - a.y) * (maxX - a.x) / (z.x - a.x);
                x = maxX;
            }
            else
            {
                // Example: with a=(-5,5), z=(5,5) and the same rectangle, codeA is LEFT. y stays
                // 5, x becomes 0, and the next loop returns true.
                y = a.y + (z.y - a.y) * (minX - a.x) / (z.x - a.x);
                x = minX;
            }
            // The Point fields are written directly, so the caller's objects end up holding the
            // clipped ends.
            Point moved = moveA ? a : z;
            moved.x = x;
            moved.y = y;
            // Only the moved end is recoded. The line through both ends stays the same, so each
            // pass shortens the segment along it.
            if (moveA)
            {
                codeA = code(a, minX, minY, maxX, maxY);
            }
            else
            {
                codeZ = code(z, minX, minY, maxX, maxY);
            }
        }
    }

    /**
     * Comparisons are strict, so a point exactly on an edge, such as x == minX, codes as INSIDE.
     */
    private static int code(Point p, double minX, double minY, double maxX, double maxY)
    {
        int code = INSIDE;
        if (p.x < minX)
        {
            code |= LEFT;
        }
        else if (p.x > maxX)
        {
            code |= RIGHT;
        }
        if (p.y < minY)
        {
            code |= BOTTOM;
        }
        else if (p.y > maxY)
        {
            code |= TOP;
        }
        return code;
    }
}
