/* Stand-in for the platform's check that a collection is not empty. */
package ru.weldalix.core.client.validation;

import java.util.Collection;

/**
 * Коллекция не пуста.
 */
public class NotEmptyCollectionValidator<T extends Collection<?>> implements Validator<T>
{
    @Override
    public String validate(T value)
    {
        return value == null || value.isEmpty() ? "Поле должно быть заполнено" : null;
    }
}
