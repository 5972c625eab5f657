/*
 * Serves per-user copies of object graphs, keeping content in ObjectGraphStorageService and stored
 * entries in ObjectGraphStorageValueDao. get looks up the user's copy under a key built from
 * template, user and object, and replaces it with the template whenever the template is at least
 * as recent. remove scans the stored entries and deletes those whose content has the template's
 * id.
 */
package ru.weldalix.cmdb.server.graph.service;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.metastorage.impl.objectgraph.ObjectGraphStorageService;
import ru.weldalix.core.server.metastorage.impl.objectgraph.ObjectGraphStorageValue;
import ru.weldalix.core.server.metastorage.impl.objectgraph.ObjectGraphStorageValueDao;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * Implementation of {@link UserObjectGraphContentStorageDAO}
 * 
 */
@Component
public class UserObjectGraphContentStorageDAOImpl implements UserObjectGraphContentStorageDAO
{
    @Inject
    private ObjectGraphStorageValueDao dao;

    @Inject
    private ObjectGraphStorageService storage;

    @Override
    public ObjectGraph get(ObjectGraph template, String userId, String uuid)
    {
        // The parts are joined without separators: template id "g1", user "u2" and object "x" give
        // the key "g1u2x".
        String key = getKey(template, userId, uuid);
        ObjectGraph userContent = (ObjectGraph) storage.get(key, template);

        // Ties favour the template: equal update times also overwrite the user's copy with the
        // template, which is then returned.
        if (validateUpdateTime(template, userContent))
        {
            storage.save(template, key);
            return template;
        }
        return userContent;
    }

    @Override
    public void remove(ObjectGraph template)
    {
        // Loads the content of each entry the dao returns to compare graph ids, so the cost grows
        // with the number of stored entries.
        for (ObjectGraphStorageValue value : dao.get(""))
        {
            ObjectGraph content = (ObjectGraph) storage.get("", value.getKey());
            // Content ids are expected to be non-null; this check runs only when the JVM has
            // assertions enabled.
            assert content.getId() != null;
            if (content.getId().equals(template.getId()))
            {
                dao.remove(value);
            }
        }
    }

    private String getKey(ObjectGraph template, String userId, String uuid)
    {
        return template.getId() + userId + uuid;
    }

    private boolean validateUpdateTime(ObjectGraph template, ObjectGraph userContent)
    {
        return template.getUpdateTime() >= userContent.getUpdateTime();
    }
}
