package ru.weldalix.cmdb.server.graph.renderer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.modifyers.ModifyerBase;
import ru.weldalix.graph.components.primitives.Circle;
import ru.weldalix.graph.components.primitives.Group;
import ru.weldalix.graph.components.primitives.Image;
import ru.weldalix.graph.components.primitives.Path;
import ru.weldalix.graph.components.primitives.Primitive;
import ru.weldalix.graph.components.primitives.Rectangle;
import ru.weldalix.graph.components.primitives.Text;

/**
 * Базовый класс для отображения объектов графа.
 *
 *
 * @param <T>
 *            метаобъект для отображения примитива
 */
public abstract class GraphRenderBase<T extends IGraphRenderMetaObject>
        implements IGraphRenderer
{

    @Override
    public String render(BOGraph graph)
    throws Exception
    {
        // The graph itself is walked as the root primitive, and its id is passed down as the
        // container id that event code and the container script refer to.
        String id = graph.getId();

        List<T> rds = drawPrimitivesRecursevly(graph, new Stack<Primitive>(), id);
        // Drawing must run before the container is filled, because a subclass may set state during
        // the walk that the container code relies on.
        String text = fillGraphContainer(graph, id, rds);

        // A null result from the container step becomes an empty string.
        return text == null ? "" : text.trim();
    }

    /**
     * Отображение примитивов.
     *
     * @param p
     *            примитив
     * @param parents
     *            цепочка родителей данного примитива
     * @param graphDivId
     *            идентификатор объекта для отображения графа
     * @return список отображения примитивов
     */
    protected List<T> drawPrimitivesRecursevly(Primitive p, Stack<Primitive> parents, String graphDivId)
    {
        List<T> childs = new ArrayList<>();

        // Children are handled before the primitive itself. A parent's handler therefore sees all
        // its descendants' render objects in childs, and the parent is added after them.
        for (Primitive c : p.getChilds())
        {
            // Each child gets its own copy of the chain with p on top, because isMoved pops
            // entries off the stack it is given.
            Stack<Primitive> stack = new Stack<>();
            stack.addAll(parents);
            stack.push(p);
            childs.addAll(drawPrimitivesRecursevly(c, stack, graphDivId));
        }

        // This check runs after the children were rendered, so a moved primitive drops its whole
        // subtree, not just itself.
        if (isMoved(p, parents))
            return new ArrayList<>();

        T rd = getNewRenderMetaObject(p.getId(), p.getZIndex());

        // These type checks are not exclusive. Every matching handler appends to rd, and the last
        // match sets the class.
        if (p instanceof Circle)
        {
            handleCircle((Circle)p, rd, childs);
            rd.setPrimitiveClass(Circle.class);
        }

        if (p instanceof Rectangle)
        {
            handleRectangle((Rectangle)p, rd, childs);
            rd.setPrimitiveClass(Rectangle.class);
        }

        if (p instanceof Group)
        {
            handleGroup((Group)p, rd, childs);
            rd.setPrimitiveClass(Group.class);
        }

        if (p instanceof Image)
        {
            handleImage((Image)p, rd, childs);
            rd.setPrimitiveClass(Image.class);
        }

        if (p instanceof Path)
        {
            handlePath((Path)p, rd, childs);
            rd.setPrimitiveClass(Path.class);
        }

        if (p instanceof Text)
        {
            handleText((Text)p, rd, childs);
            rd.setPrimitiveClass(Text.class);
        }

        // A primitive of none of these types, such as the graph root, gets no render object, and
        // its descendants pass up unchanged. This relies on a new render object having a null
        // class.
        if (rd.getPrimitiveClass() == null)
            return childs;

        // Modifiers run after the shape handler, because the handler may adjust them; text sets
        // its rotation center there.
        handleModify(p.getModyfiers(), rd, childs, p);
        setAttributes(rd, p.getAttributes());

        for (Map.Entry<String, String> event : p.getEvents().entrySet())
            handleEvents(rd, event, graphDivId);

        saveData(rd, p.getData());
        childs.add(rd);

        return childs;
    }

    /**
     * Заполнение рендер-объекта.
     *
     * @param graph
     *            граф для отображения
     * @param id
     *            идентификатор объекта для отображения графа
     * @param rds
     *            список рендер-объектов
     * @return контент
     * @throws IOException
     *             - ошибка формирования
     */
    protected abstract String fillGraphContainer(BOGraph graph, String id, List<T> rds)
    throws IOException;

    /**
     * Генерация ID.
     *
     * @return идентификатор
     */
    protected String generateId()
    {
        // Yields "g0" to "g1000000". Values are random, not sequential, so repeats are possible.
        return "g" + Math.round(Math.random() * 1000000);
    }

    /**
     * Получение нового рендер-объекта.
     *
     * @param id
     *            идентификатор объекта
     * @param zIndex
     *            z-index
     * @return рендер-объект
     */
    protected abstract T getNewRenderMetaObject(String id, int zIndex);

    /**
     * Отображение круга.
     *
     * @param circle
     *            круг для отображения
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     */
    protected abstract void handleCircle(Circle circle, T rd, List<T> rds);

    /**
     * Обработка события для заданного элемента.
     *
     * @param rd
     *            рендер-объект
     * @param event
     *            событие
     * @param graphDivId
     *            идентификатор объекта для отображения графа
     */
    protected void handleEvents(T rd, Map.Entry<String, String> event, String graphDivId)
    {
    }

    /**
     * Отображение группы.
     *
     * @param group
     *            группа для отображения
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     */
    protected abstract void handleGroup(Group group, T rd, List<T> rds);

    /**
     * Отображение изображения.
     *
     * @param img
     *            изображение для отображения
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     */
    protected abstract void handleImage(Image img, T rd, List<T> rds);

    /**
     * Обработка модификации примитива.
     *
     * @param modifyers
     *            список модификаторов примитива
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     * @param primitive
     *            примитив
     */
    protected abstract void handleModify(List<ModifyerBase> modifyers, T rd, List<T> rds, Primitive primitive);

    /**
     * Отображение пути.
     *
     * @param path
     *            путь для отображения
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     */
    protected abstract void handlePath(Path path, T rd, List<T> rds);

    /**
     * Отображение прямоугольника.
     *
     * @param rect
     *            прямоугольник для отображения
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     */
    protected abstract void handleRectangle(Rectangle rect, T rd, List<T> rds);

    /**
     * Отображение текста.
     *
     * @param text
     *            текст для отображения
     * @param rd
     *            рендер-объект
     * @param rds
     *            список рендер-объектов
     */
    protected abstract void handleText(Text text, T rd, List<T> rds);

    /**
     * Сохранение данных.
     *
     * @param rd
     *            рендер-объект
     * @param data
     *            данные
     */
    protected void saveData(T rd, Map<String, Object> data)
    {
    }

    /**
     * Установка атрибутов.
     *
     * @param rd
     *            рендер-объект
     * @param attributes
     *            атрибуты
     */
    protected abstract void setAttributes(T rd, Map<String, String> attributes);

    /**
     * Walks p's own parent chain against the chain it was reached through, nearest parent first.
     * It returns true when the two diverge, meaning p now sits under a different parent. Popping
     * an empty Stack throws EmptyStackException, so the stack must be at least as deep as the
     * matching part of the chain.
     */
    private boolean isMoved(Primitive p, Stack<Primitive> parents)
    {
        Primitive parent = p.getParent();
        while (parent != null && parent.equals(parents.pop()))
            parent = parent.getParent();

        return parent != null;
    }
}
