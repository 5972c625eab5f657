package ru.weldalix.cmdb.server.graph.service;

/**
 * Wrapper of object for external schema transformer
 * 
 *
 * @param <T> - target result object type
 * @param <O> - input object type
 */
public interface IWrapper<T, O>
{
    /**
     * Wrap object O into object T. E.g. wrap graph object into IGraphBObject
     * 
     * @param object to wrap
     * @return wrapper object of type T
     */
    T wrap(O object);
}
