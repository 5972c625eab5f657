/* Stand-in for the platform's collection helpers. */
package ru.weldalix.commons.shared.utils;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Преобразования коллекций.
 */
public class CollectionUtils
{
    /**
     * Новый список из значений функции на каждом элементе.
     */
    public static <F, T> ArrayList<T> transform(Collection<F> from, Function<? super F, ? extends T> function)
    {
        return transform(from, function, new ArrayList<T>(from.size()));
    }

    /**
     * Добавляет значения функции на каждом элементе в коллекцию {@code to} и возвращает её.
     */
    public static <F, T, C extends Collection<T>> C transform(Collection<F> from,
            Function<? super F, ? extends T> function, C to)
    {
        for (F item : from)
        {
            to.add(function.apply(item));
        }
        return to;
    }
}
