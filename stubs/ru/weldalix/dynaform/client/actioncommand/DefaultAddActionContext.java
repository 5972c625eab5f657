/* Stand-in for the platform's context of an add form (which shows no content captions). */
package ru.weldalix.dynaform.client.actioncommand;

import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.dynaform.client.DynaContext;

/**
 * Контекст формы добавления объекта.
 */
public class DefaultAddActionContext extends DynaContext
{
    public DefaultAddActionContext(DtObject object, ReadyState readyState)
    {
        super(object, readyState);
    }
}
