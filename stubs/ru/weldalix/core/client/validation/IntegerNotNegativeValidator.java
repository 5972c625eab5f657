/* Stand-in for the platform's check that an integer is given and not negative. */
package ru.weldalix.core.client.validation;

/**
 * Целое неотрицательное число.
 */
public class IntegerNotNegativeValidator implements Validator<Long>
{
    @Override
    public String validate(Long value)
    {
        return value == null || value < 0 ? "Значение должно быть целым неотрицательным числом" : null;
    }
}
