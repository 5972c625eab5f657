/* Stand-in for the platform's validator of a property value. */
package ru.weldalix.core.client.validation;

/**
 * Проверка значения.
 */
public interface Validator<T>
{
    /**
     * @return сообщение об ошибке или null, если значение верно
     */
    String validate(T value);
}
