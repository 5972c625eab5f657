/*
 * Sets up the padded layout placer to use CircularClusteringLayout over the pure graph, with the
 * element size read from the operation node and vertices compared by UUID.
 */
package ru.weldalix.cmdb.server.graph.placers.layout;

import java.util.List;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.GraphRelation;
import ru.weldalix.cmdb.server.graph.placers.WithPaddingByLayoutPlacer;
import ru.weldalix.graph.algorithms.layouts.IGraphLayout;
import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Класс кластеризированного кругового размещения 
 */
public class CircularClusteringPlacer extends WithPaddingByLayoutPlacer
{
    private double elementSize;
    
    @Override
    public void afterInit()
    {
        super.afterInit();
        // 50d is the fallback handed to the reader; the value feeds both the layout and the extra
        // size added in place.
        setElementSize(util.readDoubleAttr(getOperationNode(),
                "elementSize",
                false,
                50d));
    }
    
    public double getElementSize()
    {
        return elementSize;
    }
    
    public void setElementSize(double elementSize)
    {
        this.elementSize = elementSize;
    }
    
    @Override
    protected IGraphLayout<GraphBOWrapper, GraphRelation> getLayout()
    {
        // A new layout is built on every call, so each placement starts from fresh coordinates.
        return new CircularClusteringLayout<GraphBOWrapper, GraphRelation>(graph.getPureGraph(),
                elementSize, GraphBOWrapper.BY_UUID_COMPARATOR);
    }
    
    @Override
    protected void place(List<Primitive> prims)
    {
        // The size grows by one element size even when the base placement returns early for an
        // empty layout: width 190 with element size 50 gives 240.
        super.place(prims);
        graph.setWidth(graph.getWidth() + getElementSize());
        graph.setHeight(graph.getHeight() + getElementSize());
    }
}
