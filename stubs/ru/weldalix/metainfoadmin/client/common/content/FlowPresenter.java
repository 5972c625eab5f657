/* Stand-in for the platform's presenter of a content on the card editor. */
package ru.weldalix.metainfoadmin.client.common.content;

import com.google.gwt.user.client.Command;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.metainfo.shared.ui.FlowContent;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Презентер контента в редакторе карточки: направления, куда контент можно переместить, и стили выделения.
 */
public interface FlowPresenter<C extends FlowContent, R extends UIContext> extends ContentPresenter<C, R>
{
    /** Направление перемещения контента */
    enum Direction
    {
        UP, DOWN
    }

    void addDirection(Direction direction, Command command);

    void clearStyles();

    void removeAllDirections();

    void removeDirection(Direction direction);
}
