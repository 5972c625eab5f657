/* Stand-in for the platform's client bindings that a host installs beside the modules' Ginjectors. */
package ru.weldalix.core.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;
import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.user.client.ui.LongBox;
import com.google.inject.Provides;
import com.google.inject.name.Named;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import net.customware.gwt.dispatch.client.DefaultExceptionHandler;
import net.customware.gwt.dispatch.client.DispatchAsync;
import net.customware.gwt.dispatch.client.standard.StandardDispatchAsync;

import ru.weldalix.common.client.settings.SharedSettingsService;
import ru.weldalix.common.client.settings.SharedSettingsServiceAsync;
import ru.weldalix.core.client.forms.PropertyDialogDisplay;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.PropertyBase;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.core.client.widgets.select2.StringMultiSelectList;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.dynaform.client.content.factory.IContentPresenterProvider;
import ru.weldalix.metainfo.client.AdminMetainfoService;
import ru.weldalix.metainfo.client.AdminMetainfoServiceAsync;
import ru.weldalix.metainfo.client.MetainfoService;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;

/**
 * Привязки платформы: шина событий, gwt-dispatch, сервисы RPC, виджеты свойств, карта фабрик контентов.
 */
public class PlatformGinModule extends AbstractGinModule
{
    @Override
    protected void configure()
    {
        bind(EventBus.class).to(SimpleEventBus.class).in(Singleton.class);
        bind(PropertyDialogDisplay.class).to(PropertyDialogBox.class);
    }

    @Provides
    @Singleton
    AdminMetainfoServiceAsync adminMetainfoService()
    {
        return GWT.create(AdminMetainfoService.class);
    }

    @Provides
    @Singleton
    DispatchAsync dispatch()
    {
        return new StandardDispatchAsync(new DefaultExceptionHandler());
    }

    @Provides
    @Named("integer")
    Property<Long> integer()
    {
        return new PropertyBase<Long>(new LongBox());
    }

    @Provides
    @Singleton
    MetainfoServiceAsync metainfoService()
    {
        return GWT.create(MetainfoService.class);
    }

    @Provides
    @Named("multiSelectBox")
    Property<Collection<String>> multiSelectBox()
    {
        return new PropertyBase<Collection<String>>(new StringMultiSelectList());
    }

    /** Тип контента - фабрика его презентеров (заполняют модули) */
    @Provides
    @Singleton
    Map<Class<?>, IContentPresenterProvider<?, ? extends DynaContext>> presenterProviders()
    {
        return new HashMap<Class<?>, IContentPresenterProvider<?, ? extends DynaContext>>();
    }

    @Provides
    @Singleton
    SharedSettingsServiceAsync sharedSettingsService()
    {
        return GWT.create(SharedSettingsService.class);
    }
}
