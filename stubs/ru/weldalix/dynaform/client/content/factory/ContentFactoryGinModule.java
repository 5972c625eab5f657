/* Stand-in for the platform's GIN module registering a content type: its presenter factory and presenter. */
package ru.weldalix.dynaform.client.content.factory;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.inject.client.multibindings.TypeLiterals;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Привязывает {@code DefaultContentFactory<T, C>} и {@code ContentPresenter<T, C>} типа контента T к заданным.
 */
public class ContentFactoryGinModule<T extends Content, C extends Context> extends AbstractGinModule
{
    public static <T extends Content, C extends Context> ContentFactoryGinModule<T, C> create(Class<T> contentClass,
            Class<C> contextClass)
    {
        return new ContentFactoryGinModule<T, C>(contentClass, contextClass);
    }

    private final Class<T> contentClass;
    private final Class<C> contextClass;
    private TypeLiteral<? extends DefaultContentFactory<T, C>> factory;
    private TypeLiteral<? extends ContentPresenter<T, C>> presenter;

    private ContentFactoryGinModule(Class<T> contentClass, Class<C> contextClass)
    {
        this.contentClass = contentClass;
        this.contextClass = contextClass;
    }

    public ContentFactoryGinModule<T, C> setFactory(TypeLiteral<? extends DefaultContentFactory<T, C>> factory)
    {
        this.factory = factory;
        return this;
    }

    public ContentFactoryGinModule<T, C> setPresenter(Class<? extends ContentPresenter<T, C>> presenter)
    {
        return setPresenter(TypeLiteral.get(presenter));
    }

    public ContentFactoryGinModule<T, C> setPresenter(TypeLiteral<? extends ContentPresenter<T, C>> presenter)
    {
        this.presenter = presenter;
        return this;
    }

    @Override
    protected void configure()
    {
        bind(this.<DefaultContentFactory<T, C>> key(DefaultContentFactory.class)).to(factory);
        bind(this.<ContentPresenter<T, C>> key(ContentPresenter.class)).to(presenter);
    }

    @SuppressWarnings("unchecked")
    private <K> Key<K> key(Class<?> type)
    {
        return Key.get(
                TypeLiterals.newParameterizedType(type, TypeLiteral.get(contentClass), TypeLiteral.get(contextClass)));
    }
}
