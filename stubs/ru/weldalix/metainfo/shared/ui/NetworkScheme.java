/* Stand-in for the platform's network scheme content. */
package ru.weldalix.metainfo.shared.ui;

/**
 * Контент "схема сетевых соединений".
 */
public class NetworkScheme extends ObjectGraph
{
}
