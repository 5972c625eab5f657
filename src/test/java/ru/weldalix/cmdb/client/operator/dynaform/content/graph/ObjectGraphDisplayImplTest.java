/*
 * Builds the operator scheme display with a mocked container whose element reports the fixture id,
 * binds it, and captures the value-change handler bound on a spied scale list. It then feeds the
 * handler scale strings and counts the range messages, so only the refused values add to the
 * count.
 */
package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Panel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;

import ru.weldalix.cmdb.client.ClientFixture;
import ru.weldalix.cmdb.client.ClientTestRunner;
import ru.weldalix.core.client.widgets.select.SingleSelectListWidget;
import ru.weldalix.core.client.widgets.select.search.nosearch.NoSearch;

/** The zoom checks of the scheme's display: a scale is taken from 25 to 400 % or from the list ("fit"). */
@RunWith(ClientTestRunner.class)
public class ObjectGraphDisplayImplTest
{
    @Test
    public void scales()
    {
        ObjectGraphDynaformMessages messages = mock(ObjectGraphDynaformMessages.class);
        Panel container = mock(Panel.class);
        Element element = mock(Element.class);
        // The container's element reports the fixture id, so any id the display reads from its
        // container is known.
        when(container.getElement()).thenReturn(element);
        when(element.getId()).thenReturn(ClientFixture.ID);
        // getContainer is overridden to return the mocked panel, so bind can run without a DOM.
        ObjectGraphDisplayImpl display = new ObjectGraphDisplayImpl(messages)
        {
            @Override
            public Panel getContainer()
            {
                return container;
            }
        };
        // A spy on a real list widget keeps its behaviour while letting the test capture the
        // handler that bind registers.
        display.scaleListWidget = spy(new SingleSelectListWidget<NoSearch>());
        display.bind();
        ArgumentCaptor<ValueChangeHandler> scale = ArgumentCaptor.forClass(ValueChangeHandler.class);
        verify(display.scaleListWidget).addValueChangeHandler(scale.capture());

        // 500 is above the range, 10 below it and "x" is not a number, so the message is shown
        // once for each: three calls.
        for (String refused : new String[] { "500", "10", "x" })
        {
            scale.getValue().onValueChange(new ValueChangeEvent<String>(refused)
            {
            });
        }
        verify(messages, times(3)).zoomFieldMustBeIn("25", "400");

        // "all" is a list entry, 50 is in range, 400 shows that the upper bound is inclusive, and
        // "25%" is accepted with its percent sign.
        for (String passed : new String[] { "all", "50", "400", "25%" })
        {
            scale.getValue().onValueChange(new ValueChangeEvent<String>(passed)
            {
            });
        }
        // Still three calls, so none of the accepted values showed the message.
        verify(messages, times(3)).zoomFieldMustBeIn("25", "400");
    }
}
