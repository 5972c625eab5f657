/* Stand-in for the platform's classpath resource search. */
package ru.weldalix.commons.server.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

/**
 * Поиск ресурсов в classpath.
 */
@Component
public class ResourceUtils
{
    /** Все ресурсы classpath, имя которых кончается на {@code extension} */
    public List<Resource> findFilesWithExtension(String extension)
    {
        try
        {
            return Arrays.asList(new PathMatchingResourcePatternResolver().getResources("classpath*:**/*" + extension));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
