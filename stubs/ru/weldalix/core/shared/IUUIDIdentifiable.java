/* Stand-in for the platform's object identified by a uuid. */
package ru.weldalix.core.shared;

/**
 * Объект с уникальным идентификатором.
 */
public interface IUUIDIdentifiable
{
    String getUUID();
}
