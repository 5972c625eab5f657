/*
 * Starts the admin edit form of a relation scheme from a prepared content and lets the dispatch
 * answer the relation lookup. The test then reads the form's properties, narrows the cases so that
 * a new GetGraphRelationsAction is sent, and presses apply through the click handler captured on
 * the display's apply button. Apply writes the cases and hops back into the content and runs the
 * callback passed to init.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static ru.weldalix.cmdb.client.ClientFixture.content;
import static ru.weldalix.cmdb.server.ServerFixture.PORT;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;
import static ru.weldalix.cmdb.server.ServerFixture.SERVICE;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.inject.TypeLiteral;

import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.select2.StringMultiSelectList;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.content.forms.SimpleEditContentPresenter;

/** The relation scheme's edit form: starts from the content, reloads relations with the cases, writes back. */
@RunWith(ClientTestRunner.class)
public class EditRelationSchemeContentPresenterTest
{
    /**
     * Relation references written as strings, which AttrReference parses and, as the last
     * assertion checks, prints back unchanged.
     */
    private static final String SERVICES = "objectBase$server@services";
    private static final String CONNECT = "objectBase$port@connectToPort";

    @Test
    public void editsTheContent()
    {
        ClientFixture client = ClientFixture.admin();
        RelationScheme content = content(new RelationScheme(), SERVER, SERVICE, PORT);
        content.getRelations().add(AttrReference.STR_TO_ATTR_TRASFORMER.apply(SERVICES));
        content.setHops(1);
        boolean[] applied = new boolean[1];
        EditRelationSchemeContentPresenter editor = (EditRelationSchemeContentPresenter)client.get(
            new TypeLiteral<SimpleEditContentPresenter<RelationScheme>>()
            {
            });
        // The callback records that apply ran; it is checked after the click.
        editor.init(content, () -> applied[0] = true);
        editor.bind();
        // bind() only queues the relation request; answer() runs it, so the relation list is
        // filled before the checks.
        client.dispatch.answer();

        ArgumentCaptor<Property> properties = ArgumentCaptor.forClass(Property.class);
        // Four properties are added to the display, and the second one, at index 1, is the case
        // property.
        verify(editor.getDisplay(), times(4)).add(properties.capture());
        Property<Collection<DtObject>> cases = properties.getAllValues().get(1);
        assertEquals(Lists.newArrayList(SERVER, SERVICE, PORT), fqns(cases.getValue()));
        // For all three cases the server offers connectToPort before services, but only the
        // content's one relation is selected.
        assertEquals(Lists.newArrayList(CONNECT, SERVICES), items(editor));
        assertEquals(Sets.newHashSet(SERVICES), Sets.newHashSet(editor.relations.getValue()));
        assertEquals(Long.valueOf(1), editor.hops.getValue());

        // Keeps SERVER and SERVICE, drops PORT, and fires the change event, which sends a new
        // relations request.
        cases.setValue(Lists.newArrayList(cases.getValue()).subList(0, 2), true);
        client.dispatch.answer();
        assertEquals(Sets.newHashSet(SERVER, SERVICE), client.dispatch.last(GetGraphRelationsAction.class).getCases());
        // Without PORT, connectToPort is no longer offered.
        assertEquals(Lists.newArrayList(SERVICES), items(editor));

        editor.hops.setValue(4L);
        ArgumentCaptor<ClickHandler> apply = ArgumentCaptor.forClass(ClickHandler.class);
        verify(editor.getDisplay().getApplyButton()).addClickHandler(apply.capture());
        apply.getValue().onClick(null);
        assertTrue(applied[0]);
        assertEquals(Lists.newArrayList(SERVER, SERVICE), content.getDisplayCases());
        // The content now holds the narrowed cases and the hops changed after init.
        assertEquals(4, content.getHops());
        assertEquals(SERVICES, content.getRelations().iterator().next().toString());
    }

    private static List<ClassFqn> fqns(Collection<DtObject> dtos)
    {
        // Class names of the DTOs, in their order.
        return Lists.newArrayList(Lists.transform(Lists.newArrayList(dtos), DtObject.FQN_EXTRACTOR));
    }

    private static List<String> items(EditRelationSchemeContentPresenter editor)
    {
        // The list's offered items, as opposed to its selected value.
        return ((StringMultiSelectList)editor.relations.getValueWidget()).getItemValues();
    }
}
