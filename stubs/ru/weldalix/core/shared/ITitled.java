/* Stand-in for the platform's titled object. */
package ru.weldalix.core.shared;

import java.util.Comparator;

/**
 * Объект с названием.
 */
public interface ITitled
{
    /** Сравнение по названию */
    class ITitledComparator implements Comparator<ITitled>
    {
        @Override
        public int compare(ITitled o1, ITitled o2)
        {
            return o1.getTitle().compareTo(o2.getTitle());
        }
    }

    String getTitle();
}
