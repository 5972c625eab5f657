package ru.weldalix.example.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.ArrayList;

import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * What the example's pages ask of the example's server.
 */
@RemoteServiceRelativePath("example")
public interface ExampleService extends RemoteService
{
    /**
     * The graph contents on the card of the class, in the card's order.
     */
    ArrayList<ObjectGraph> getCardContents(ClassFqn fqn);

    /**
     * The sample object whose card the pages show (uuid, title, metaclass).
     */
    SimpleDtObject getSampleObject();
}
