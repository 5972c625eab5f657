/* Stand-in for the platform's context in which a content is shown. */
package ru.weldalix.core.client.content;

import ru.weldalix.core.shared.HasReadyState;

/**
 * Контекст отображения контента.
 */
public interface Context extends HasReadyState
{
}
