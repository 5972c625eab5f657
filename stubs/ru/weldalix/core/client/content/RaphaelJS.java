/* Stand-in for the platform's loader of the Raphael library; Raphael itself is loaded by the host page. */
package ru.weldalix.core.client.content;

import javax.inject.Singleton;

/**
 * Библиотека Raphael, загружаемая перед построением графики.
 */
@Singleton
public class RaphaelJS
{
}
