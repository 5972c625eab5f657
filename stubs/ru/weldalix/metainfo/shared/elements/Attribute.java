/* Stand-in for the platform's attribute of a metaclass. */
package ru.weldalix.metainfo.shared.elements;

import java.io.Serializable;

/**
 * Атрибут метакласса.
 */
public class Attribute implements Serializable
{
    private String code;
    private String title;
    private AttributeType type;

    public Attribute()
    {
    }

    public Attribute(String code, String title, AttributeType type)
    {
        this.code = code;
        this.title = title;
        this.type = type;
    }

    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }

    public AttributeType getType()
    {
        return type;
    }
}
