/*
 * Collects the graph objects a presentation works on by business-object type. afterInit reads the
 * objTypeId attribute of the operation node, parses it, and stores that class together with its
 * descendants. getGraphObjects then merges the graph's objects listed under each of those ids.
 * afterInit must run before getGraphObjects, because objTypeIds is null until then.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphObjectWrapper;
import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Абстрактная операция, порожденная операциями, которые работают с графом активных объектов.
 */
public abstract class GraphObjectPresentationBase<T extends GraphObjectWrapper> extends GraphPresentationBase<T>
{
    @Inject
    private GraphOperationUtil util;

    private Set<ClassFqn> objTypeIds;

    public void afterInit()
    {
        String objTypeId = util.readStringAttr(getOperationNode(), "objTypeId", false, "");
        // With the attribute absent, the empty default string is what gets parsed.
        ClassFqn fqn = ClassFqn.parse(objTypeId);
        objTypeIds = new HashSet<ClassFqn>(util.getDescendantsDFS(fqn));
        // Adding the parsed class to the set keeps it even if the descendant search leaves it out,
        // and the set drops any duplicate.
        objTypeIds.add(fqn);
    }

    @Override
    public Collection<T> getGraphObjects()
    {
        Set<T> result = new HashSet<T>();
        for (ClassFqn fqn : getObjTypeIds())
        {
            @SuppressWarnings("unchecked")
            Set<T> list = graph.listObjectsByType(fqn.toString());
            // Types with no objects in the graph give null or empty lists, which are skipped.
            if (list != null && !list.isEmpty())
            {
                result.addAll(list);
            }
        }
        return result;
    }

    public Set<ClassFqn> getObjTypeIds()
    {
        return objTypeIds;
    };
}
