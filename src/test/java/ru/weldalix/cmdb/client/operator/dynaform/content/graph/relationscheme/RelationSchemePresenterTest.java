/*
 * Checks the relation scheme presenter's settings form as an operator would use it. The test gets
 * the presenter from the client's injector and starts it on a template scheme for one server
 * object. It then opens the settings and applies changed settings, calling
 * client.dispatch.answer() after each step before anything is read. The test checks three things:
 * the relations request the form sends, the values the form shows, and the contents sent on apply.
 */
package ru.weldalix.cmdb.client.operator.dynaform.content.graph.relationscheme;

import static org.junit.Assert.assertEquals;
import static ru.weldalix.cmdb.client.ClientFixture.content;
import static ru.weldalix.cmdb.server.ServerFixture.PORT;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;
import static ru.weldalix.cmdb.server.ServerFixture.SERVICE;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.inject.TypeLiteral;

import org.junit.Test;
import org.junit.runner.RunWith;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.cmdb.client.operator.dynaform.content.graph.SettingsButtons;
import ru.weldalix.cmdb.shared.dispatch.GetGraphAction;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.cmdb.shared.dispatch.GetRelationSchemeContentAction;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.widgets.select2.StringMultiSelectList;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/** The relation scheme's settings: relations offered and chosen, hops. */
@RunWith(ClientTestRunner.class)
public class RelationSchemePresenterTest
{
    /**
     * The relation reference in the string form that AttrReference.STR_TO_ATTR_TRASFORMER parses:
     * class objectBase, case server, then @ and the attribute; services is the link attribute
     * ServerFixture gives the server case.
     */
    private static final String SERVICES = "objectBase$server@services";

    @Test
    public void relationsAndHops()
    {
        ClientFixture client = ClientFixture.operator();
        // The object the scheme is opened for; its uuid and case match the SimpleDtObject the
        // presenter is initialised with.
        client.server.bo("srv", SERVER, "srv");
        RelationScheme template = content(new RelationScheme(), SERVER, SERVICE, PORT);
        // One chosen relation and one hop in the template: these are the values the form must show
        // once it opens.
        template.getRelations().add(AttrReference.STR_TO_ATTR_TRASFORMER.apply(SERVICES));
        template.setHops(1);
        // The anonymous TypeLiteral subclass keeps the generic arguments, so the injector resolves
        // the ContentPresenter binding for relation schemes; the cast relies on that binding being
        // a RelationSchemePresenter.
        RelationSchemePresenter presenter = (RelationSchemePresenter)client.get(
            new TypeLiteral<ContentPresenter<RelationScheme, DynaContext>>()
            {
            });
        presenter.init(template, new DynaContext(new SimpleDtObject("srv", "srv", SERVER), new ReadyState(this, null)));
        presenter.bind();
        // Answers what bind sent, so opening the settings starts from a drawn scheme.
        client.dispatch.answer();

        SettingsButtons.open(presenter);
        // Opening the settings sends a GetGraphRelationsAction; its answer fills the relation
        // list.
        client.dispatch.answer();
        // of the cases' links (services of a server, a port's connectToPort) only the template's
        GetGraphRelationsAction asked = client.dispatch.last(GetGraphRelationsAction.class);
        assertEquals(Sets.newHashSet(SERVICES), asked.getTemplateRelation());
        // The list offers exactly the one relation, and it is also the chosen value.
        assertEquals(Lists.newArrayList(SERVICES), ((StringMultiSelectList)presenter.relations.getValueWidget())
            .getItemValues());
        assertEquals(Lists.newArrayList(SERVICES), presenter.relations.getValue());
        assertEquals(Long.valueOf(1), presenter.hops.getValue());

        // Hops changed from the template's 1 to 3: both the saved content and the graph request
        // must carry 3, not the template's value.
        presenter.hops.setValue(3L);
        SettingsButtons.apply(presenter);
        client.dispatch.answer();
        // The content sent for saving keeps the chosen relation next to the new hop count.
        RelationScheme saved = (RelationScheme)client.dispatch.last(GetRelationSchemeContentAction.class).getContent();
        assertEquals(3, saved.getHops());
        assertEquals(SERVICES, saved.getRelations().iterator().next().toString());
        assertEquals(3, ((RelationScheme)client.dispatch.last(GetGraphAction.class).getContent()).getHops());
    }
}
