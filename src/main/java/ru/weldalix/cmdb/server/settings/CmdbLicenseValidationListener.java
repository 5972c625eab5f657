/*
 * Abstract base for Spring listeners that, when settings report the module as disabled, log a
 * warning for each ObjectGraph content on stored windows. On each event, onApplicationEvent first
 * checks disableModule, then gathers class and window pairs through the overridable
 * listFqn2Window, and runs processWindow on each pair. The warning text comes from the message key
 * that the subclass passes to the constructor, filled with the content's localized caption and the
 * class title. Nothing is modified; the listener only logs.
 */
package ru.weldalix.cmdb.server.settings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

import ru.weldalix.commons.shared.utils.Pair;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.ui.Content;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.Tab;
import ru.weldalix.metainfo.shared.ui.TabBar;
import ru.weldalix.metainfo.shared.ui.UIContainer;
import ru.weldalix.metainfo.shared.ui.Window;

/**
 * Базовый обработчик для валидации контента cmdb на сервере при отключенном модуле
 */
public abstract class CmdbLicenseValidationListener<E extends ApplicationEvent> implements ApplicationListener<E>
{
    /** Логгер */
    private static final Logger LOGGER = LoggerFactory.getLogger(CmdbLicenseValidationListener.class);

    /** Сообщения */
    @Inject
    MessageFacade messageFacade;

    @Inject
    private MetainfoUtils metainfoUtils;

    /** Сервис для работы с метаинформацией */
    @Inject
    private MetaStorageService metaStorage;

    @Inject
    private MetainfoService metainfoService;

    /** Провайдер настроек */
    @Inject
    private CmdbSharedSettingsProvider settingsProvider;

    /** Сообщение */
    private String message;

    /**
     * Конструктор
     *
     * @param message
     *            ключ сообщения
     */
    public CmdbLicenseValidationListener(String message)
    {
        // Message key used by processWindow for every warning; each subclass supplies its own.
        this.message = message;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onApplicationEvent(E event)
    {
        // If the module counts as enabled, or its settings cannot be read, the event is ignored
        // entirely.
        if(disableModule())
        {
            for(Pair<ClassFqn, Window> pair : listFqn2Window(event))
            {
                // The pair holds the window in right and the class in left, so both are swapped to
                // match processWindow's parameter order.
                processWindow(pair.right, pair.left);
            }
        }
    }

    /**
     * Список пар класс - карточка
     */
    @SuppressWarnings("unchecked")
    protected List<Pair<ClassFqn, Window>> listFqn2Window(E event)
    {
        List<Pair<ClassFqn, Window>> result = new ArrayList<Pair<ClassFqn, Window>>();

        // Reads all containers stored under the "metaWindow" key. Only those whose content is a
        // Window are kept, each paired with its container's class FQN.
        for(UIContainer container : metaStorage.<UIContainer> get("metaWindow"))
        {
            if(container.getContent() instanceof Window)
            {
                result.add(new Pair<ClassFqn, Window>(container.getFqn(), container.getContent()));
            }
        }
        return result;
    }

    /**
     * Вывести предупреждение для каждого контента {@link ObjectGraph} на карточке.
     */
    private void processWindow(Window window, ClassFqn fqn)
    {
        TabBar tb = window.getTabBar();

        // Only the direct contents of each tab's layout are inspected.
        for(Tab t : tb.getTab())
        {
            for(Content content : t.getLayout().getContent())
            {
                if(content instanceof ObjectGraph)
                {
                    String caption = metainfoUtils.getLocalizedValue(content.getCaption());
                    // The metaclass is looked up again for each matching content, so a class with
                    // several graphs is fetched several times.
                    MetaClass mc = metainfoService.getMetaClass(fqn);

                    // Fills the message key with the localized caption first and the class title
                    // second.
                    LOGGER.warn(messageFacade.getMessage(message, caption, mc.getTitle()));
                }
            }
        }
    }

    /**
     * Проверка на отключенность модуля
     */
    private boolean disableModule()
    {
        try
        {
            // Only Boolean.TRUE in the right element of the settings pair means enabled. FALSE or
            // null both make this return true, which triggers the scan.
            return !Boolean.TRUE.equals(settingsProvider.getSettigns().getRight());
        }
        catch(Exception e)
        {
            // Any failure while reading settings returns false, so the scan is skipped rather than
            // the event failing.
            return false;
        }
    }
}
