/*
 * Describes one rendered object: an accessor taken from the constructor id, a fixed z-index, a
 * creator string built piece by piece, and an optional primitive class. appendCreator returns the
 * same instance, so calls can be chained.
 */
package ru.weldalix.cmdb.server.graph.renderer;

import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Описание raphael-объекта.
 *
 *
 */
class RaphaelObjectDescription
implements
IGraphRenderMetaObject
{
    private String accessor = "";
    private String creator = "";

    /**
     * Stays null until setPrimitiveClass runs, so getPrimitiveClass can return null.
     */
    private Class<? extends Primitive> primitiveClass = null;
    private int zIndex;

    /**
     * Конструктор.
     * 
     * @param id
     *            идентификатор
     * @param zIndex
     *            z-index
     */
    public RaphaelObjectDescription(String id, int zIndex)
    {
        this.accessor = id;
        this.zIndex = zIndex;
    }

    @Override
    public IGraphRenderMetaObject appendCreator(String s)
    {
        // Appending "a" then "b" to the empty start yields "ab".
        creator += s;
        return this;
    }

    @Override
    public String getAccessor()
    {
        return accessor;
    }

    @Override
    public String getCreator()
    {
        return creator;
    }

    @Override
    public Class<? extends Primitive> getPrimitiveClass()
    {
        return primitiveClass;
    }

    @Override
    public int getZIndex()
    {
        return zIndex;
    }

    @Override
    public void setCreator(String creator)
    {
        // Discards all text appended before.
        this.creator = creator;

    }

    @Override
    public void setPrimitiveClass(Class<? extends Primitive> primitiveClass)
    {
        this.primitiveClass = primitiveClass;
    }

}
