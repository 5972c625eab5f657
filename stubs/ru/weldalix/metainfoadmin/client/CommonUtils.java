/* Stand-in for the platform's admin helpers; the module only injects them. */
package ru.weldalix.metainfoadmin.client;

/**
 * Общие методы интерфейса администратора.
 */
public class CommonUtils
{
}
