package ru.weldalix.cmdb.server.graph.renderer;

import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Meta-объект отображения примитивов.
 *
 *
 */
public interface IGraphRenderMetaObject
{
    /**
     * Добавляет создатель.
     * 
     * @param s
     *            создатель
     * @return рендер-объект
     */
    IGraphRenderMetaObject appendCreator(String s);

    /**
     * Получение accessor-а рендер-объекта.
     * 
     * @return ID объекта.
     */
    String getAccessor();

    /**
     * Получение создателя рендер-объекта.
     * 
     * @return код для создания заданного объекта.
     */
    String getCreator();

    /**
     * Получение класса примитива.
     *
     * @return класс приметива.
     */
    Class<? extends Primitive> getPrimitiveClass();

    /**
     * Получение z-индекс примитива.
     *
     * @return z-индекс
     */
    int getZIndex();

    /**
     * Установка создателя рендер-объекта.
     * 
     * @param creator
     *            создатель
     */
    void setCreator(String creator);

    /**
     * Установка класса примитива.
     *
     * @param primitiveClass
     *            класс примитива
     */
    void setPrimitiveClass(Class<? extends Primitive> primitiveClass);
}
