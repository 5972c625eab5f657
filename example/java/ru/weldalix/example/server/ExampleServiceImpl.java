/*
 * A GWT RPC servlet over two values handed in by the server: the sample business object and the
 * metainfo storage. getSampleObject turns the object into a SimpleDtObject of its uuid, title and
 * metaclass. getCardContents scans every stored card container, keeps those whose class equals the
 * requested one, and collects the ObjectGraph contents from every tab layout of their windows.
 */
package ru.weldalix.example.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.ArrayList;

import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.example.client.ExampleService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.Content;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.Tab;
import ru.weldalix.metainfo.shared.ui.UIContainer;
import ru.weldalix.metainfo.shared.ui.Window;

/**
 * The sample object and the graph contents of a class's card ("metaWindow" of the metainfo storage).
 */
public class ExampleServiceImpl extends RemoteServiceServlet implements ExampleService
{
    private final AbstractCasedBO sample;
    private final MetaStorageService storage;

    public ExampleServiceImpl(AbstractCasedBO sample, MetaStorageService storage)
    {
        this.sample = sample;
        this.storage = storage;
    }

    @Override
    public ArrayList<ObjectGraph> getCardContents(ClassFqn fqn)
    {
        ArrayList<ObjectGraph> result = new ArrayList<>();
        // Matching is by class equality. A class with no saved card yields an empty list, and
        // several matching containers would all add their contents.
        for (UIContainer card : storage.<UIContainer>get("metaWindow"))
        {
            if (card.getFqn().equals(fqn))
            {
                // Each container's content is read as a Window. Only graph contents are kept, in
                // tab order and then layout order.
                for (Tab tab : card.<Window>getContent().getTabBar().getTab())
                {
                    for (Content content : tab.getLayout().getContent())
                    {
                        if (content instanceof ObjectGraph)
                        {
                            result.add((ObjectGraph)content);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public SimpleDtObject getSampleObject()
    {
        return new SimpleDtObject(sample.getUUID(), sample.getDisplayableTitle(), sample.getMetaClass());
    }
}
