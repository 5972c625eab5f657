/* Stand-in for the platform's base presenter of a content. */
package ru.weldalix.core.client.content;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.weldalix.core.client.mvp.Presenter;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Базовый презентер контента: {@link #init} задаёт контент и контекст, {@link #bind()} вызывает {@link #onBind()}.
 */
public abstract class AbstractContentPresenter<D extends ContentDisplay, C extends Content, R extends Context>
        implements ContentPresenter<C, R>
{
    protected final D display;
    protected C content;
    protected R context;
    private final String debugPrefix;
    private final List<Command> unbindCommands = new ArrayList<Command>();
    private boolean bound;
    private boolean revealed;

    protected AbstractContentPresenter(D display, EventBus eventBus, String debugPrefix)
    {
        this.display = display;
        this.debugPrefix = debugPrefix;
    }

    @Override
    public void addUnbindCommand(Command unbindCommand)
    {
        unbindCommands.add(unbindCommand);
    }

    @Override
    public void bind()
    {
        if (!bound)
        {
            bound = true;
            DebugIdBuilder.ensureDebugId(display, debugPrefix);
            onBind();
        }
    }

    @Override
    public List<? extends Presenter> getChildPresenters()
    {
        return Collections.emptyList();
    }

    @Override
    public C getContent()
    {
        return content;
    }

    @Override
    public R getContext()
    {
        return context;
    }

    @Override
    public D getDisplay()
    {
        return display;
    }

    @Override
    public void hideDisplay()
    {
        revealed = false;
        display.asWidget().setVisible(false);
    }

    @Override
    public void init(C content, R context)
    {
        this.content = content;
        this.context = context;
    }

    @Override
    public boolean isBound()
    {
        return bound;
    }

    @Override
    public boolean isRevealed()
    {
        return revealed;
    }

    @Override
    public void onPresenterCommand(String commandName)
    {
    }

    @Override
    public void refreshDisplay()
    {
    }

    @Override
    public void revealDisplay()
    {
        revealed = true;
        display.asWidget().setVisible(true);
    }

    @Override
    public void unbind()
    {
        bound = false;
        for (Command command : unbindCommands)
        {
            command.execute();
        }
        unbindCommands.clear();
    }

    protected void onBind()
    {
    }
}
