/* Stand-in for the platform's general runtime exception. */
package ru.weldalix.commons.shared;

/**
 * Ошибка платформы.
 */
public class FxException extends RuntimeException
{
    public FxException(String message)
    {
        super(message);
    }

    public FxException(Throwable cause)
    {
        super(cause);
    }

    public FxException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
