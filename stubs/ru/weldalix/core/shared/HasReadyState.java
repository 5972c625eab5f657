/* Stand-in for the platform's holder of a ReadyState. */
package ru.weldalix.core.shared;

import ru.weldalix.core.shared.utils.ReadyState;

/**
 * Имеет состояние готовности.
 */
public interface HasReadyState
{
    /** Вызывается, когда всё ожидаемое готово */
    interface IReadyCallback
    {
        Object getOwner();

        void onReady();
    }

    ReadyState getReadyState();
}
