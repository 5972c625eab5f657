/* Stand-in for the platform's "no search" strategy of select lists. */
package ru.weldalix.core.client.widgets.select.search.nosearch;

/**
 * Список без поиска.
 */
public class NoSearch
{
}
