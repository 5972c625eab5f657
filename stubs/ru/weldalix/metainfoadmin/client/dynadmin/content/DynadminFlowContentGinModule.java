/* Stand-in for the platform's GIN module registering a content type with the card editor. */
package ru.weldalix.metainfoadmin.client.dynadmin.content;

import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.inject.client.multibindings.TypeLiterals;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.metainfo.shared.ui.FlowContent;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.SimpleContentCreatorBase;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.predicates.UIContextPredicate;
import ru.weldalix.metainfoadmin.client.dynadmin.content.forms.SimpleEditContentPresenter;

/**
 * Привязывает для типа контента T: {@code SimpleContentCreatorBase<T>}, {@code UIContextPredicate} с именем
 * простого имени класса T, {@code SimpleEditContentPresenter<T>}, {@code DefaultContentFactory<T, UIContext>} и
 * {@code ContentPresenter<T, UIContext>}.
 */
public class DynadminFlowContentGinModule<T extends FlowContent> extends AbstractGinModule
{
    public static <T extends FlowContent> DynadminFlowContentGinModule<T> createFlow(Class<T> contentClass)
    {
        return new DynadminFlowContentGinModule<T>(contentClass);
    }

    private final Class<T> contentClass;
    private Class<? extends SimpleContentCreatorBase<T>> creator;
    private Class<? extends UIContextPredicate> predicate;
    private Class<? extends SimpleEditContentPresenter<T>> editPresenter;
    private TypeLiteral<? extends DefaultContentFactory<T, UIContext>> factory;
    private Class<? extends ContentPresenter<T, UIContext>> presenter;

    private DynadminFlowContentGinModule(Class<T> contentClass)
    {
        this.contentClass = contentClass;
    }

    public DynadminFlowContentGinModule<T> setContentCreator(Class<? extends SimpleContentCreatorBase<T>> creator)
    {
        this.creator = creator;
        return this;
    }

    public DynadminFlowContentGinModule<T> setContentCreatorPredicate(Class<? extends UIContextPredicate> predicate)
    {
        this.predicate = predicate;
        return this;
    }

    public DynadminFlowContentGinModule<T> setEditContentPresenter(
            Class<? extends SimpleEditContentPresenter<T>> editPresenter)
    {
        this.editPresenter = editPresenter;
        return this;
    }

    public DynadminFlowContentGinModule<T> setFactory(
            TypeLiteral<? extends DefaultContentFactory<T, UIContext>> factory)
    {
        this.factory = factory;
        return this;
    }

    public DynadminFlowContentGinModule<T> setPresenter(Class<? extends ContentPresenter<T, UIContext>> presenter)
    {
        this.presenter = presenter;
        return this;
    }

    @Override
    protected void configure()
    {
        bind(this.<SimpleContentCreatorBase<T>> key(SimpleContentCreatorBase.class)).to(creator);
        bind(Key.get(UIContextPredicate.class, Names.named(contentClass.getSimpleName()))).to(predicate);
        bind(this.<SimpleEditContentPresenter<T>> key(SimpleEditContentPresenter.class)).to(editPresenter);
        bind(this.<DefaultContentFactory<T, UIContext>> key(DefaultContentFactory.class, UIContext.class)).to(factory);
        bind(this.<ContentPresenter<T, UIContext>> key(ContentPresenter.class, UIContext.class)).to(presenter);
    }

    @SuppressWarnings("unchecked")
    private <K> Key<K> key(Class<?> type, Class<?>... more)
    {
        TypeLiteral<?>[] arguments = new TypeLiteral<?>[more.length + 1];
        arguments[0] = TypeLiteral.get(contentClass);
        for (int i = 0; i < more.length; i++)
        {
            arguments[i + 1] = TypeLiteral.get(more[i]);
        }
        return Key.get(TypeLiterals.newParameterizedType(type, arguments));
    }
}
