/*
 * Loads the graph drawing scripts into the top browser window once, when injection first creates
 * this singleton. The Scripts bundle embeds three JavaScript files as text resources, and the
 * constructor injects them one after another.
 */
package ru.weldalix.cmdb.client.operator;

import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Пакет скриптов для работы с графическим представлением объекта {@link ru.weldalix.metainfo.shared.ui.NetworkScheme}.
 *
 */
@Singleton
public class GraphToolsJS
{
    //Не удалять!!!
    //Включение скриптов
    public interface Scripts extends ClientBundle
    {
        @Source("graph-tools.min.js")
        TextResource graphTools();

        @Source("qtip/jquery-1.10.2.min.js")
        TextResource jqueryMin();

        @Source("qtip/jquery.qtip.min.js")
        TextResource jqueryQtip();
    }

    @Inject
    public GraphToolsJS(Scripts scripts)
    {
        // jQuery goes first because qTip, injected next, is a jQuery plugin; the order of these
        // three injections is the load order.
        String jqueryMin = scripts.jqueryMin().getText();
        // TOP_WINDOW puts the script in the top-level window rather than the GWT module's iframe,
        // so page code there can reach it.
        ScriptInjector.fromString(jqueryMin).setWindow(ScriptInjector.TOP_WINDOW).inject();

        String jqueryQtip = scripts.jqueryQtip().getText();
        ScriptInjector.fromString(jqueryQtip).setWindow(ScriptInjector.TOP_WINDOW).inject();

        String graphTools = scripts.graphTools().getText();
        ScriptInjector.fromString(graphTools).setWindow(ScriptInjector.TOP_WINDOW).inject();

    }
}
