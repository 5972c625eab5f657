/* Stand-in for the platform's file DAO: the files among the loader's objects. */
package ru.weldalix.core.server.filestorage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;

/**
 * Доступ к файлам.
 */
@Component
public class FileDao
{
    @Inject
    private IPrefixObjectLoaderService loader;

    /** Файлы, прикреплённые к объекту */
    public List<File> get(String source)
    {
        List<File> result = new ArrayList<>();
        for (AbstractBO bo : loader.list())
        {
            if (bo instanceof File && source.equals(((File)bo).getSource()))
            {
                result.add((File)bo);
            }
        }
        return result;
    }
}
