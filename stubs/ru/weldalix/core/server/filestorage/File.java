/* Stand-in for the platform's stored file: attached to an object, content in memory. */
package ru.weldalix.core.server.filestorage;

import ru.weldalix.core.server.bo.AbstractBO;

/**
 * Файл, прикреплённый к объекту.
 */
public class File extends AbstractBO
{
    private final String source;
    private final byte[] content;

    /**
     * @param source идентификатор объекта, к которому прикреплён файл
     */
    public File(String uuid, String title, String source, byte[] content)
    {
        super(uuid, title);
        this.source = source;
        this.content = content;
    }

    public byte[] getContent()
    {
        return content;
    }

    public String getSource()
    {
        return source;
    }
}
