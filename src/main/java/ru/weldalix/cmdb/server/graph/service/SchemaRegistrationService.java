/*
 * Registers each resource the resource finder returns for the extension graph.xml under its file
 * name, and serves lookups by that name. The container runs init once after injection; getSchema
 * reads the map afterwards.
 */
package ru.weldalix.cmdb.server.graph.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.server.utils.ResourceUtils;
import ru.weldalix.core.server.util.MessageFacade;

/**
 * Schemas registration service. Used to represent ClassLoader resources (graph.xml files) by string name (content
 * expected)
 * 
 *
 */
@Component
public class SchemaRegistrationService
{
    /**
     * Logger
     */
    public static final Logger LOG = LoggerFactory.getLogger(SchemaRegistrationService.class);
    /**
     * Keyed by bare file name, so same-named files from different locations collide and the later
     * one replaces the earlier.
     */
    private Map<String, Resource> resources = new HashMap<String, Resource>();

    @Inject
    private ResourceUtils utils;

    @Inject
    private MessageFacade messages;

    public Resource getSchema(String name)
    {
        // Returns null for an unregistered name or before init has run.
        return resources.get(name);
    }

    @PostConstruct
    public void init()
    {
        List<Resource> resources = utils.findFilesWithExtension("graph.xml");
        for (Resource resource : resources)
        {
            this.resources.put(resource.getFilename(), resource);
            LOG.info(messages.getMessage("SchemaRegistrationService.init.info", resource.getDescription()));
        }
    }
}
