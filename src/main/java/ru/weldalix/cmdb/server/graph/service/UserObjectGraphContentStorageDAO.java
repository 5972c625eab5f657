package ru.weldalix.cmdb.server.graph.service;

import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * Interface ability to work with storage of user's graphs
 * 
 *
 */
public interface UserObjectGraphContentStorageDAO
{
    /**
     * @param template - template of graph contents
     * @param userId - id of user
     * @param uuid - object uuid
     * @return user's graph
     */
    ObjectGraph get(ObjectGraph template, String userId, String uuid);

    /**
     * @param template - template of graph contents
     */
    void remove(ObjectGraph template);
}
