/*
 * Implements each ContentPresenter method as a no-op, so a content slot can hold a presenter that
 * shows nothing. Lifecycle calls such as init, bind, reveal and unbind change nothing, and the
 * state queries keep answering false.
 */
package ru.weldalix.cmdb.client.common;

import com.google.gwt.user.client.Command;

import java.util.List;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.client.mvp.Display;
import ru.weldalix.core.client.mvp.EmptyDisplay;
import ru.weldalix.core.client.mvp.Presenter;
import ru.weldalix.metainfo.shared.ui.FlowContent;

/**
 * Презентер-пустышка.
 */
public class EmptyPresenter<C extends FlowContent, R extends Context> implements ContentPresenter<C, R>
{

    @Override
    public void addUnbindCommand(Command unbindCommand)
    {
    }

    @Override
    public void bind()
    {
    }

    @Override
    public List<? extends Presenter> getChildPresenters()
    {
        // Callers get null rather than an empty list, so code walking child presenters must allow
        // for null here.
        return null;
    }

    @Override
    public C getContent()
    {
        // The init arguments are never stored, so this getter and getContext return null even
        // after init.
        return null;
    }

    @Override
    public R getContext()
    {
        return null;
    }

    @Override
    public Display getDisplay()
    {
        // The one non-null result: the display comes from EmptyDisplay, and this class builds no
        // widgets of its own.
        return EmptyDisplay.get();
    }

    @Override
    public void hideDisplay()
    {
    }

    @Override
    public void init(C content, R context)
    {
    }

    @Override
    public boolean isBound()
    {
        // Stays false even after bind, because bind records nothing.
        return false;
    }

    @Override
    public boolean isRevealed()
    {
        return false;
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
    }

    @Override
    public void unbind()
    {
    }
}
