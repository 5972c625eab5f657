/* Stand-in for the platform's display of a content on the card editor. */
package ru.weldalix.metainfoadmin.client.common.content;

import ru.weldalix.core.client.content.ContentDisplay;

/**
 * Представление контента в редакторе карточки.
 */
public interface FlowContentDisplay extends ContentDisplay
{
    /**
     * Текст-подсказка: что это за контент.
     */
    void setHelpText(String text);
}
