/* Stand-in for the platform's reference to an attribute of a metaclass ("objectBase$Hardware@owner"). */
package ru.weldalix.metainfo.shared;

import com.google.common.base.Function;

import java.io.Serializable;

/**
 * Ссылка на атрибут метакласса.
 */
public class AttrReference implements Serializable
{
    private static final String DELIMITER = "@";

    /** Разбор строки {@link #toString()} */
    public static final Function<String, AttrReference> STR_TO_ATTR_TRASFORMER =
            str -> new AttrReference(ClassFqn.parse(str.substring(0, str.lastIndexOf(DELIMITER))),
                    str.substring(str.lastIndexOf(DELIMITER) + 1));

    private ClassFqn classFqn;
    private String attrCode;

    public AttrReference()
    {
    }

    public AttrReference(ClassFqn classFqn, String attrCode)
    {
        this.classFqn = classFqn;
        this.attrCode = attrCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof AttrReference && toString().equals(obj.toString());
    }

    public String getAttrCode()
    {
        return attrCode;
    }

    public ClassFqn getClassFqn()
    {
        return classFqn;
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        return classFqn + DELIMITER + attrCode;
    }
}
