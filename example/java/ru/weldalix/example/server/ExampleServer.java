/*
 * main builds one Spring context by scanning the ru.weldalix package and fills it with the sample
 * data. Every ActionHandler bean is registered with a gwt-dispatch registry. Servlets are then
 * wired into a single Jetty context: each RPC service is mounted under both the operator and admin
 * prefixes, files are streamed at /download, and everything else is served statically. The server
 * listens on localhost and blocks in join until it stops.
 */
package ru.weldalix.example.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.customware.gwt.dispatch.server.ActionHandler;
import net.customware.gwt.dispatch.server.DefaultActionHandlerRegistry;
import net.customware.gwt.dispatch.server.Dispatch;
import net.customware.gwt.dispatch.server.SimpleDispatch;
import net.customware.gwt.dispatch.server.standard.AbstractStandardDispatchServlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import ru.weldalix.common.server.settings.SharedSettingsServiceImpl;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.MetainfoServiceImpl;

/**
 * The host's part on the server: the module's components and the platform in one Spring context, the sample data,
 * and the servlets the pages call (gwt-dispatch, the RPC services, the files at "download"), with the pages and the
 * GWT output as static files. Settings: -Dport (8888), -Dexample.webapp, -Dexample.gwt.
 */
public class ExampleServer
{
    public static void main(String[] args) throws Exception
    {
        // One scan puts the module's and the platform's components in a single context. SampleData
        // needs it built because it works through their beans.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("ru.weldalix");
        SampleData data = new SampleData(context);
        DefaultActionHandlerRegistry handlers = new DefaultActionHandlerRegistry();
        // Every ActionHandler bean in the context is registered, so a handler becomes reachable
        // through dispatch just by being a component in the scanned package.
        context.getBeansOfType(ActionHandler.class).values().forEach(handlers::addHandler);
        Dispatch dispatch = new SimpleDispatch(handlers);
        IPrefixObjectLoaderService loader = context.getBean(IPrefixObjectLoaderService.class);

        ServletContextHandler root = new ServletContextHandler();
        // Jetty looks up resources in these directories in order, so a file in the webapp
        // directory wins over a same-named one in the GWT output.
        root.setBaseResource(new ResourceCollection(new String[] {
            System.getProperty("example.webapp", "example/webapp"), System.getProperty("example.gwt", "target/gwt") }));
        // This one servlet instance serves both the metainfo and adminMetainfo paths.
        ServletHolder metainfo = new ServletHolder(new MetainfoServiceImpl(context.getBean(MetainfoService.class)));
        Map<String, ServletHolder> services = new LinkedHashMap<>();
        services.put("dispatch", new ServletHolder(new AbstractStandardDispatchServlet()
        {
            @Override
            protected Dispatch getDispatch()
            {
                return dispatch;
            }
        }));
        services.put("sharedSettings", new ServletHolder(new SharedSettingsServiceImpl(context)));
        services.put("metainfo", metainfo);
        services.put("adminMetainfo", metainfo);
        services.put("example", new ServletHolder(new ExampleServiceImpl(data.sample,
            context.getBean(MetaStorageService.class))));
        // Each service is mounted under both page prefixes, for example /operator/dispatch and
        // /admin/dispatch, and both map to one servlet instance.
        services.forEach((path, servlet) ->
        {
            root.addServlet(servlet, "/operator/" + path);
            root.addServlet(servlet, "/admin/" + path);
        });
        root.addServlet(new ServletHolder(new HttpServlet()
        {
            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
            {
                // The uuid parameter selects the stored file. The MIME type is looked up by the
                // name in the file's displayable title, so a title ending in .png gives image/png.
                File file = loader.get(request.getParameter("uuid"));
                response.setContentType(getServletContext().getMimeType(file.getDisplayableTitle()));
                response.getOutputStream().write(file.getContent());
            }
        }), "/download");
        // The default servlet at / serves the pages and GWT files from the base resources; the
        // exact servlet paths above take precedence over it.
        root.addServlet(DefaultServlet.class, "/");

        // Integer.getInteger reads the system property "port" and falls back to 8888 when it is
        // absent or not a number.
        int port = Integer.getInteger("port", 8888);
        Server server = new Server(new InetSocketAddress("localhost", port));
        server.setHandler(root);
        server.start();
        System.out.println("Pages: http://localhost:" + port + "/operator.html, http://localhost:" + port
            + "/admin.html");
        // join blocks the main thread until the server stops.
        server.join();
    }
}
