/*
 * Edits a relation-scheme graph content: the user picks cases (restricted to AbstractBO classes
 * other than Root), a list of relations and a hop count. selectedCases mirrors the current case
 * selection. Each time that selection really changes, showRelations clears the relation list and
 * asks the server for the relations of the chosen cases. The response fills the list, then the
 * chosen relations are set again. initCaseList seeds both from the stored content, and
 * updateContent writes hops and relations back into it.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme;

import com.google.common.base.Functions;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.shared.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.EditObjectGraphContentPresenter;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.validation.IntegerNotNegativeValidator;
import ru.weldalix.core.client.validation.NotEmptyCollectionValidator;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select2.IStringSelectList;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.filters.MetaClassFilters;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * Редактор свойств схем связей
 *
 */
public class EditRelationSchemeContentPresenter extends EditObjectGraphContentPresenter<RelationScheme>
{
    /**
     * Multi-select of relation identifiers kept as strings; its options are filled only
     * asynchronously by showRelations, and updateContent converts the values to AttrReference.
     */
    @Named("multiSelectBox")
    @Inject
    HasProperties.Property<Collection<String>> relations;
    /**
     * Hop count copied from and back to the content; validated as non-negative.
     */
    @Named("integer")
    @Inject
    HasProperties.Property<Long> hops;
    @Inject
    DispatchAsync dispatch;
    @Inject
    NotEmptyCollectionValidator<Collection<String>> notEmptyCollectionValidator;
    @Inject
    IntegerNotNegativeValidator integerNotNegativeValidator;
    /**
     * Current case selection, compared as a set in onValueChange so an unchanged selection does
     * not trigger a server request.
     */
    private ArrayList<DtObject> selectedCases = Lists.newArrayList();

    @Inject
    public EditRelationSchemeContentPresenter(PropertyDialogDisplay display, EventBus eventBus)
    {
        // Candidate classes start from AbstractBO, with a filter that excludes the Root class.
        super(display, eventBus, Constants.AbstractBO.FQN,
                MetaClassFilters.not(MetaClassFilters.in(Sets.newHashSet(Constants.Root.FQN))));
    }

    @Override
    public void onValueChange(ValueChangeEvent<Collection<DtObject>> event)
    {
        // Only a real change of the case set rebuilds the relation list; the current relation
        // values are passed on so they can be set again once the new options arrive.
        if (!event.getValue().equals(new HashSet<DtObject>(selectedCases)))
        {
            selectedCases.clear();
            // A null or empty selection leaves selectedCases empty, so showRelations only clears
            // the list and sends no request.
            if (event.getValue() != null && !event.getValue().isEmpty())
            {
                selectedCases.addAll(event.getValue());
            }
            showRelations(relations.getValue());
        }
    }

    @Override
    protected void bindProperties()
    {
        super.bindProperties();

        relations.setCaption(adminMessages.relationFieldCaption());
        relations.setValidationMarker(true);
        DebugIdBuilder.ensureDebugId(relations, "relations");

        hops.setValue(content.getHops());
        hops.setCaption(adminMessages.hopsCaption());
        hops.setValidationMarker(true);
        DebugIdBuilder.ensureDebugId(hops, "hops");
    }

    @Override
    protected void bindValidators()
    {
        super.bindValidators();
        validation.validate(hops, integerNotNegativeValidator);
        validation.validate(relations, notEmptyCollectionValidator);
    }

    @Override
    protected void fillDisplayBeforeProfiles()
    {
        super.fillDisplayBeforeProfiles();
        // Relations and hops are added after the fields of the base class, in this order.
        getDisplay().add(relations);
        getDisplay().add(hops);
    }

    @Override
    protected void initCaseList(List<MetaClassLite> value)
    {
        super.initCaseList(value);
        // инициализировать relations при старте значениями из контента
        selectedCases.addAll(property.getValue());
        // Stored relations are turned into strings with toString, the form that updateContent
        // later parses back with STR_TO_ATTR_TRASFORMER.
        showRelations(Collections2.transform(content.getRelations(), Functions.toStringFunction()));
    }

    @Override
    protected void updateContent()
    {
        super.updateContent();
        content.setHops(hops.getValue());
        // The relation list of the content is cleared and refilled in place, so it ends up holding
        // exactly the selected values.
        content.getRelations().clear();
        content.getRelations().addAll(
                Collections2.transform(relations.getValue(), AttrReference.STR_TO_ATTR_TRASFORMER));
    }

    /**
     * отображает список полей выбранных классов, и попутно переинициализует отмеченные поля
     */
    private void showRelations(final Collection<String> selectedRelations)
    {
        ((IStringSelectList)relations.getValueWidget()).clear();

        if (!selectedCases.isEmpty())
        {
            // FQNs are taken from the selected cases, and the HashSet drops duplicates before the
            // request.
            ArrayList<ClassFqn> cases = CollectionUtils.transform(selectedCases, DtObject.FQN_EXTRACTOR,
                    Lists.<ClassFqn> newArrayListWithCapacity(selectedCases.size()));
            dispatch.execute(new GetGraphRelationsAction(new HashSet<ClassFqn>(cases)),
                    new BasicCallback<SimpleResult<ArrayList<SimpleDtObject>>>()
            {
                @Override
                protected void handleSuccess(SimpleResult<ArrayList<SimpleDtObject>> result)
                {
                    // Each relation is shown by its title and stored under its UUID, which is the
                    // string that the property holds.
                    for (SimpleDtObject relation : result.get())
                    {
                        ((IStringSelectList)relations.getValueWidget()).addItem(relation.getTitle(), relation.getUUID());
                    }
                    // Values are set only after the items exist, so they can match. They come from
                    // the call time, not from the moment the response arrives.
                    relations.setValue(selectedRelations);
                }
            });
        }
    }
}
