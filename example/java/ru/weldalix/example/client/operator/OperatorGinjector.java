package ru.weldalix.example.client.operator;

import com.google.gwt.inject.client.GinModules;

import java.util.Map;

import ru.weldalix.cmdb.client.operator.CmdbOperatorGinjector;
import ru.weldalix.common.client.settings.SharedSettingsClientService;
import ru.weldalix.core.client.PlatformGinModule;
import ru.weldalix.core.client.SecurityHelper;
import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.dynaform.client.content.factory.IContentPresenterProvider;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * The operator page's injector: the cmdb operator modules and the platform's bindings.
 */
@GinModules(PlatformGinModule.class)
public interface OperatorGinjector extends CmdbOperatorGinjector
{
    ContentPresenter<NetworkScheme, DynaContext> networkSchemePresenter();

    /** Content type - factory of its presenters, as the modules registered them */
    Map<Class<?>, IContentPresenterProvider<?, ? extends DynaContext>> presenterProviders();

    ContentPresenter<RelationScheme, DynaContext> relationSchemePresenter();

    SecurityHelper securityHelper();

    SharedSettingsClientService sharedSettings();
}
