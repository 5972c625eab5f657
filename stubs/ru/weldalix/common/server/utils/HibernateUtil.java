/* Stand-in for the platform's Hibernate helpers: objects here are never proxies. */
package ru.weldalix.common.server.utils;

/**
 * Работа с объектами Hibernate.
 */
public class HibernateUtil
{
    /** Объект за прокси; здесь сам объект */
    public static <T> T unproxy(T object)
    {
        return object;
    }
}
