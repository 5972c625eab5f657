/* Stand-in for the platform's event published after a licence is loaded. */
package ru.weldalix.core.server.license;

import org.springframework.context.ApplicationEvent;

/**
 * Лицензия загружена.
 */
public class AfterLoadLicenseEvent extends ApplicationEvent
{
    public AfterLoadLicenseEvent(Object source)
    {
        super(source);
    }
}
