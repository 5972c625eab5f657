/* Stand-in for the platform's event published after metainfo is imported. */
package ru.weldalix.metainfo.server.spi.listeners;

import org.springframework.context.ApplicationEvent;

/**
 * Метаинформация импортирована.
 */
public class AfterLoadMetainfoImportEvent extends ApplicationEvent
{
    public AfterLoadMetainfoImportEvent(Object source)
    {
        super(source);
    }
}
