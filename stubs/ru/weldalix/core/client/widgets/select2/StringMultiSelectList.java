/* Stand-in for the platform's multiple choice list of strings (the "multiSelectBox" property's widget). */
package ru.weldalix.core.client.widgets.select2;

/**
 * Список строк с выбором нескольких значений.
 */
public class StringMultiSelectList extends MultiSelectList<String> implements IStringSelectList
{
}
