/*
 * Edit dialog presenter for network scheme content. It hands the base graph-content editor the
 * HARDWARE constant and a metaclass filter, and does nothing when the case list changes.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.networkscheme;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.shared.EventBus;

import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.EditObjectGraphContentPresenter;
import ru.weldalix.cmdb.shared.Constants;
import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.shared.filters.MetaClassFilters;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;

/**
 * Редактор свойств схем сетевых соединений
 *
 */
public class EditNetworkSchemeContentPresenter extends EditObjectGraphContentPresenter<NetworkScheme>
{
    @Inject
    public EditNetworkSchemeContentPresenter(PropertyDialogDisplay display, EventBus eventBus)
    {
        // The filter keeps only metaclasses that are not system ones and that are cases of the
        // HARDWARE class; both tests must pass.
        super(display, eventBus, Constants.HARDWARE, MetaClassFilters.and(MetaClassFilters.isNotSystem(),
                MetaClassFilters.caseOf(Constants.HARDWARE.fqnOfClass())));
    }

    @Override
	public void onValueChange(ValueChangeEvent<Collection<DtObject>> event)
	{

	}	
}
