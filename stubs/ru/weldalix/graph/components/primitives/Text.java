/* Stand-in for the platform's graph library: a text. */
package ru.weldalix.graph.components.primitives;

/** A text centred at (cx, cy). */
public class Text extends Primitive
{
    /** Width of a character in px. */
    private static final int CHAR_WIDTH = 6;

    private final double cx;
    private double cy;
    private String text;

    public Text(double cx, double cy, String text)
    {
        this.cx = cx;
        this.cy = cy;
        this.text = text;
    }

    /**
     * Breaks the text at spaces into lines that fit the width.
     *
     * @return the number of lines
     */
    public int formatForWidth(int width)
    {
        int max = width / CHAR_WIDTH;
        StringBuilder result = new StringBuilder();
        int lineLength = 0;
        int rows = 1;
        for (String word : text.split(" "))
        {
            if (lineLength > 0 && lineLength + 1 + word.length() > max)
            {
                result.append('\n');
                rows++;
                lineLength = 0;
            }
            else if (lineLength > 0)
            {
                result.append(' ');
                lineLength++;
            }
            result.append(word);
            lineLength += word.length();
        }
        text = result.toString();
        return rows;
    }

    public double getCx()
    {
        return cx;
    }

    public double getCy()
    {
        return cy;
    }

    public void setCy(double cy)
    {
        this.cy = cy;
    }

    public String getText()
    {
        return text;
    }
}
