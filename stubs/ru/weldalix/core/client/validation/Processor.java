/* Stand-in for the platform's validation of a form: properties with their validators, checked together. */
package ru.weldalix.core.client.validation;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.core.client.widgets.HasProperties.Property;

/**
 * Проверка свойств формы.
 */
public class Processor
{
    private final List<Check<?>> checks = new ArrayList<Check<?>>();

    /**
     * Проверяет все свойства и показывает у них ошибки.
     *
     * @return true, если все значения верны
     */
    public boolean validate()
    {
        boolean valid = true;
        for (Check<?> check : checks)
        {
            valid &= check.run();
        }
        return valid;
    }

    /**
     * Добавляет проверку свойства.
     */
    public <T> void validate(Property<T> property, Validator<? super T> validator)
    {
        checks.add(new Check<T>(property, validator));
    }

    private static class Check<T>
    {
        private final Property<T> property;
        private final Validator<? super T> validator;

        Check(Property<T> property, Validator<? super T> validator)
        {
            this.property = property;
            this.validator = validator;
        }

        boolean run()
        {
            String error = validator.validate(property.getValue());
            property.setValidationError(error);
            return error == null;
        }
    }
}
