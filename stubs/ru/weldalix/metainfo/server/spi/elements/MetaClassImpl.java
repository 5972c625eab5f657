/* Stand-in for the platform's metaclass: a class or case in the hierarchy, with its attributes. */
package ru.weldalix.metainfo.server.spi.elements;

import com.googlecode.functionalcollections.Block;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.Constants;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.AttributeType;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;

/**
 * Метакласс: родитель, потомки, атрибуты (свои и унаследованные).
 */
public class MetaClassImpl extends MetaClassLite implements MetaClass
{
    private final MetaClassImpl parent;
    private final List<MetaClassImpl> children = new ArrayList<>();
    private final List<Attribute> attributes = new ArrayList<>();

    public MetaClassImpl(ClassFqn fqn, MetaClassImpl parent, String title)
    {
        super(fqn, title, false);
        this.parent = parent;
        if (parent != null)
        {
            parent.children.add(this);
        }
    }

    /**
     * Добавляет атрибут. Типы из {@link Constants#LINK_ATTRIBUTE_TYPES} - ссылки на объекты типов {@code permitted}.
     */
    public MetaClassImpl addAttribute(String code, String title, String typeCode, ClassFqn... permitted)
    {
        attributes.add(new Attribute(code, title, Constants.LINK_ATTRIBUTE_TYPES.contains(typeCode)
                ? new ObjectAttributeType(typeCode, new HashSet<>(Arrays.asList(permitted)))
                : new AttributeType(typeCode)));
        return this;
    }

    @Override
    public List<Attribute> getAttributes()
    {
        List<Attribute> result = parent == null ? new ArrayList<>() : parent.getAttributes();
        result.addAll(attributes);
        return result;
    }

    @Override
    public boolean hasAttribute(String code)
    {
        return getAttributes().stream().anyMatch(a -> a.getCode().equals(code));
    }

    /** Применяет {@code block} к метаклассу и всем его потомкам */
    public void travels(Block<MetaClassImpl> block)
    {
        block.apply(this);
        for (MetaClassImpl child : children)
        {
            child.travels(block);
        }
    }
}
