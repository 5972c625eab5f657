/* Stand-in for the platform's provider of a property choosing metaclasses (a class and its cases) by a filter. */
package ru.weldalix.metainfoadmin.client.interfaze.navigation.forms.tree;

import com.google.common.base.Predicate;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.PropertyBase;
import ru.weldalix.core.client.widgets.select2.MultiSelectList;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Свойство выбора метаклассов: корень и его потомки, прошедшие фильтр, по названию.
 */
public class FastCreateObjectsTreeProvider
{
    @Inject
    private MetainfoServiceAsync metainfoService;
    @Inject
    private MetainfoUtils metainfoUtils;

    public Property<Collection<DtObject>> get(ClassFqn root, final Predicate<MetaClassLite> filter)
    {
        final MultiSelectList<DtObject> list = new MultiSelectList<DtObject>();
        metainfoService.getDescendantClasses(root, true, new BasicCallback<List<MetaClassLite>>()
        {
            @Override
            protected void handleSuccess(List<MetaClassLite> classes)
            {
                metainfoUtils.sort(classes);
                for (MetaClassLite metaClass : classes)
                {
                    if (filter.apply(metaClass))
                    {
                        list.addItem(metaClass.getTitle(), DtObject.CREATE_FROM_METACLASSLITE.apply(metaClass));
                    }
                }
            }
        });
        return new PropertyBase<Collection<DtObject>>(list);
    }
}
