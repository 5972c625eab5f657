/* Stand-in for the platform's object with a displayable title. */
package ru.weldalix.core.server;

/**
 * Объект с отображаемым названием.
 */
public interface IDisplayableTitled
{
    String getDisplayableTitle();
}
