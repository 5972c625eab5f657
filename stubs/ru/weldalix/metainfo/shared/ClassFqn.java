/* Stand-in for the platform's metaclass name: a class code and, for a case, the case code ("objectBase$Hardware"). */
package ru.weldalix.metainfo.shared;

import com.google.common.base.Function;

import java.io.Serializable;
import java.util.Objects;

/**
 * Полное имя метакласса: код класса и код типа.
 */
public class ClassFqn implements Serializable
{
    /** Разделитель класса и типа */
    public static final String DELIMITER = "$";

    /** Разбор строки {@link #toString()} */
    public static final Function<String, ClassFqn> FROM_STRING_CONVERTER = ClassFqn::parse;

    public static ClassFqn parse(String str)
    {
        int pos = str.indexOf(DELIMITER);
        return pos < 0 ? new ClassFqn(str, null) : new ClassFqn(str.substring(0, pos), str.substring(pos + 1));
    }

    public static ClassFqn parse(String id, String caseCode)
    {
        return new ClassFqn(id, caseCode);
    }

    private String id;
    private String caseCode;

    public ClassFqn()
    {
    }

    private ClassFqn(String id, String caseCode)
    {
        this.id = id;
        this.caseCode = caseCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ClassFqn && id.equals(((ClassFqn)obj).id)
                && Objects.equals(caseCode, ((ClassFqn)obj).caseCode);
    }

    /** Метакласс класса этого метакласса */
    public ClassFqn fqnOfClass()
    {
        return new ClassFqn(id, null);
    }

    /** Код типа (null у класса) */
    public String getCase()
    {
        return caseCode;
    }

    /** Код класса */
    public String getId()
    {
        return id;
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    public boolean isCase()
    {
        return caseCode != null;
    }

    public boolean isClass()
    {
        return caseCode == null;
    }

    /** Является ли этот метакласс классом метакласса {@code fqn} */
    public boolean isClassOf(ClassFqn fqn)
    {
        return isClass() && id.equals(fqn.id);
    }

    @Override
    public String toString()
    {
        return caseCode == null ? id : id + DELIMITER + caseCode;
    }
}
