/*
 * Places graph primitives at coordinates computed by a layout algorithm that a subclass supplies,
 * then shifts them so the drawing starts at the left and top paddings. place hands the four
 * paddings to the layout and runs it. It then moves each primitive whose object has a coordinate,
 * and sizes the graph from the bounds of those coordinates plus the right and bottom paddings.
 */
package ru.weldalix.cmdb.server.graph.placers;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.Map;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.GraphRelation;
import ru.weldalix.cmdb.server.graph.utils.PaddingsWrapper.Paddings;
import ru.weldalix.graph.algorithms.layouts.IGraphLayout;
import ru.weldalix.graph.components.modifyers.Move;
import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Класс размещения по алгоритму раскладки с учётом отступов
 *
 */
public abstract class WithPaddingByLayoutPlacer extends WithPaddingPlacer<Object, Object>
{

    /**
     * Called once per place run; the returned layout gets its paddings before proceed is called.
     */
    protected abstract IGraphLayout<GraphBOWrapper, GraphRelation> getLayout();
    @Override
    protected void place(List<Primitive> prims)
    {
        IGraphLayout<GraphBOWrapper, GraphRelation> layout = getLayout();
        layout.setPaddings(
                getPadding(Paddings.T),
                getPadding(Paddings.B),
                getPadding(Paddings.L),
                getPadding(Paddings.R));
        Map<GraphBOWrapper, Point2D> coords = layout.proceed();
        // With no coordinates the primitives stay where they are and the graph size is left
        // unchanged.
        if (coords.isEmpty())
        {
            return;
        }
        double maxX = 0, maxY = 0, minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        // One shared shift is attached to every placed primitive while the bounds are still
        // unknown; its offsets are filled in only after the loop.
        Move shift = new Move(true, false, 0, 0);
        for (Primitive prim : prims)
        {
            // Primitives whose object has no coordinate are neither moved nor counted in the
            // bounds.
            if (coords.containsKey(prim.getObject()))
            {
                Point2D point2d = coords.get(prim.getObject());
                prim.modify(new Move(true, false, point2d.getX(), point2d.getY()));
                prim.modify(shift);
                maxX = Math.max(point2d.getX(), maxX);
                minX = Math.min(point2d.getX(), minX);
                maxY = Math.max(point2d.getY(), maxY);
                minY = Math.min(point2d.getY(), minY);
            }
        }
        // Both branches give -minX, so dx moves the leftmost coordinate onto the left padding:
        // minX 30 with padding 10 gives dx -20, and minX -5 gives 15.
        double dx = (minX > 0 ? - Math.abs(minX) : Math.abs(minX)) + getPadding(Paddings.L);
        double dy = (minY > 0 ? - Math.abs(minY) : Math.abs(minY)) + getPadding(Paddings.T);
        shift.setDx(dx);
        shift.setDy(dy);
        // Width spans maxX - minX plus both side paddings: maxX 200, minX 30 and paddings of 10
        // give 200 - 20 + 10 = 190.
        graph.setWidth(maxX + dx + getPadding(Paddings.R));
        graph.setHeight(maxY + dy + getPadding(Paddings.B));
    }

}
