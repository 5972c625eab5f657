/*
 * Draws one straight line for every relation in the graph, between the drawn primitives of its two
 * ends. getGraphObjects scans all graph objects and keeps the GraphRelation instances.
 * getPresentation skips a relation if either end has no primitive yet, so object images must be
 * placed first. Otherwise it builds an "M x y L x y" path from the right object's first primitive
 * to the left one's. The path is added to the graph directly and an empty set is returned.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.GraphRelation;
import ru.weldalix.graph.components.IGraphObject;
import ru.weldalix.graph.components.primitives.Path;
import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Метод отрисовки связи между объектами.
 */
public class SimpleRelationPresentation extends GraphPresentationBase<GraphRelation>
{
    @Override
    public Collection<GraphRelation> getGraphObjects()
    {
        Set<GraphRelation> result = new HashSet<GraphRelation>();

        for(IGraphObject obj : graph.listObjects()){
            if(obj instanceof GraphRelation)
            {
                result.add((GraphRelation)obj);
            }
        }
        return result;
    }

    @Override
    public Collection<Primitive> getPresentation(GraphRelation relation)
    {
        GraphBOWrapper rightObj = relation.getRight();
        GraphBOWrapper leftObj = relation.getLeft();
        // A relation whose end object was not drawn, for example filtered out by type, produces no
        // line.
        if (graph.listPrimitivesByObject(rightObj).isEmpty() || graph.listPrimitivesByObject(leftObj).isEmpty())
        {
            return Collections.emptySet();
        }
        Primitive rightObjPrim = graph.listPrimitivesByObject(rightObj).iterator().next();
        Primitive leftObjPrim = graph.listPrimitivesByObject(leftObj).iterator().next();

        Path path = getPathByEnds(rightObjPrim, leftObjPrim);
        // The debug id joins the right and left uuids with a dot.
        path.setDebugId(rightObj.getUUID() + '.' + leftObj.getUUID());

        graph.addChild(path);
        return Collections.emptySet();
    }

    /**
     * Возвращает линию связи между объектами
     *
     * @param endA начальный примитив
     * @param endZ конечный примитив
     */
    private Path getPathByEnds(Primitive endA, Primitive endZ)
    {
        // Both ends are raised by 1.5. Each point is the primitive's center plus its cumulative
        // move, so centers (10, 20) and (50, 60) with no move give (10, 18.5) and (50, 58.5).
        double shiftY = -1.5;
        return new Path("M"
                + (endA.getCenter().x + endA.getCummulativeMove().x)
                + " "
                + (endA.getCenter().y + endA.getCummulativeMove().y + shiftY)
                + " L"
                + (endZ.getCenter().x + endZ.getCummulativeMove().x)
                + " "
                + (endZ.getCenter().y + endZ.getCummulativeMove().y + shiftY));
    }
}
