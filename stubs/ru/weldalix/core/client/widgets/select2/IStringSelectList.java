/* Stand-in for the platform's list of string values. */
package ru.weldalix.core.client.widgets.select2;

/**
 * Список строковых значений.
 */
public interface IStringSelectList
{
    void addItem(String title, String value);

    void clear();
}
