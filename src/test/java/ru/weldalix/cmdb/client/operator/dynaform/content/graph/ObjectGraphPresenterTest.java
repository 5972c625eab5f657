/*
 * Runs the operator presenter of a network scheme on a switch's card against the real server
 * handlers. Before each test, bind() stores the user's copy of the scheme, which lists servers
 * only, builds a switch linked to a server through ports, and starts the presenter with a template
 * that lists switches and servers. The tests check that the presenter first asks for the user's
 * copy and then draws the graph for the copy's cases. They also check that the settings form
 * offers the template's cases, sends nothing for an empty choice, saves a new choice for the user
 * and restores the applied choice on cancel.
 */
package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import static org.junit.Assert.assertEquals;
import static org.mockito.Matchers.startsWith;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static ru.weldalix.cmdb.client.ClientFixture.ID;
import static ru.weldalix.cmdb.client.ClientFixture.USER;
import static ru.weldalix.cmdb.client.ClientFixture.content;
import static ru.weldalix.cmdb.server.ServerFixture.PORT;
import static ru.weldalix.cmdb.server.ServerFixture.SERVER;
import static ru.weldalix.cmdb.server.ServerFixture.SWITCH;

import com.google.common.collect.Lists;
import com.google.inject.TypeLiteral;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.cmdb.shared.dispatch.GetGraphAction;
import ru.weldalix.cmdb.shared.dispatch.GetRelationSchemeContentAction;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.widgets.select2.StringMultiSelectList;
import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;

/** The network scheme on a switch's card: drawn from the user's copy; the settings form. */
@RunWith(ClientTestRunner.class)
public class ObjectGraphPresenterTest
{
    private ClientFixture client;
    private ObjectGraphPresenter<NetworkScheme> presenter;

    @Before
    public void start()
    {
        client = ClientFixture.operator();
        // The binding gives the concrete presenter, so the tests can reach its case list and
        // buttons.
        presenter = (ObjectGraphPresenter<NetworkScheme>)client.get(
            new TypeLiteral<ContentPresenter<NetworkScheme, DynaContext>>()
            {
            });
    }

    @Test
    public void drawsTheUsersCopy() throws Exception
    {
        bind();
        // Only the copy request has been sent; the graph is asked for after it is answered.
        assertEquals(1, client.dispatch.sent.size());
        assertEquals(ID, client.dispatch.last(GetRelationSchemeContentAction.class).getContent().getId());
        client.dispatch.answer();

        // The drawing uses the copy's cases (SERVER only), not the template's (SWITCH and SERVER).
        assertEquals(Lists.newArrayList(SERVER), drawn());
        // The script opens a Raphael paper on the element whose id is the fixture's ID.
        verify(presenter.getDisplay()).setGraphScript(startsWith("var r0042 = Raphael('" + ID + "'"));
    }

    @Test
    public void settingsForm() throws Exception
    {
        bind();
        client.dispatch.answer();
        // The form is built after the copy has loaded, so it can show the user's choice.
        presenter.initSetupForm();
        // the template's cases are offered, the user's chosen
        StringMultiSelectList offered = (StringMultiSelectList)presenter.caseList.getValueWidget();
        assertEquals(cases(SWITCH, SERVER), offered.getItemValues());
        assertEquals(cases(SERVER), presenter.caseList.getValue());

        presenter.caseList.setValue(new ArrayList<>());
        int sent = client.dispatch.sent.size();
        presenter.applyButtonPress();
        // An empty choice sends nothing: the count of sent actions is unchanged.
        assertEquals(sent, client.dispatch.sent.size());

        presenter.caseList.setValue(cases(SWITCH));
        presenter.applyButtonPress();
        // answer() runs the save and the redraw that the apply queued.
        client.dispatch.answer();
        assertEquals(Lists.newArrayList(SWITCH), presenter.getContent().getDisplayCases());
        assertEquals(Lists.newArrayList(SWITCH), drawn());
        // Two drawings so far: the first one and the one after apply.
        verify(presenter.getDisplay(), times(2)).setGraphScript(startsWith("var r0042"));
        // kept for the user
        assertEquals(Lists.newArrayList(SWITCH), client.dispatch.call(
            new GetRelationSchemeContentAction(USER, "sw", template())).get().getDisplayCases());

        presenter.initSetupForm();
        presenter.caseList.setValue(cases(SERVER));
        presenter.cancelButtonPress();
        // Cancel restores the list to the last applied choice, SWITCH, and not to the template's
        // cases.
        assertEquals(cases(SWITCH), presenter.caseList.getValue());
    }

    /** A switch linked to a server; the user's copy of the scheme shows servers only */
    private void bind() throws Exception
    {
        NetworkScheme copy = content(new NetworkScheme(), SERVER);
        copy.setUpdateTime(2);
        // Stores the user's copy on the server; this call is not added to sent.
        client.dispatch.call(new GetRelationSchemeContentAction(USER, "sw", copy));
        // Cleared so that the tests count only what the presenter sends.
        client.dispatch.sent.clear();
        AbstractBO sw = client.server.bo("sw", SWITCH, "sw");
        AbstractBO srv = client.server.bo("srv", SERVER, "srv");
        // Port sw-1 under the switch is connected by connectToPort to port srv-1 under the server,
        // which links the two objects.
        client.server.bo("sw-1", PORT, "sw-1").set(AbstractBO.PARENT, sw)
            .set("connectToPort", client.server.bo("srv-1", PORT, "srv-1").set(AbstractBO.PARENT, srv));
        presenter.init(template(), new DynaContext(new SimpleDtObject("sw", "sw", SWITCH), new ReadyState(this, null)));
        presenter.bind();
    }

    /** The display cases of the last graph asked for */
    private List<ClassFqn> drawn()
    {
        // Reads the cases from the last GetGraphAction sent, so it reflects the latest drawing.
        return client.dispatch.last(GetGraphAction.class).getContent().getDisplayCases();
    }

    private static List<String> cases(ClassFqn... fqns)
    {
        List<String> cases = new ArrayList<>();
        for (ClassFqn fqn : fqns)
        {
            // The form lists classes as strings, so the expected values are converted.
            cases.add(fqn.toString());
        }
        return cases;
    }

    private static NetworkScheme template()
    {
        // Template stamped 1, against the copy's 2 in bind().
        NetworkScheme template = content(new NetworkScheme(), SWITCH, SERVER);
        template.setUpdateTime(1);
        return template;
    }
}
