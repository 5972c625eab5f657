/*
 * Gin configuration for the CMDB operator client; its only work is installing the graph content
 * module's bindings.
 */
package ru.weldalix.cmdb.client.operator;

import com.google.gwt.inject.client.AbstractGinModule;

import ru.weldalix.cmdb.client.operator.dynaform.content.graph.GraphContentGinModule;

/**
 * Хранение списка зависимостей для операторской части CMDB.
 *
 */
public class CmdbOperatorGinModule extends AbstractGinModule
{

    @Override
    protected void configure()
    {
        install(new GraphContentGinModule());
    }
}
