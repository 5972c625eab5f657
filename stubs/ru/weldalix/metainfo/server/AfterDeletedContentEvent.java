/* Stand-in for the platform's event published after a content is deleted from a form; the source is the content. */
package ru.weldalix.metainfo.server;

import org.springframework.context.ApplicationEvent;

import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Контент удалён.
 */
public class AfterDeletedContentEvent extends ApplicationEvent
{
    public AfterDeletedContentEvent(Content content)
    {
        super(content);
    }
}
