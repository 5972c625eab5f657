package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.common.client.settings.SharedSettingsClientService;
import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.validation.NotEmptyCollectionValidator;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfoadmin.client.CommonUtils;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.SimpleContentCreatorBase;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.predicates.UIContextPredicate;
import ru.weldalix.metainfoadmin.client.interfaze.navigation.forms.tree.FastCreateObjectsTreeProvider;

/**
 * Default content creator for cmdb object graphs.
 *
 * @param <T> Object graph type
 */
public abstract class ObjectGraphContentCreator<T extends ObjectGraph> extends SimpleContentCreatorBase<T> 
implements ValueChangeHandler<Collection<DtObject>>, UIContextPredicate {

    private static final String CONTENT_ID_PREFIX = "tabcnt00000000000000000000000000";

    /**
     * Settings service.
     */
    @Inject
    protected SharedSettingsClientService settingsService;

    /**
     * Common utils.
     */
    @Inject
    protected CommonUtils commonUtils;

    /**
     * Admin messages.
     */
    @Inject
    protected ObjectGraphAdminAllMessages adminMessages;

    /**
     * Metainfo service.
     */
    @Inject
    protected MetainfoServiceAsync metainfoService;

    /**
     * Schema name.
     */
    private final String schemeName;

    /**
     * Property for the list of displayed objects.
     */
    protected HasProperties.Property<Collection<DtObject>> property;

    /**
     * Validator for case code list.
     */
    @Inject
    NotEmptyCollectionValidator<Collection<DtObject>> notEmptyCollectionValidator;

    /**
     * Root codes which are offered as dark Objects.
     */
    private final ClassFqn rootCase4List;

    /**
     * Predicate to filter cases list suitable for adding in graph.
     */
    private final Predicate<MetaClassLite> caseListFilter;

    /**
     * Service bean-field.
     * It provides special property with fast new object creation by user.
     */
    @Inject
    private FastCreateObjectsTreeProvider objectsPropertyProvider;

    /**
     * Default constructor.
     *
     * @param schemeName Scheme name.
     * @param rootCase4List Root codes which are offered as dark Objects.
     * @param caseListFilter Predicate to filter cases list suitable for adding in graph
     */
    protected ObjectGraphContentCreator(
            String schemeName,
            ClassFqn rootCase4List,
            Predicate<MetaClassLite> caseListFilter)
    {
        this.schemeName = schemeName;
        this.rootCase4List = rootCase4List;
        this.caseListFilter = caseListFilter;
    }

    @Override
    public void fillContent(T content) {
        super.fillContent(content);
        Collection<DtObject> selectedCaseCodes = property.getValue();
        ArrayList<ClassFqn> selectedCases = CollectionUtils.transform(selectedCaseCodes, DtObject.FQN_EXTRACTOR,
                Lists.<ClassFqn> newArrayListWithCapacity(selectedCaseCodes.size()));
        content.getDisplayCases().clear();
        content.getDisplayCases().addAll(selectedCases);
        content.setUpdateTime(System.currentTimeMillis());
    }

    @Override
    public void onValueChange(ValueChangeEvent<Collection<DtObject>> event) {
        // do nothing
    }

    @Override
    protected void bindPropertiesInner() {
        super.bindPropertiesInner();
        caption.setMaxLength(64);

        property = objectsPropertyProvider.get(rootCase4List, caseListFilter);
        property.setCaption(adminMessages.showCasesFieldCaption());
        property.setValidationMarker(true);
        property.addValueChangeHandler(this);
        DebugIdBuilder.ensureDebugId(property, "displayCases");

        addWithMarker(property);
        addValidation(property, notEmptyCollectionValidator);

        initDefaultValue4CaseList();
    }

    @Override
    protected T getContentInner() {
        T content = contentProvider.get();
        content.setId(generateContentId());
        content.setSchemaName(schemeName);
        fillContent(content);
        setShowContentCaption(content);
        return content;
    }

    /**
     * Set default value for property {@link #property} for creating content
     * (list of displayed objects).
     */
    protected void initDefaultValue4CaseList() {
        // No default value.
    }

    /**
     * Generate content ID from the current time.
     *
     * @return Generated ID.
     */
    private String generateContentId() {
        String strValue = Long.toHexString(System.currentTimeMillis());
        return CONTENT_ID_PREFIX.substring(0, 32 - strValue.length()) + strValue;
    }

}
