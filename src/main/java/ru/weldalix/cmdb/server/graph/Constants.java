/*
 * Shared string keys for the graph classes; CONTENT names the environment entry holding the
 * ObjectGraph whose id each processed graph takes.
 */
package ru.weldalix.cmdb.server.graph;

public final class Constants
{
    
    public static final String PUBLISHED_OBJECT = "PublishedObject";
    
    public static final String REQUEST = "Request";
    
    public static final String PUBLISHER = "Publisher";
    
    public static final String VIEW_OBJECT_UUID = "ViewObjectUUID";
    
    /**
     * Контекстное свойство "схема получаемого графа"
     */
    public static final String CONTENT = "Content";
}
