package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.EventBus;

import javax.inject.Inject;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfoadmin.client.common.content.AbstractFlowContentPresenter;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Simple form presenter.
 * 
 * @param <T>
 *            Content type.
 */
public abstract class ObjectGraphAdminPresenter<T extends ObjectGraph>
        extends AbstractFlowContentPresenter<ObjectGraphAdminDisplay, T, UIContext> {

    /**
     * Server part invoker.
     */
    @Inject
    DispatchAsync dispatch;

    /**
     * Default constructor.
     * 
     * @param display
     *            Display.
     * @param eventBus
     *            Event bus.
     * @param helpText
     *            Help text.
     * @param debugPrefix
     *            Debug id prefix.
     */
    protected ObjectGraphAdminPresenter(ObjectGraphAdminDisplay display, EventBus eventBus, String helpText,
            String debugPrefix) {
        super(display, eventBus, debugPrefix);
        display.setHelpText(helpText);
    }

    /**
     * Sync display settings with content.
     */
    @Override
    public void refreshDisplay() {
        if ("newEntryForm".equals(getContext().getRootContentInfo().getFormId())) {
            getDisplay().setCaptionVisible(getContent().isShowCaption(), false);
        } else {
            getDisplay().setCaptionVisible(getContent().isShowCaption(), true);
        }
        getDisplay().setCaption(metainfoUtils.getLocalizedValue(getContent().getCaption()));
    }

    /**
     * Bind display.
     */
    @Override
    protected void onBind() {
        super.onBind();

        getDisplay().bind();

        getDisplay().setCaptionVisible(getContent().isShowCaption(), true);
        getDisplay().setCaption(metainfoUtils.getLocalizedValue(getContent().getCaption()));
        // TODO временное решение для отрисовки фейкового контента для схем
        // удалить при реализации логики работы методов
        getDisplay().getActionBar().asWidget().getElement().getStyle().setMarginTop(6, Style.Unit.PX);

    }

}
