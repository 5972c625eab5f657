/* Stand-in for the platform's messages of the card editor's content forms. */
package ru.weldalix.metainfoadmin.client.dynadmin.content;

import com.google.gwt.i18n.client.Messages;

/**
 * Тексты форм контентов.
 */
public interface ContentMessages extends Messages
{
    @DefaultMessage("Название")
    String caption();

    @DefaultMessage("Схема сетевых соединений")
    String networkScheme();

    @DefaultMessage("Схема связей")
    String relationScheme();

    @DefaultMessage("Показывать название")
    String showCaption();
}
