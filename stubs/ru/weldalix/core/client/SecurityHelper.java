/* Stand-in for the platform's client access to the current user, whom the host sets. */
package ru.weldalix.core.client;

import javax.inject.Singleton;

import ru.weldalix.core.shared.dto.DtObject;

/**
 * Текущий пользователь.
 */
@Singleton
public class SecurityHelper
{
    private DtObject currentUser;

    public DtObject getCurrentUser()
    {
        return currentUser;
    }

    public void setCurrentUser(DtObject currentUser)
    {
        this.currentUser = currentUser;
    }
}
