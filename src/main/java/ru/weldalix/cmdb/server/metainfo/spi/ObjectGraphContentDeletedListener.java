/*
 * Spring listener for content deletion: when the deleted content is an ObjectGraph, it is passed
 * to the DAO's remove. Deletion events for any other content type are ignored.
 */
package ru.weldalix.cmdb.server.metainfo.spi;

import javax.inject.Inject;

import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

import ru.weldalix.cmdb.server.graph.service.UserObjectGraphContentStorageDAO;
import ru.weldalix.metainfo.server.AfterDeletedContentEvent;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * Обработчик удаления компонента {@link ObjectGraph}
 */
@Component
public class ObjectGraphContentDeletedListener implements ApplicationListener<AfterDeletedContentEvent>
{
    @Inject
    private UserObjectGraphContentStorageDAO dao;

    @Override
    public void onApplicationEvent(AfterDeletedContentEvent event)
    {
        // The event source is the deleted content itself, so the instanceof check both filters and
        // supplies the object to remove.
        if(event.getSource() instanceof ObjectGraph)
        {
            dao.remove((ObjectGraph)event.getSource());
        }
    }
}
