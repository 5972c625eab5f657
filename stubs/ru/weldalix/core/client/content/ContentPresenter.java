/* Stand-in for the platform's presenter of a content. */
package ru.weldalix.core.client.content;

import ru.weldalix.core.client.mvp.Presenter;
import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Презентер контента.
 */
public interface ContentPresenter<C extends Content, R extends Context> extends Presenter
{
    C getContent();

    R getContext();

    void init(C content, R context);
}
