/* Stand-in for the platform's child of a parent object. */
package ru.weldalix.core.shared;

/**
 * Объект, у которого есть родитель.
 */
public interface IChild<T>
{
    T getParent();
}
