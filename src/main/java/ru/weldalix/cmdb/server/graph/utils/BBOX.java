/*
 * Axis-aligned rectangle over any Number type, with all arithmetic and comparisons done through
 * Groovy's NumberMath so mixed numeric types compare by value. Bounds start as null and are set
 * either by the four-argument constructor or by the first extend call; later extend calls only
 * widen them. Size, center, point containment and overlap tests read the four bounds, and each
 * boolean test has a strict form that excludes shared edges.
 */
package ru.weldalix.cmdb.server.graph.utils;

import java.math.BigDecimal;
import java.util.List;

import org.codehaus.groovy.runtime.typehandling.NumberMath;

/**
 * Класс, инкапсулирующий логику отсечения
 * 
 *
 */
public class BBOX<T extends Number>
{
    /**
     * The four bounds are either all null or all set, because every path that assigns them assigns
     * all four.
     */
    private T minX = null, maxX = null;
    private T minY = null, maxY = null;

    public BBOX()
    {
    }

    /**
     * Stores corner and size as min/max bounds, e.g. x=2 and w=3 give minX 2 and maxX 5; if any
     * argument is null the box stays empty.
     */
    public BBOX(T x, T y, T w, T h)
    {
        if (x != null && y != null && w != null && h != null)
        {
            minX = x;
            minY = y;
            maxX = (T) NumberMath.add(x, w);
            maxY = (T) NumberMath.add(y, h);
        }
    }

    public T calcCenterX()
    {
        // Under NumberMath, dividing integers yields a BigDecimal, e.g. width 5 gives 2.5.
        Number divide = NumberMath.divide(calcW(), 2);

        // For Integer boxes the half width is truncated so the result stays an Integer: minX 10
        // and width 5 give 12 rather than 12.5; otherwise a BigDecimal would reach callers
        // expecting T.
        if (minX instanceof Integer && divide instanceof BigDecimal)
            return (T) NumberMath.add(minX, ((BigDecimal)divide).intValue());
        else
            return (T) NumberMath.add(minX, divide);
    }

    public T calcCenterY()
    {
        // Same truncation as calcCenterX, applied to the vertical axis.
        Number divide = NumberMath.divide(calcH(), 2);

        if (minY instanceof Integer && divide instanceof BigDecimal)
            return (T) NumberMath.add(minY, ((BigDecimal)divide).intValue());
        else
            return (T) NumberMath.add(minY, divide);
    }

    public T calcH()
    {
        return (T) NumberMath.subtract(maxY, minY);
    }

    public T calcW()
    {
        return (T) NumberMath.subtract(maxX, minX);
    }

    public boolean contains(T x, T y, boolean strict)
    {
        // Strict mode excludes the border: in the box [0 : 0] - [10 : 10] the point (10, 5) is
        // contained only when strict is false.
        if (strict)
            return NumberMath.compareTo(x, minX) > 0
                && NumberMath.compareTo(x, maxX) < 0
                && NumberMath.compareTo(y, minY) > 0
                && NumberMath.compareTo(y, maxY) < 0;
        else
            return NumberMath.compareTo(x, minX) >= 0
                && NumberMath.compareTo(x, maxX) <= 0
                && NumberMath.compareTo(y, minY) >= 0
                && NumberMath.compareTo(y, maxY) <= 0;
    }

    /**
     * Расширяет текущий BBOX указанным
     * 
     * @param bbox - BBOX для расширения
     */
    public void extend(BBOX<T> bbox)
    {
        // If this box is empty, the first call collapses it onto the other box's min corner and
        // the second widens it to the max corner.
        extend(bbox.getMinX(), bbox.getMinY());
        extend(bbox.getMaxX(), bbox.getMaxY());
    }

    /**
     * Расширение BBOX точкой
     * 
     * @param x
     * @param y
     */
    public void extend(T x, T y)
    {
        // An empty box is first collapsed onto the point, giving zero width and height; a set box
        // grows only on the sides the point lies beyond.
        if (minX != null && maxX != null && minY != null && maxY != null)
        {
            minX = (NumberMath.compareTo(x, minX) < 0) ? x : minX;
            maxX = (NumberMath.compareTo(x, maxX) > 0) ? x : maxX;

            minY = (NumberMath.compareTo(y, minY) < 0) ? y : minY;
            maxY = (NumberMath.compareTo(y, maxY) > 0) ? y : maxY;
        }
        else
        {
            maxX = minX = x;
            maxY = minY = y;
        }
    }

    public T getMaxX()
    {
        return maxX;
    }

    public T getMaxY()
    {
        return maxY;
    }

    public T getMinX()
    {
        return minX;
    }

    public T getMinY()
    {
        return minY;
    }

    public boolean intersects(BBOX<T> otherBBOX, boolean strict)
    {
        // Orders the pair so r1 starts no further right than r2; the four comparisons below then
        // test overlap on both axes.
        BBOX<T> r1 = this;
        BBOX<T> r2 = otherBBOX;

        if (NumberMath.compareTo(r1.minX, r2.minX) > 0)
        {
            r1 = otherBBOX;
            r2 = this;
        }

        // Non-strict mode counts touching edges: x ranges 0..10 and 10..20 with overlapping y
        // ranges intersect here but not in strict mode.
        if (!strict)
            return NumberMath.compareTo(r2.minX, r1.maxX) <= 0
                && NumberMath.compareTo(r2.maxX, r1.minX) >= 0
                && NumberMath.compareTo(r2.minY, r1.maxY) <= 0
                && NumberMath.compareTo(r2.maxY, r1.minY) >= 0;
        else
            return NumberMath.compareTo(r2.minX, r1.maxX) < 0
                && NumberMath.compareTo(r2.maxX, r1.minX) > 0
                && NumberMath.compareTo(r2.minY, r1.maxY) < 0
                && NumberMath.compareTo(r2.maxY, r1.minY) > 0;
    }

    public BBOX<T> intersectsAny(List<BBOX<T>> bboxes, boolean strict)
    {
        // Returns the first box in list order that intersects, or null for an empty list or no
        // match.
        for (BBOX<T> bbox : bboxes)
        {
            if (this.intersects(bbox, strict))
            {
                return bbox;
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        // Prints as [minX : minY] - [maxX : maxY], falling back to Object's default text for an
        // empty box.
        if (minX != null && maxX != null && minY != null && maxY != null)
            return String.format("[%s : %s] - [%s : %s]", minX.toString(), minY.toString(), maxX
                .toString(),
                maxY.toString());
        return super.toString();
    }

}
