/* Stand-in for the platform's icon catalog item; its picture is the file attached to it (FileDao). */
package ru.weldalix.core.server.catalog;

import ru.weldalix.core.server.bo.AbstractBO;

/**
 * Элемент справочника иконок.
 */
public class SystemIconCatalogItem extends AbstractBO
{
    public SystemIconCatalogItem(String uuid, String title)
    {
        super(uuid, title);
    }
}
