/*
 * Builds the setup form for a relation-scheme graph content by adding two fields to the inherited
 * form: a multi-select of relations, which must not be empty, and a hop count, which must not be
 * negative. The relation options are loaded from the server by sending GetGraphRelationsAction
 * with the cases chosen in caseList and the template's relations. When the reply arrives, the
 * options are refilled and the previous selection is put back. fillUserContent writes both fields
 * back into content, turning the selected strings into AttrReference objects.
 * changeTemplateContent has to run before any relation load, because the load reads
 * templateRelations.
 */
package ru.weldalix.cmdb.client.operator.dynaform.content.graph.relationscheme;

import com.google.common.base.Functions;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.shared.EventBus;
import com.google.inject.name.Named;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

import ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplay;
import ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphPresenter;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.validation.IntegerNotNegativeValidator;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select2.IStringSelectList;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * Прездентер для контента соответвующего виджета {@link RelationScheme Граф отношений}.
 */
public class RelationSchemePresenter extends ObjectGraphPresenter<RelationScheme>
{
    /**
     * String forms of the template's relations. Collections2.transform returns a live view, so
     * later changes to templateContent's relation list show through here.
     */
    private Collection<String> templateRelations;

    /**
     * Hop count; it is written to content on save and reset from content on cancel.
     */
    @Named("integer")
    @Inject HasProperties.Property<Long> hops;

    /**
     * Selected relation ids. These are the AttrReference strings that the server sends as each
     * option's UUID.
     */
    @Named("multiSelectBox")
    @Inject HasProperties.Property<Collection<String>> relations;
    @Inject IntegerNotNegativeValidator integerNotNegativeValidator;

    @Inject
    public RelationSchemePresenter(ObjectGraphDisplay display, EventBus eventBus)
    {
        super(display, eventBus, "RelationScheme");
    }

    @Override
    public void onValueChange(ValueChangeEvent<Collection<String>> event)
    {
        super.onValueChange(event);
        // The current selection is read before initRelationsContent clears the widget, so it can
        // be restored once the new options arrive.
        initRelationsContent(relations.getValue());
    }

    @Override
    protected void cancelButtonPress()
    {
        super.cancelButtonPress();

        // Only hops is reset here; the relations field keeps whatever the user last selected.
        hops.setValue(content.getHops());
    }

    @Override
    protected void changeTemplateContent(RelationScheme content)
    {
        super.changeTemplateContent(content);
        templateRelations = Collections2.transform(templateContent.getRelations(), Functions.toStringFunction());
    }

    @Override
    protected void fillUserContent()
    {
        super.fillUserContent();

        // Clearing first makes the saved relations replace the old ones instead of adding to them.
        content.getRelations().clear();
        content.getRelations()
            .addAll(Collections2.transform(relations.getValue(), AttrReference.STR_TO_ATTR_TRASFORMER));
        content.setHops(hops.getValue());
    }

    @Override
    protected void initProperties()
    {
        super.initProperties();

        relations.setCaption(messages.relationFieldCaption());
        relations.setValidationMarker(true);
        validation.validate(relations, notEmptyCollectionValidator);

        hops.setValue(content.getHops());
        hops.setCaption(messages.hopsCaption());
        hops.setValidationMarker(true);
        validation.validate(hops, integerNotNegativeValidator);

        DebugIdBuilder.ensureDebugId(relations, "relations");
        DebugIdBuilder.ensureDebugId(hops, "hops");
    }

    @Override
    protected void initSetupForm()
    {
        super.initSetupForm();

        // Seeds the field with the relations already saved in content. These are selected only
        // after the server reply fills the options.
        initRelationsContent(Collections2.transform(content.getRelations(), Functions.toStringFunction()));
        form.add(relations);
        form.add(hops);
    }

    private void initRelationsContent(final Collection<String> selectedRelations)
    {
        // If no cases are selected, the widget is just cleared and no request is sent. The
        // relations field then stays empty, so the not-empty validator reports an error.
        Collection<String> selectedCases = caseList.getValue();
        ((IStringSelectList)relations.getValueWidget()).clear();

        if (!selectedCases.isEmpty())
        {
            Collection<ClassFqn> cases = Collections2.transform(selectedCases, ClassFqn.FROM_STRING_CONVERTER);
            // Sets.newHashSet needs a non-null templateRelations, so the template must already
            // have been applied.
            dispatch.execute(
                new GetGraphRelationsAction(new HashSet<>(cases), Sets.newHashSet(templateRelations)),
                new BasicCallback<SimpleResult<ArrayList<SimpleDtObject>>>()
                {
                    @Override
                    protected void handleSuccess(SimpleResult<ArrayList<SimpleDtObject>> result)
                    {
                        for (SimpleDtObject relation : result.get())
                        {
                            ((IStringSelectList)relations.getValueWidget()).addItem(relation.getTitle(),
                                relation.getUUID());
                        }
                        // The value is set after the options are added, so the selection can match
                        // the new items.
                        relations.setValue(selectedRelations);
                        // Revalidates the whole form, since the field's value was replaced outside
                        // user input.
                        validation.validate();
                    }
                });
        }
    }
}
