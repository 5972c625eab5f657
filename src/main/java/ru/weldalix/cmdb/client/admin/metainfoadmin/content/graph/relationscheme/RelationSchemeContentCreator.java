/*
 * Creates relation scheme content, where the relations offered depend on the cases the admin
 * picks. A change of case selection is stored in selectedCases and triggers showRelations.
 * showRelations clears the select widget, sends GetGraphRelationsAction for the cases' FQNs and
 * refills the widget, keeping only earlier choices that are still offered. fillContent then copies
 * the hop count and the chosen relations into the RelationScheme.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.ObjectGraphContentCreator;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.commons.shared.utils.CollectionUtils;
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
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Создатель контента типа "Схема связей".
 *
 */
public class RelationSchemeContentCreator extends ObjectGraphContentCreator<RelationScheme>
{
    /**
     * Multi-select of relations. Its items are the titles and UUIDs returned by
     * GetGraphRelationsAction, and its value holds the chosen UUIDs.
     */
    @Named("multiSelectBox")
    @Inject
    HasProperties.Property<Collection<String>> relations;
    /**
     * Hop count copied into the content. The validator added in bindPropertiesInner rejects
     * negative values.
     */
    @Named("integer")
    @Inject
    HasProperties.Property<Long> hops;
    @Inject
    NotEmptyCollectionValidator<Collection<String>> notEmptyCollectionValidator;
    @Inject
    IntegerNotNegativeValidator integerNotNegativeValidator;
    @Inject
    DispatchAsync dispatch;

    /**
     * Cases currently chosen in the case list. showRelations requests relations for their FQNs.
     */
    private ArrayList<DtObject> selectedCases = Lists.newArrayList();

    public RelationSchemeContentCreator()
    {
        // The base class is AbstractBO, and the filter admits every metaclass except Root.
        super("RelationScheme.graph.xml", Constants.AbstractBO.FQN,
                MetaClassFilters.not(MetaClassFilters.in(Sets.newHashSet(Constants.Root.FQN))));
    }

    @Override
    public void fillContent(RelationScheme content)
    {
        super.fillContent(content);
        content.setHops(hops.getValue());
        // Relations are appended after the base fill. Each UUID string is turned into an attribute
        // reference by AttrReference.STR_TO_ATTR_TRASFORMER.
        content.getRelations().addAll(
                Collections2.transform(relations.getValue(), AttrReference.STR_TO_ATTR_TRASFORMER));
    }

    @Override
    public void isApplicable(UIContext context, AsyncCallback<Boolean> callback)
    {
        ClassFqn fqn = context.getMetainfo().getFqn();
        // Answered synchronously: true only for the "__window__" context with CMDB enabled and a
        // metaclass other than Root.
        callback.onSuccess("__window__".equals(context.getCode())
                && settingsService.isCmdbEnabled()
                && !Constants.Root.FQN.equals(fqn));
    }

    @Override
    public void onValueChange(ValueChangeEvent<Collection<DtObject>> event)
    {
        // Refreshes only when the new value differs from a HashSet of the current cases, so
        // sending the same cases again does not reload relations.
        if (!event.getValue().equals(new HashSet<DtObject>(selectedCases)))
        {
            selectedCases.clear();
            if (event.getValue() != null && !event.getValue().isEmpty())
            {
                selectedCases.addAll(event.getValue());
            }
            // Passing the current selection lets showRelations keep any chosen relation that the
            // new cases still offer. With no cases, it only clears the list.
            showRelations(relations.getValue());
        }
    }

    @Override
    protected void bindPropertiesInner()
    {
        super.bindPropertiesInner();

        // Both fields get a marker and a validator: relations must be non-empty and hops must be
        // non-negative.
        addWithMarker(adminMessages.relationFieldCaption(), relations);
        addValidation(relations, notEmptyCollectionValidator);
        DebugIdBuilder.ensureDebugId(relations, "relations");

        addWithMarker(adminMessages.hopsCaption(), hops);
        addValidation(hops, integerNotNegativeValidator);
        DebugIdBuilder.ensureDebugId(hops, "hops");

        // Clears the widget. If cases are already chosen, it also reloads their relations with
        // nothing selected.
        showRelations(Collections.<String> emptyList());
    }

    @Override
    protected String getDefaultCaption()
    {
        return messages.relationScheme();
    }

    /**
     * Выбирает в списке типов по умолчанию метакласс текущего контекста
     */
    @Override
    protected void initDefaultValue4CaseList()
    {
        ArrayList<ClassFqn> defaultCases = new ArrayList<ClassFqn>();
        defaultCases.add(context.getMetainfo().getFqn());
        // Loads the context metaclass asynchronously and, once the response arrives, sets the case
        // list to it as DtObjects.
        metainfoService.getMetaClasses(defaultCases, new BasicCallback<List<MetaClassLite>>()
                {
                    @Override
                    protected void handleSuccess(List<MetaClassLite> value)
                    {
                        property.setValue(CollectionUtils.transform(value, DtObject.CREATE_FROM_METACLASSLITE));
                    }
                });	
    }

    /**
     * отображает список полей выбранных классов, и попутно переинициализует отмеченные поля
     */
    private void showRelations(final Collection<String> selectedRelations)
    {
        ((IStringSelectList)relations.getValueWidget()).clear();

        // With no cases, the widget stays empty and the relations value is left as it was.
        if (!selectedCases.isEmpty())
        {
            ArrayList<ClassFqn> cases = CollectionUtils.transform(selectedCases, DtObject.FQN_EXTRACTOR,
                    Lists.<ClassFqn> newArrayListWithCapacity(selectedCases.size()));
            // The HashSet drops duplicate FQNs before the request is sent.
            dispatch.execute(new GetGraphRelationsAction(new HashSet<ClassFqn>(cases)),
                    new BasicCallback<SimpleResult<ArrayList<SimpleDtObject>>>()
            {
                @Override
                protected void handleSuccess(SimpleResult<ArrayList<SimpleDtObject>> result)
                {
                    // Collects chosen UUIDs that the server still returns. For example, chosen {a,
                    // b} with returned a and c gives items a and c with value {a}.
                    HashSet<String> filteredRelations = new HashSet<String>();
                    for (SimpleDtObject relation : result.get())
                    {
                        ((IStringSelectList)relations.getValueWidget())
                                .addItem(relation.getTitle(), relation.getUUID());
                        if (selectedRelations.contains(relation.getUUID()))
                        {
                            filteredRelations.add(relation.getUUID());
                        }
                    }
                    // Replacing the value drops relations that the new cases no longer offer.
                    relations.setValue(filteredRelations);
                }
            });
        }
    }
}
