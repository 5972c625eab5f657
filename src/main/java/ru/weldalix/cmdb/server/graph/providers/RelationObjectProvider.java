/*
 * Builds the graph for a relation scheme. Starting from each given object, it walks reference
 * attributes breadth first. It adds a relation edge for every reference it follows, and a vertex
 * for each object reached for the first time, until the scheme's hop limit is used up. operate
 * puts the published object first, but only when its type is among the displayed cases, then
 * appends the base provider's result. getChildren picks the edges, and getCases supplies the
 * allowed types for both.
 */
package ru.weldalix.cmdb.server.graph.providers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.GraphRelation;
import ru.weldalix.cmdb.server.graph.service.IWrapper;
import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.common.server.utils.HibernateUtil;
import ru.weldalix.core.server.HasCase;
import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.server.common.AccessorHelper;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.graph.components.IGraphBObject;
import ru.weldalix.graph.ui.components.objectproviders.GraphObjectProviderBase;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/**
 * Провайдер, выстраивающий по объекту контекста pub объектную структуру, в которой все вершины достижимы не более
 * чем за {@link RelationScheme#getHops()} рёбер от pub вершины.
 *
 */
public class RelationObjectProvider extends GraphObjectProviderBase
{
    @Inject
    private IWrapper<IGraphBObject, Object> wrapper;
    @Inject
    private IPrefixObjectLoaderService loader;
    @Inject
    private MetainfoService metainfoService;
	@Inject
	private GraphOperationUtil util;
	@Inject
	private AccessorHelper accessor;

    /**
     * Remaining depth. operate sets it from the scheme, and getObjects lowers it once per finished
     * breadth-first level.
     */
    private long hops;

    /**
     * Built lazily by getCases and kept for the life of the instance.
     */
    private Set<ClassFqn> cases;
    /**
     * UUIDs already queued, so each node is expanded at most once while it stays here; this class
     * never clears the set.
     */
    private Set<String> visitedNodes = new HashSet<>();

    @Override
    public Collection<IGraphBObject> operate(Collection<IGraphBObject> objects)
    {
        // The hop limit is read again on every call, because getObjects uses it up.
        hops = ((RelationScheme) environment.get("Content")).getHops();
        List<IGraphBObject> result = new ArrayList<>();
        IGraphBObject publishedObject = wrapper.wrap(getPublishedObject(environment));
        // The published object is included only if its parsed type is a display case or a
        // descendant of one.
        if (getCases().contains(ClassFqn.parse(publishedObject.getTypeId())))
        {
            result.add(publishedObject);
        }
        result.addAll(super.operate(objects));
        return result;
    }

    @Override
    protected Collection<IGraphBObject> getObjects(IGraphBObject object)
    {
        List<IGraphBObject> result = new ArrayList<>();
        // The root is loaded again by UUID so that its attributes can be read as a business
        // object.
        AbstractBO root = (AbstractBO) loader.get(object.getUUID());

        Queue<AbstractBO> q = new LinkedList<>();

        q.add(root);
        visitedNodes.add(root.getUUID());

        // Example: a root with three unvisited children takes current to 0 and next to 3; then one
        // hop is spent and current becomes 3.
        int nodesInCurrentLevel = 1;
        int nodesInNextLevel = 0;

        while (!q.isEmpty() && hops > 0)
        {
            AbstractBO n = q.remove();
            nodesInCurrentLevel--;

            for (AbstractBO child : getChildren(n))
            {
                // The edge is added for every child, even one already visited, so cross links are
                // drawn while each vertex is added only once.
                GraphBOWrapper right = createRelation(n, child).getRight();
                if (!visitedNodes.contains(child.getUUID()))
                {
                    visitedNodes.add(child.getUUID());
                    q.add(child);
                    result.add(right);
                    nodesInNextLevel++;
                }
            }

            // One hop is spent once the last node of a level is expanded; with hops at 1, only the
            // root's direct children are collected.
            if (nodesInCurrentLevel == 0)
            {
                hops--;
                nodesInCurrentLevel = nodesInNextLevel;
                nodesInNextLevel = 0;
            }
        }

        return result;
    }

    protected IGraphBObject getPublishedObject(Map<String, Object> environment)
    {
        return wrapper.wrap(environment.get("PublishedObject"));
    }

    /**
     * Создать связь на отображении между вершинами
     */
    private GraphRelation createRelation(AbstractBO parent, AbstractBO child)
    {
        GraphRelation grelation = new GraphRelation(parent, child);
        grelation.setTypeId("relation");
        graph.addObject(grelation);
        return grelation;
    }

    private Set<ClassFqn> getCases()
    {
        // Each display case is stored together with all its descendants, so an instance of a
        // subclass also matches.
        if (cases == null)
        {
            cases = new HashSet<>();
            RelationScheme content = (RelationScheme) environment.get("Content");
            for (ClassFqn fqn : content.getDisplayCases())
            {
                cases.add(fqn);
                cases.addAll(util.getDescendantsDFS(fqn));
            }
        }
        return cases;
    }

	/**
	 * Возвращает список всех детей объекта bo
	 */
	private Collection<AbstractBO> getChildren(AbstractBO bo)
	{
        List<AbstractBO> children = new ArrayList<>();

        MetaClass mc = metainfoService.getMetaClass(bo);
        for (AttrReference attr2mc : getRelationAttributes())
        {
            String attributeName = attr2mc.getAttrCode();
            ClassFqn fqn = attr2mc.getClassFqn();
            // A reference applies only when its class equals the object's metaclass exactly and
            // that metaclass has the attribute.
            if (fqn != null && fqn.equals(mc.getFqn()) && mc.hasAttribute(attributeName))
            {
                Object attributeValue = accessor.getAttributeValueWithoutPermission(bo, attributeName);
                // A single reference is wrapped so single and multi-valued attributes share one
                // loop; any other value, null included, adds nothing.
                if (attributeValue instanceof AbstractBO)
                {
                    attributeValue = Collections.singleton(attributeValue);
                }
                if (attributeValue instanceof Collection<?>)
                {
                    for (var obj : (Collection<?>) attributeValue)
                    {
                        AbstractBO right = (AbstractBO) obj;
                        // Only objects whose case is displayed become children, and they are
                        // unproxied from Hibernate first.
                        if ((right instanceof HasCase) && getCases().contains(((HasCase) right).getMetaClass()))
                        {
                            children.add(HibernateUtil.unproxy(right));
                        }
                    }
                }
            }
        }
        return children;
	}

    private Set<AttrReference> getRelationAttributes()
    {
        return ((RelationScheme) environment.get("Content")).getRelations();
    }
}
