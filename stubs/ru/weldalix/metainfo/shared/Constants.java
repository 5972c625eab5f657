/* Stand-in for the platform's metainfo constants. */
package ru.weldalix.metainfo.shared;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Константы метаинформации.
 */
public class Constants
{
    /** Ссылка на объект */
    public static final String OBJECT = "object";
    /** Набор ссылок на объекты */
    public static final String BO_LINKS = "boLinks";
    /** Коды типов ссылочных атрибутов */
    public static final Set<String> LINK_ATTRIBUTE_TYPES = new HashSet<String>(Arrays.asList(OBJECT, BO_LINKS));
}
