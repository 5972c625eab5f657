/* Stand-in for the platform's metainfo service: metaclasses kept in memory. */
package ru.weldalix.metainfo.server;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.HasCase;
import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.metainfo.server.spi.elements.MetaClassImpl;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.MetaClass;

/**
 * Метаклассы.
 */
@Component
public class MetainfoService
{
    /** Общие утилиты метаинформации как компонент сервера */
    @Bean
    public static MetainfoUtils metainfoUtils()
    {
        return new MetainfoUtils();
    }

    private final Map<ClassFqn, MetaClassImpl> metaClasses = new HashMap<>();

    /**
     * Добавляет метакласс.
     *
     * @param parent родитель (null для корня иерархии)
     */
    public MetaClassImpl add(ClassFqn fqn, ClassFqn parent, String title)
    {
        MetaClassImpl mc = new MetaClassImpl(fqn, parent == null ? null : metaClasses.get(parent), title);
        metaClasses.put(fqn, mc);
        return mc;
    }

    /** Метакласс объекта */
    public MetaClass getMetaClass(AbstractBO bo)
    {
        return getMetaClass(((HasCase)bo).getMetaClass());
    }

    /** Метакласс или null */
    public MetaClass getMetaClass(ClassFqn fqn)
    {
        return metaClasses.get(fqn);
    }
}
