/* Stand-in for the platform's base presenter of a content on the card editor. */
package ru.weldalix.metainfoadmin.client.common.content;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.Command;

import javax.inject.Inject;

import ru.weldalix.core.client.content.AbstractContentPresenter;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.ui.FlowContent;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Базовый презентер контента в редакторе карточки. Редактор-заглушка не перемещает контенты и не выделяет их,
 * поэтому направления и стили здесь ничего не делают.
 */
public abstract class AbstractFlowContentPresenter<D extends FlowContentDisplay, C extends FlowContent,
        R extends UIContext> extends AbstractContentPresenter<D, C, R> implements FlowPresenter<C, R>
{
    @Inject
    protected MetainfoUtils metainfoUtils;

    protected AbstractFlowContentPresenter(D display, EventBus eventBus, String debugPrefix)
    {
        super(display, eventBus, debugPrefix);
    }

    @Override
    public void addDirection(Direction direction, Command command)
    {
    }

    @Override
    public void clearStyles()
    {
    }

    @Override
    public void removeAllDirections()
    {
    }

    @Override
    public void removeDirection(Direction direction)
    {
    }
}
