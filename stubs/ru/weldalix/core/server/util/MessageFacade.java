/* Stand-in for the platform's server messages: every classpath bundle ru/weldalix/<module>/server/messages.properties. */
package ru.weldalix.core.server.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

/**
 * Сообщения сервера (UTF-8, аргументы {0}, {1}, ...).
 */
@Component
public class MessageFacade
{
    private final Properties messages = new Properties();

    public MessageFacade() throws IOException
    {
        for (Resource resource : new PathMatchingResourcePatternResolver()
                .getResources("classpath*:ru/weldalix/*/server/messages.properties"))
        {
            try (Reader reader = new InputStreamReader(resource.getInputStream(), StandardCharsets.UTF_8))
            {
                messages.load(reader);
            }
        }
    }

    /** Сообщение с подставленными аргументами; ключ, если сообщения нет */
    public String getMessage(String key, Object... args)
    {
        return MessageFormat.format(messages.getProperty(key, key), args);
    }
}
