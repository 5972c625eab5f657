/*
 * Shared base for the two GWT entry points. A subclass's onModuleLoad calls start with its
 * settings service and module, and both are handed the page's ReadyState. onReady then fetches the
 * sample object, then the graph contents of its class's card, and passes both to the subclass's
 * showCard. The static helpers append titled sections to the root panel and bind presenters into
 * them.
 */
package ru.weldalix.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.ArrayList;

import ru.weldalix.common.client.settings.SharedSettingsClientService;
import ru.weldalix.core.client.Module;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.shared.HasReadyState.IReadyCallback;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * A page of the host: loads the shared settings, starts the cmdb module, then shows the sample object's card.
 */
public abstract class ExamplePage implements EntryPoint, IReadyCallback
{
    /**
     * Built with this page as its IReadyCallback. start hands it to the settings and the module,
     * and the subclasses put it into the contexts they build.
     */
    protected final ReadyState readyState = new ReadyState(this, null);
    private final ExampleServiceAsync service = GWT.create(ExampleService.class);

    /**
     * The panel is attached to the root panel at once, so sections appear in the order they are
     * created. Callers fill the returned panel afterwards.
     */
    protected static FlowPanel section(String title)
    {
        FlowPanel panel = new FlowPanel();
        Label heading = new Label(title);
        heading.setStyleName("section");
        panel.add(heading);
        RootPanel.get().add(panel);
        return panel;
    }

    /**
     * Shows a presenter that a content's factory gave, with its kind (the licence decides it).
     */
    protected static void showFromFactory(FlowPanel panel, String caption, ContentPresenter<?, ?> presenter)
    {
        panel.add(new Label("«" + caption + "»: " + presenter.getClass().getSimpleName()));
        show(panel, presenter);
    }

    /**
     * Both pages init the presenter before calling this. Its display is added to the panel first,
     * then the presenter is bound.
     */
    protected static void show(FlowPanel panel, ContentPresenter<?, ?> presenter)
    {
        panel.add(presenter.getDisplay());
        presenter.bind();
    }

    @Override
    public Object getOwner()
    {
        return this;
    }

    @Override
    public void onReady()
    {
        // The contents request needs the object's class, so it is sent only after the sample
        // object arrives. showCard runs after both replies.
        service.getSampleObject(new BasicCallback<SimpleDtObject>()
        {
            @Override
            protected void handleSuccess(final SimpleDtObject object)
            {
                service.getCardContents(object.getMetainfo(), new BasicCallback<ArrayList<ObjectGraph>>()
                {
                    @Override
                    protected void handleSuccess(ArrayList<ObjectGraph> contents)
                    {
                        showCard(object, contents);
                    }
                });
            }
        });
    }

    /**
     * Called only from onReady, with the sample object and the graph contents of its class's card.
     * The list may be empty.
     */
    protected abstract void showCard(SimpleDtObject object, ArrayList<ObjectGraph> contents);

    protected void start(SharedSettingsClientService settings, Module module)
    {
        // The state is marked not ready before the settings and the module receive it, and ready()
        // is the last call.
        readyState.notReady();
        settings.load(readyState);
        module.init(readyState);
        readyState.ready(this);
        readyState.ready();
    }
}
