/* Stand-in for the platform's factory of content presenters: the presenter bound for the content type. */
package ru.weldalix.core.client.content.factory;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.Context;
import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Фабрика презентера контента.
 */
public class DefaultContentFactory<T extends Content, C extends Context>
{
    @Inject
    private Provider<ContentPresenter<T, C>> presenterProvider;

    @SuppressWarnings("unchecked")
    public ContentPresenter<T, C> create(Content content, Context context)
    {
        ContentPresenter<T, C> presenter = presenterProvider.get();
        presenter.init((T)content, (C)context);
        return presenter;
    }
}
