/*
 * Holds top, right, bottom and left padding as doubles in a map keyed by side letter. Values come
 * from four numbers or from a space-separated string of letter:value pairs, and getPaddingsString
 * writes them back in that same form, so the text can be parsed again.
 */
package ru.weldalix.cmdb.server.graph.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PaddingsWrapper
{
    public enum Paddings
    {
        T, B, L, R
    }

    private final Map<Paddings, Double> _paddings = new HashMap<Paddings, Double>();

    public PaddingsWrapper()
    {
        // Zero on all four sides, built through the string constructor.
        this("T:0 R:0 B:0 L:0");
    }

    public PaddingsWrapper(double top, double right, double bottom, double left)
    {
        _paddings.put(Paddings.T, Double.valueOf(top));
        _paddings.put(Paddings.R, Double.valueOf(right));
        _paddings.put(Paddings.B, Double.valueOf(bottom));
        _paddings.put(Paddings.L, Double.valueOf(left));
    }

    public PaddingsWrapper(String padding)
    {
        // Each token such as "r:4" is split on the colon; the letter is case-insensitive. A side
        // left out has no entry, and reading it throws NullPointerException.
        final String[] strings = padding.split(" ");
        for (String s : strings)
        {
            final String[] temp = s.split(":");
            // An unknown letter makes valueOf throw IllegalArgumentException.
            _paddings.put(Paddings.valueOf(temp[0].toUpperCase()),
                Double.valueOf(temp[1]));
        }
    }

    public double bottom()
    {
        return _paddings.get(Paddings.B).doubleValue();
    }

    public double getPadding(Paddings key)
    {
        return _paddings.get(key).doubleValue();
    }

    public double getPadding(String key)
    {
        return _paddings.get(Paddings.valueOf(key.toUpperCase())).doubleValue();
    }

    public String getPaddingsString()
    {
        // Locale.US keeps a dot as the decimal separator so Double.valueOf can parse it back; the
        // digits before each dot are minimum widths, not argument indexes, so top 1.5 and right 10
        // give "T:1.50 R:10.00 ...".
        return String.format(Locale.US, "T:%1.2f R:%4.2f B:%2.2f L:%3.2f",
            _paddings.get(Paddings.T),
            _paddings.get(Paddings.R),
            _paddings.get(Paddings.B),
            _paddings.get(Paddings.L));
    }

    public double left()
    {
        return _paddings.get(Paddings.L).doubleValue();
    }

    public double right()
    {
        return _paddings.get(Paddings.R).doubleValue();
    }

    public void setPadding(Paddings key, double value)
    {
        _paddings.put(key, Double.valueOf(value));
    }

    public double top()
    {
        return _paddings.get(Paddings.T).doubleValue();
    }

    @Override
    public String toString()
    {
        return getPaddingsString();
    }
}
