package ru.weldalix.cmdb.server.graph;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import ru.weldalix.common.utils.UUIDImpl;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.IDisplayableTitled;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.IChild;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.graph.components.IGraphBObject;

/**
 * Wraps a business object by its UUID for use as a graph node. The UUID is also stored as the base
 * id, so equals and hashCode follow it together with the type id.
 */
public class GraphBOWrapper extends GraphObjectWrapper
    implements
    IGraphBObject,
    IUUIDIdentifiable,
    IDisplayableTitled,
    Comparable<GraphBOWrapper>
{
    /** Сортировщик по родительству */
    public static class ByBorderedParentComparator implements Comparator<GraphBOWrapper>
    {
        private final GraphBOWrapper borderParent;

        /**
         * Конструктор
         *
         * @param borderParent
         */
        public ByBorderedParentComparator(GraphBOWrapper borderParent)
        {
            this.borderParent = borderParent;
        }

        /**
         * Найти родительский для элемента, такой что повышен выше указанного до уровня дочерних. Если такого нет, тогда
         * будет результатом элемент borderParent
         *
         * @param o
         * @return
         */
        public static GraphBOWrapper getBorderedParent(GraphBOWrapper o, GraphBOWrapper borderParent)
        {
            IGraphBObject parent = o == null ? null : o.getParent();
            IGraphBObject prevParent = o;

            // Walks up the parent chain until the next parent is borderParent. Every getParent
            // call loads the object again through the loader service.
            while (parent != null && !((IUUIDIdentifiable) parent).getUUID().equals(borderParent.getUUID()))
            {
                prevParent = parent;
                parent = parent.getParent();
            }

            // For o -> A -> B, with B as the border, this returns A. If o's direct parent is the
            // border, or o has no parent, the result is borderParent itself. If the chain never
            // reaches the border, the topmost ancestor found is returned.
            return ((IUUIDIdentifiable) prevParent).getUUID().equals(o.getUUID())
                                                                                                       ? borderParent
                                                                                                       : (GraphBOWrapper) prevParent;
        }

        @Override
        public int compare(GraphBOWrapper o1, GraphBOWrapper o2)
        {
            // Orders elements ascending by the UUID of their branch below borderParent. Elements
            // in the same branch compare as equal.
            return getBorderedParent(o1, borderParent).getUUID().compareTo(getBorderedParent(o2, borderParent).getUUID());
        }
    }

    /** Сортировщик по идентификатору СИ */
    private static class ByUUIDComparator implements Comparator<GraphBOWrapper>
    {
        @Override
        public int compare(GraphBOWrapper o1, GraphBOWrapper o2)
        {
            // Arguments are swapped, so the order is descending by UUID.
            return o2.getUUID().compareTo(o1.getUUID());
        }
    }

    /**
     * Компаратор по идентификатору в обратном порядке.
     */
    public static final ByUUIDComparator BY_UUID_COMPARATOR = new ByUUIDComparator();

    private String uuid;

    /**
     * Создаёт обёртку на основе переданного объекта.
     * <ul>
     * <li>Если <code>object</code> является {@link GraphBOWrapper}, то метод возвращает обёртку-копию с идентификатором,
     * равным {@link GraphBOWrapper#getUUID()} и свойствами метаклассом {@link GraphBOWrapper#getTypeId()} и
     * {@link GraphBOWrapper#useBoCache}. Значения полей {@link GraphBOWrapper#title} и {@link GraphBOWrapper#hasCase}
     * копируются.</li>
     * <li>Если <code>object</code> является {@link AbstractCasedBO}, то метод возвращает обёртку с идентификатором,
     * равным {@link AbstractCasedBO#getUUID()}, свойствами метакласса {@link AbstractCasedBO#getMetaClass()} и
     * {@link GraphBOWrapper#getTitle()}, значение которого вычисляется через метод
     * {@link AbstractCasedBO#getDisplayableTitle()}. В данном случае поле {@link GraphBOWrapper#hasCase} всегда получит
     * значение <code>true</code>.</li>
     * <li>Если <code>object</code> является {@link AbstractBO}, тогда метод возвращает обёртку с идентификатором, равным
     * {@link AbstractBO#getUUID()} и свойством метакласса {@link AbstractBO#getClass()}. Данная обёртка имеет
     * {@link GraphBOWrapper#useBoCache} равное <code>true</code>. Также {@link GraphBOWrapper#hasCase} будет устоновлено
     * в <code>false</code>.</li>
     * <li>Если <code>object</code> является строкой, она используется как идентификатор для загрузки объекта.</li>
     * <li>Для любого другого объекта создаётся обёртка со случайным идентификатором и типом "default".</li>
     * </ul>
     *
     * @param object
     *            объект, на основании которого создаётся обёртка
     * @return результирующая обёртка. Если параметр <code>object</code> равен <code>null</code>, возвращает
     *         <code>null</code>
     */
    public static GraphBOWrapper wrap(Object object)
    {
        // Возвращаем null
        if ( object == null ) return null;

        GraphBOWrapper result = null;
        if ( object instanceof GraphBOWrapper )
        {
            GraphBOWrapper w = (GraphBOWrapper) object;
            // Copies UUID, type, cache flag, case flag and title. discr, graph and related objects
            // are not carried over.
            result = new GraphBOWrapper(w.getUUID(), w.getTypeId()).setUseBoCache(w.isUseBoCache()).setHasCase(w.getHasCase()).setTitle(w.getTitle());
        }
        else if ( object instanceof AbstractCasedBO )
        {
            AbstractCasedBO sid = (AbstractCasedBO) object;
            // The metaclass string becomes the type id. The title is taken now rather than loaded
            // later.
            result = new GraphBOWrapper(sid.getUUID(), sid.getMetaClass().toString()).setHasCase(true).setTitle(sid.getDisplayableTitle());
        }
        else if ( object instanceof AbstractBO )
        {
            // The class name becomes the type id. No title is set, so getDisplayableTitle loads it
            // from the object when first asked.
            result = new GraphBOWrapper(((AbstractBO) object).getUUID(), object.getClass().getName()).setHasCase(false).setUseBoCache(true);
        }
        else if (object instanceof String)
        {
            // The string is resolved by the prefix loader. If nothing is found, wrap returns null.
            AbstractBO item = (AbstractBO) SpringContext.getInstance().getBean(IPrefixObjectLoaderService.class)
                    .get((String) object);

            if (item != null)
            {
                // The loaded object goes through the AbstractCasedBO or AbstractBO branch above.
                result = wrap(item);
            }
        }
        else
        {
            // A random id means every call yields a wrapper unequal to all others, even for the
            // same input.
            result = new GraphBOWrapper(UUIDImpl.nextGuidString(), "default");
        }
        
        return result;
    }

    /**
     * Преобразует коллекцию объектов в множество объектов-обёрток.
     *
     * @param objects
     *            коллекция объектов
     * @return Множество обёрток для каждого объекта. При этом если в коллекции содержатся дублирующиеся экземпляры,
     *         возвращается только уникальные обёртки.
     */
    public static Set<GraphBOWrapper> wrapAll(Collection objects)
    {
        // Wrappers with the same type id and id collapse into one element. Inputs that wrap to
        // null leave a single null element in the set.
        Set<GraphBOWrapper> result = new HashSet<GraphBOWrapper>();
        for ( Object o : objects )
        {
            result.add(wrap(o));
        }
        return result;
    }

    /**
     * Same as wrapAll, for arrays.
     */
    public static Set<GraphBOWrapper> wrapArray(Object[] objects)
    {
        Set<GraphBOWrapper> result = new HashSet<GraphBOWrapper>();
        for ( Object o : objects )
        {
            result.add(wrap(o));
        }
        return result;
    }

    /**
     * Текстовое значение. Используется для отображения. Если поле не инициализировано, при обращении к
     * {@link GraphBOWrapper#getDisplayableTitle()} в качестве значения будет использоваться отображаемое название
     * загруженного объекта
     */
    private String  title   = null;

    /**
     * Признак наличия типа у объекта. Если поле не инициализировано, {@link GraphBOWrapper#getHasCase()} вернёт
     * <code>null</code>
     */
    private Boolean hasCase = null;

    /**
    * Признак использования кеша объектов
    */
    private Boolean useBoCache = null;

    private String  discr   = null;

    /** Конструктор */
    public GraphBOWrapper()
    {
    }

    /**
     * Конструктор
     *
     * @param wrapper
     */
    public GraphBOWrapper(GraphBOWrapper wrapper)
    {
        // Unlike wrap, this copy leaves title and hasCase unset.
        uuid = wrapper.getUUID();
        setId(uuid);
        setTypeId(wrapper.getTypeId());
        setUseBoCache(wrapper.isUseBoCache());
    }

    /**
     * Создаёт обёртку на основе указанных идентификатора и метакласса.
     *
     * @param uuid
     *            уникальный идентификатор смыслового объекта
     * @param typeId
     *            тип (метакласс) смыслового объекта
     */
    public GraphBOWrapper(String uuid, String typeId)
    {
        this.uuid = uuid;
        setId(this.uuid);
        setTypeId(typeId);
    }

    @Override
    public int compareTo(GraphBOWrapper o)
    {
        // Natural order is descending by UUID, the same as BY_UUID_COMPARATOR.
        return BY_UUID_COMPARATOR.compare(this, o);
    }

    /**
     * Вернёт {@link AbstractBO}, соответствующий данной обёртке.
     *
     * @return
     * @throws Exception
     *             если объект не удалось загрузить
     */
    public AbstractBO getBO() throws Exception
    {
        // Loads the object anew on every call. Nothing is cached here.
        return (AbstractBO) objectLoaderService().get(getUUID());
    }

    public String getDiscr()
    {
        return discr;
    }

    /**
     * Вернёт текстовое значение для отображения.
     *
     * @return {@link GraphBOWrapper#title}, если он не равен <code>null</code>, иначе
     *         отображаемое название загруженного объекта
     */
    @Override
    public String getDisplayableTitle() throws FxException
    {
        // A title, once loaded, is kept. If loading fails, null is returned and nothing is stored,
        // so the next call tries again.
        if (getTitle() != null) return title;
        try
        {
            title = ((IDisplayableTitled) objectLoaderService().get(this.getUUID())).getDisplayableTitle();
            return getTitle();
        }
        catch ( Exception e )
        {
            return null ;
        }

    }

    /**
     * Вернёт признак наличия типа у объекта.
     *
     * @return значение {@link GraphBOWrapper#hasCase}, возможно <code>null</code>
     */
    public Boolean getHasCase()
    {
        return hasCase;
    }

    @Override
    public IGraphBObject getParent()
    {
        try
        {
            // Any failure, including an object that is not an IChild, gives null. That null ends
            // the parent walk in getBorderedParent.
            IChild<IUUIDIdentifiable> child = (IChild<IUUIDIdentifiable>) objectLoaderService().get(uuid);
            return wrap(child.getParent());

        }
        catch ( Exception e )
        {
            return null ;
        }
    }

    @Override
    public String getUUID()
    {
        return uuid;
    }

    /**
     * Вернёт признак использования кеша объектов.
     *
     * @return результирующее значение
     */
    public boolean isUseBoCache()
    {
        // По умолчанию кеш не используется
        if ( useBoCache == null ) useBoCache = false;

        // After the first call the field is never null, so copies made from this wrapper pass true
        // or false, never null.
        return useBoCache;
    }

    /**
     * Переустановит значение discr
     *
     * @param discr
     */
    public void setDiscr(String discr)
    {
        this.discr = discr;
    }

    /**
     * Переустановит значение поля {@link GraphBOWrapper#hasCase}.
     *
     * @param hasCase
     *            значение
     * @return текущий объект
     */
    public GraphBOWrapper setHasCase(Boolean hasCase)
    {
        this.hasCase = hasCase;
        return this;
    }

    /**
     * Переустановит текстовое значение для отображения.
     *
     * @param title
     *            новое значение
     * @return текущий объект
     */
    public GraphBOWrapper setTitle(String title)
    {
        this.title = title;
        return this;
    }

    /**
     * Переустановит признак использования кеша объектов.
     *
     * @param useBoCache
     *            новое значение
     * @return текущий объект
     */
    public GraphBOWrapper setUseBoCache(Boolean useBoCache)
    {
        this.useBoCache = useBoCache;
        return this;
    }

    @Override
    public String toString()
    {
        return uuid + "(" + getTypeId() + ")";
    }

    protected String getTitle()
    {
        return this.title;
    }

    /**
     * The bean is looked up from the Spring context on every call.
     */
    private static IPrefixObjectLoaderService objectLoaderService()
    {
        return SpringContext.getInstance().getBean(IPrefixObjectLoaderService.class);
    }
}
