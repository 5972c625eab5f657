/*
 * Admin-side display for graph content that shows an action bar of zoom and settings controls, all
 * disabled. The constructor sets up the action bar inside a 50px-high outer area and uses no
 * injected fields. bind builds the controls later, because the scale list and messages are
 * field-injected and are set only after construction. The controls float left and are added in
 * this order: zoom-in button, scale list, zoom-out button, settings button.
 */
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;

import javax.inject.Inject;

import ru.weldalix.core.client.actionbar.ActionBarDisplay;
import ru.weldalix.core.client.actionbar.ActionBarDisplayImpl;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.buttons.Button;
import ru.weldalix.core.client.widgets.select.search.nosearch.NoSearch;
import ru.weldalix.core.client.widgets.select2.single.StringSingleSelectList;
import ru.weldalix.metainfoadmin.client.common.content.ActionContentPanelDisplayFactory;
import ru.weldalix.metainfoadmin.client.common.content.DraggableContentDisplay;

/**
 * Standard desktop display for simple forms edit view. Based on standard tabs
 * content display.
 * 
 */
public class ObjectGraphAdminDisplayImpl extends DraggableContentDisplay implements ObjectGraphAdminDisplay {

    /**
     * Percent scales without css prefixes and additional info.
     */
    private static final String[] scales = { "400", "300", "200", "100", "66", "50", "33", "25" };

    /**
     * Created directly rather than injected, so it can be used inside the constructor.
     */
    ActionBarDisplayImpl actionBarDisplay = new ActionBarDisplayImpl();

    @Inject
    StringSingleSelectList<NoSearch> scaleListWidget;

    @Inject
    ObjectGraphAdminAllMessages adminMessages;

    /**
     * Default constructor.
     * 
     * @param contentDisplayFactory
     *            Content display factory.
     */
    @Inject
    public ObjectGraphAdminDisplayImpl(ActionContentPanelDisplayFactory contentDisplayFactory) {
        super(contentDisplayFactory);

        actionBarDisplay.asWidget().addStyleName(WidgetResources.INSTANCE.all().actionBarDisplay());

        outer.setHeight("50px");

        addChildWidget(actionBarDisplay.asWidget());

    }

    @Override
    public void bind() {
        // Every call builds a fresh set of buttons and appends it to the action bar.
        initFakeContentUI();
    }

    @Override
    public ActionBarDisplay getActionBar() {
        return actionBarDisplay;
    }

    /**
     * Init fake content ui (disabled zoom and settings controls).
     */
    protected void initFakeContentUI() {
        // TODO временное решение для отрисовки фейкового контента для схем
        // удалить при реализации логики работы методов
        Button plus = createZoomButton("+");
        plus.setEnabled(false);
        actionBarDisplay.addCustomElement(plus);

        scaleListWidget.bind();
        // Clearing first keeps the list from repeating its items if bind runs more than once.
        scaleListWidget.clear();
        for (String scale : scales) {
            // Each entry shows a label such as "66%" while its value stays "66". The default of
            // "100" set below matches one of these values.
            scaleListWidget.addItem(scale + "%", scale);
        }
        scaleListWidget.setValue("100");
        scaleListWidget.setWidth("90px");
        scaleListWidget.getElement().getStyle().setMarginLeft(5, Style.Unit.PX);
        scaleListWidget.getElement().getStyle().setMarginRight(5, Style.Unit.PX);
        scaleListWidget.getElement().getStyle().setFloat(Style.Float.LEFT);
        scaleListWidget.setEnabled(false);
        actionBarDisplay.addCustomElement(scaleListWidget);

        final Button minus = createZoomButton("-");
        minus.setEnabled(false);
        actionBarDisplay.addCustomElement(minus);

        // Its caption comes from the field-injected messages, which is why this button is built
        // here and not in the constructor.
        final Button settingBtn = new Button(adminMessages.settingFormCaption());
        settingBtn.setEnabled(false);
        settingBtn.addStyleName(WidgetResources.INSTANCE.buttons().gButtonFirst());
        settingBtn.addStyleName(WidgetResources.INSTANCE.buttons().gButtonLast());
        settingBtn.getElement().getStyle().setMarginLeft(20, Style.Unit.PX);
        settingBtn.getElement().getStyle().setFloat(Style.Float.LEFT);
        actionBarDisplay.addCustomElement(settingBtn);
    }

    /**
     * Builds a narrow left-floated button, 21px wide with no side padding. It is enabled here, but
     * every caller in this class disables it afterwards.
     */
    private Button createZoomButton(String caption) {
        Button button = new Button(caption);
        button.setEnabled(true);
        button.addStyleName(WidgetResources.INSTANCE.buttons().gButtonFirst());
        button.addStyleName(WidgetResources.INSTANCE.buttons().gButtonLast());
        button.addStyleName(WidgetResources.INSTANCE.buttons().toolHideIcon());
        button.getElement().getStyle().setFloat(Style.Float.LEFT);
        button.getElement().getStyle().setWidth(21, Style.Unit.PX);
        button.getElement().getStyle().setPaddingLeft(0, Style.Unit.PX);
        button.getElement().getStyle().setPaddingRight(0, Style.Unit.PX);

        // Centres the button's first inner div at half the button's width.
        Element div = button.getElement().getElementsByTagName("div").getItem(0);
        div.getStyle().setWidth(50, Style.Unit.PCT);
        div.getStyle().setProperty("margin", "0 auto");

        // Takes the second div inside that first div and clears its float. Only the "-" caption
        // also gets centred at half width.
        Element gButtonText = div.getElementsByTagName("div").getItem(1);
        if ("-".equals(caption)) {
            gButtonText.getStyle().setWidth(50, Style.Unit.PCT);
            gButtonText.getStyle().setProperty("margin", "0 auto");
        }
        gButtonText.getStyle().setFloat(Style.Float.NONE);

        return button;
    }

}
