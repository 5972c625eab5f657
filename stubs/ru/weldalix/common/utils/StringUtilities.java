/* Stand-in for the platform's null-safe string helpers. */
package ru.weldalix.common.utils;

import java.util.Comparator;
import java.util.Objects;

/**
 * Сравнение строк с учётом null (null меньше любой строки).
 */
public class StringUtilities
{
    public static int compareTo(String a, String b)
    {
        return Comparator.nullsFirst(Comparator.<String> naturalOrder()).compare(a, b);
    }

    public static int compareToIgnoreCase(String a, String b)
    {
        return Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(a, b);
    }

    public static boolean equals(String a, String b)
    {
        return Objects.equals(a, b);
    }
}
