/*
 * Base edit-form presenter for object graph content that lets the admin choose which cases the
 * graph displays. bindProperties builds a case-selection property from the injected tree provider,
 * limited by the root class and filter given to the constructor. bindValidators then requires that
 * selection to be non-empty. When the form is filled, the property is placed at once, and its
 * value arrives later from an asynchronous metaclass lookup of the content's current cases.
 * updateContent writes the selection back into the content as class FQNs and stamps the update
 * time.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.validation.NotEmptyCollectionValidator;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.client.AdminMetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfoadmin.client.CommonUtils;
import ru.weldalix.metainfoadmin.client.dynadmin.content.forms.SimpleEditContentPresenter;
import ru.weldalix.metainfoadmin.client.interfaze.navigation.forms.tree.FastCreateObjectsTreeProvider;

/**
 * Edit content for CMDB objects graph admin front extended part. 
 * Base class for edit form content presenters of object graphs.
 * 
 */
public abstract class EditObjectGraphContentPresenter<T extends ObjectGraph> extends SimpleEditContentPresenter<T>
		implements ValueChangeHandler<Collection<DtObject>> 
{
	@Inject 
	protected CommonUtils commonUtils;
	@Inject 
	protected AdminMetainfoServiceAsync metainfoService;
	@Inject 
	protected ObjectGraphAdminAllMessages adminMessages;
	@Inject
	private FastCreateObjectsTreeProvider objectsPropertyProvider;
	
	/**
	 * Created in bindProperties rather than in the constructor, because the injected provider is
	 * set only after construction. It is null until then.
	 */
	protected HasProperties.Property<Collection<DtObject>>	property;
	
    /**
     * Root codes which are offered as dark Objects.
     */
    private final ClassFqn rootCase4List;
    /**
     * Predicate to filter cases list suitable for adding in graph.
     */
    private final Predicate<MetaClassLite> caseListFilter;
    @Inject private NotEmptyCollectionValidator<Collection<DtObject>> notEmptyCollectionValidator;

    /**
     * This presenter registers itself as the value change handler. The class is abstract and
     * defines no onValueChange, so each concrete subclass supplies it.
     */
    @Override
	protected void bindProperties()
    {
		super.bindProperties();
		property = objectsPropertyProvider.get(rootCase4List,caseListFilter);
    	property.setCaption(adminMessages.showCasesFieldCaption());
    	property.setValidationMarker(true);
    	property.addValueChangeHandler(this);
    	DebugIdBuilder.ensureDebugId(property, "displayCases");	
    }
    
    @Override
    protected void bindValidators()
    {
    	// Uses property, so it must run after bindProperties has created it.
    	super.bindValidators();
    	validation.validate(property, notEmptyCollectionValidator);
    }
    
	/**
	 * Constructor.
	 */
	protected EditObjectGraphContentPresenter(PropertyDialogDisplay display, EventBus eventBus, ClassFqn rootCase4List, Predicate<MetaClassLite> caseListFilter)
	{
		super(display, eventBus);
		this.rootCase4List = rootCase4List;
		this.caseListFilter = caseListFilter;
	}
    
	@Override
	protected void fillDisplayBeforeProfiles() 
	{
		super.fillDisplayBeforeProfiles();
		getDisplay().add(property);
		// The property is on the form before its value is loaded. Until this callback succeeds, it
		// holds none of the content's stored cases.
		metainfoService.getMetaClasses(content.getDisplayCases(), new BasicCallback<List<MetaClassLite>>(){
			@Override
			protected void handleSuccess(List<MetaClassLite> value)
			{
				initCaseList(value);
			}
		});
	}

	protected void initCaseList(List<MetaClassLite> value)
	{
		property.setValue(CollectionUtils.transform(value, DtObject.CREATE_FROM_METACLASSLITE));
	}
    
	@Override
	protected void updateContent()
	{
		super.updateContent();
		Collection<DtObject> selectedCaseCodes = property.getValue();
		ArrayList<ClassFqn> selectedCases = CollectionUtils.transform(selectedCaseCodes,DtObject.FQN_EXTRACTOR,
			        Lists.<ClassFqn>newArrayListWithCapacity(selectedCaseCodes.size()));
		// Old cases are removed first, so two selected cases leave exactly those two FQNs in the
		// content, whatever was there before.
		content.getDisplayCases().clear();
		content.getDisplayCases().addAll(selectedCases);
		// Marks the content as changed at the moment the selection is written.
		content.setUpdateTime(System.currentTimeMillis());
	}
}
