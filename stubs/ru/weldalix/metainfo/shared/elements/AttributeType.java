/* Stand-in for the platform's attribute type. */
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;

/**
 * Тип атрибута.
 */
public class AttributeType implements Serializable
{
    private String code;

    public AttributeType()
    {
    }

    public AttributeType(String code)
    {
        this.code = code;
    }

    /** Этот тип как его подкласс */
    @SuppressWarnings("unchecked")
    public <T extends AttributeType> T cast()
    {
        return (T)this;
    }

    public String getCode()
    {
        return code;
    }
}
