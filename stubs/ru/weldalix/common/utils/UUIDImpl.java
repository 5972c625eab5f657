/* Stand-in for the platform's unique id generator. */
package ru.weldalix.common.utils;

import java.util.UUID;

/**
 * Уникальные идентификаторы.
 */
public class UUIDImpl
{
    /** Новый идентификатор: 32 шестнадцатеричных знака */
    public static String nextGuidString()
    {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
