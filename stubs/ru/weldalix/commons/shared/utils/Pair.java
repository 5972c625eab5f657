/* Stand-in for the platform's pair of values. */
package ru.weldalix.commons.shared.utils;

/**
 * Пара значений.
 */
public class Pair<L, R>
{
    public L left;
    public R right;

    public Pair(L left, R right)
    {
        this.left = left;
        this.right = right;
    }

    public R getRight()
    {
        return right;
    }
}
