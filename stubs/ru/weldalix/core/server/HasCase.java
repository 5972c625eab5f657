/* Stand-in for the platform's object that has a metaclass case. */
package ru.weldalix.core.server;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Объект с типом.
 */
public interface HasCase
{
    ClassFqn getMetaClass();
}
