/* Stand-in for the platform's context of an object's card on the operator side. */
package ru.weldalix.dynaform.client;

import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Контекст карточки объекта.
 */
public class DynaContext implements Context
{
    private final DtObject object;
    private final ReadyState readyState;

    public DynaContext(DtObject object, ReadyState readyState)
    {
        this.object = object;
        this.readyState = readyState;
    }

    /** Объект карточки */
    public DtObject getObject()
    {
        return object;
    }

    @Override
    public ReadyState getReadyState()
    {
        return readyState;
    }
}
