/*
 * Collects graph primitives, orders them, and hands them to the subclass's place method as one
 * graph operation. Primitives come from the objects passed to operate when there are any.
 * Otherwise they come from the controller when no object type is configured, or from every
 * primitive of the configured type and its descendants. Sorting defers to a
 * GraphPlacerControllerBase controller when one is found and falls back to ordering by title.
 */
package ru.weldalix.cmdb.server.graph.placers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphObjectWrapper;
import ru.weldalix.cmdb.server.graph.controllers.GraphPlacerControllerBase;
import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.cmdb.server.graph.utils.PrimitiveTitleComparator;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.graph.components.primitives.Primitive;
import ru.weldalix.graph.ui.components.GraphOperationBase;
import ru.weldalix.metainfo.shared.ClassFqn;

public abstract class GraphPlacer<R, V> extends GraphOperationBase<R, V>
{
    private String objTypeId;
    
    @Inject
    protected GraphOperationUtil util;
    
    @Override
    public void afterInit()
    {
        // The empty-string fallback, if returned, is read by listPrimitives as no type and sends
        // primitive lookup to the controller.
        setObjTypeId(util.readStringAttr(getOperationNode(), "objTypeId", false, ""));
    }
    
    /**
     * Placement already happens inside operate, which returns null, so there is nothing to apply
     * here.
     */
    @Override
    public void applyToGraph(Collection<R> results)
    {
    }
    
    @Override
    public Set<ClassFqn> getObjectTypeIds()
    {
        // Parsed on every call, so objTypeId must hold a parsable type id whenever this runs; the
        // set holds the type plus the descendants from a depth-first walk.
        ClassFqn fqn = ClassFqn.parse(objTypeId);
        Set<ClassFqn> objTypeIds = new HashSet<>(util.getDescendantsDFS(fqn));
        objTypeIds.add(fqn);
        return objTypeIds;
    }

    public String getObjTypeId()
    {
        return objTypeId;
    }

    @Override
    public Collection<R> operate(Collection<V> objects)
    {
        // A null list, which the controller may return, skips placement entirely.
        List<Primitive> sortedPrimitives = sortPrimitives(listPrimitives(objects));
        if (sortedPrimitives != null)
             place(sortedPrimitives);
        return null;
    }

    public void setObjTypeId(String objTypeId)
    {
        this.objTypeId = objTypeId;
    }

    protected abstract void place(List<Primitive> primitives);


    protected List<Primitive> listPrimitives(Collection<V> objects)
    {
        List<Primitive> result = new ArrayList<>();
        if (objects != null)
        {
            // Wrappers are expanded into their primitives through the graph; objects of any other
            // type are silently ignored.
            for (Object w : objects)
            {
                if (w instanceof GraphObjectWrapper)
                {
                    result.addAll(graph.listPrimitivesByObject((GraphObjectWrapper) w));
                }
                else if (w instanceof Primitive)
                {
                    result.add((Primitive) w);
                }
            }
            // Any non-null collection ends here, so an empty one yields an empty list that is
            // still sorted and placed.
            return result;
        }
        
        // Whitespace-only ids count as blank.
        if ((getObjTypeId() == null) || getObjTypeId().trim().isEmpty())
        {
            try
            {
                // A controller of another type fails the cast, and that failure, like any other,
                // is rethrown wrapped in FxException.
                GraphPlacerControllerBase controller = (GraphPlacerControllerBase) util.getController(this);
                return controller.listPrimitives(graph, environment);
                
           }
           catch (Exception e)
           {
               throw new FxException(e);
           }
        }
        List<Primitive> prim = new ArrayList<>();
        for (ClassFqn fqn : getObjectTypeIds())
        {
            // Types with no primitives may yield null and are skipped.
            Set<Primitive> listPrimitivesByType = graph.listPrimitivesByType(fqn.toString());
            if (listPrimitivesByType != null)
                prim.addAll(listPrimitivesByType);
            
        }
        return prim;
        
    }
    
    /**
     * Метод сортировки. В случае, если сортировка не нужна или она другая, то переопределяем в контроллере - isSortingSupported();
     */
    protected List<Primitive> sortPrimitives(List<Primitive> listPrimitives)
    {
        Object controller = null;
        // Lookup failures are only printed; the controller then stays null and the default title
        // sort below is used.
        try
        {
            controller = util.getController(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Controllers that are not GraphPlacerControllerBase also fall through to the title sort.
        if (controller instanceof GraphPlacerControllerBase)
        {
            if (((GraphPlacerControllerBase) controller).isSortingSupported())
                return ((GraphPlacerControllerBase) controller).sortPrimitives(listPrimitives);
            return listPrimitives;
        }
        if (listPrimitives != null)
            Collections.sort(listPrimitives,PrimitiveTitleComparator.BY_TITLE_COMPARATOR);
        return listPrimitives;
        
    }
    
}
