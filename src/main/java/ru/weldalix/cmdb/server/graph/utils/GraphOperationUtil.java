/*
 * Spring component that gathers helper operations for graph features: navigating business objects
 * loaded by UUID through their parentBO and childBO attributes, listing metaclass descendants from
 * MetainfoService, filtering UUIDs by class through a DaoFactory dao, and reading typed attributes
 * from DOM nodes that configure graph operations. Every typed reader goes through readStringAttr,
 * which chooses between the default value and a mandatory-attribute error, then parses the text
 * and rewraps parse failures in FxException carrying a dotted node path from getNodeQualifier.
 * getController uses the same reader to find a class name and has the injected SpringContext
 * create the bean.
 */
package ru.weldalix.cmdb.server.graph.utils;

import com.googlecode.functionalcollections.Block;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.stereotype.Component;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.bo.IDao;
import ru.weldalix.core.server.common.AccessorHelper;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.core.shared.filters.Filters;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.graph.ui.components.IGraphOperation;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.spi.elements.MetaClassImpl;
import ru.weldalix.metainfo.shared.ClassFqn;

@Component
public class GraphOperationUtil
{
    /**
     * Attribute holding an object's children, read as a list in getChildren.
     */
    private static final String CHILD_BO_ATTR_NAME = "childBO";

    /**
     * Attribute holding an object's parent, followed upward by findParentByClass.
     */
    private static final String PARENT_BO_ATTR_NAME = "parentBO";

    @Inject
    private MetainfoService metainfoService;

    @Inject
    private SpringContext context;

    @Inject
    private DaoFactory factory;

    @Inject
    private AccessorHelper accessorHelper;

    @Inject
    private IPrefixObjectLoaderService loader;

    public <T> T findParentByClass(String uuid, String clazzName)
    {
        // The target set is the case code plus every descendant case code, so a match on any
        // subtype stops the walk.
        final Set<String> cases = new HashSet<String>(Arrays.asList(getDescendantsDFS(clazzName)));
        cases.add(clazzName);

        AbstractCasedBO obj = (AbstractCasedBO)loader.get(uuid);

        // The walk starts at the object itself, so that object is returned when its own case
        // already matches; it ends with null once an object has no parent.
        while (obj != null && !cases.contains(obj.getMetaCaseId()))
        {
            // Reads the parent attribute without permission checks; the loop condition then tests
            // the parent's case.
            obj = (AbstractCasedBO)accessorHelper.getAttributeValueWithoutPermission(obj, PARENT_BO_ATTR_NAME);
        }
        return (T)obj;
    }

    public String[] getChildren(String uuid)
    {
        List<String> result = new ArrayList<String>();

        AbstractCasedBO bo = (AbstractCasedBO)loader.get(uuid);
        @SuppressWarnings("unchecked")
        List<IUUIDIdentifiable> children = (List<IUUIDIdentifiable>)accessorHelper
            .getAttributeValueWithoutPermission(bo,
                CHILD_BO_ATTR_NAME);

        // Keeps the order of the childBO list; an empty list gives an empty array.
        for (IUUIDIdentifiable object : children)
        {
            result.add(object.getUUID());
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * @param <T> - type of IGraphNodeController
     * @param operation - the operation for which the controller is requested
     * @return configured controller or <code>null</code> if no controller class is specified
     * 
     */
    public <T> T getController(IGraphOperation<?, ?> operation)
    {
        Node node = operation.getOperationNode();
        // The class name is optional: without a clazz attribute the method returns null rather
        // than failing.
        String className = readStringAttr(node, "clazz", false, null);
        if (className != null)
        {
            try
            {
                // Loaded with this class's class loader, so the controller class must be visible
                // to it; the cast is unchecked, so a type mismatch surfaces only where the result
                // is used.
                Class<? extends T> clazz = (Class<? extends T>)getClass().getClassLoader()
                    .loadClass(className);
                return context.createBean(clazz);
            }
            catch (ClassNotFoundException e)
            {
                // An unknown class name is rethrown as FxException, so callers see a single
                // exception type.
                throw new FxException(e);
            }
        }
        return null;
    }

    /**
     * Возвращает FQN всех наследников указанного класса
     * 
     * @param fqn - FQN класса
     * @return множество FQN всех наследников
     */
    public Set<ClassFqn> getDescendantsDFS(ClassFqn fqn)
    {
        MetaClassImpl mc = (MetaClassImpl)metainfoService.getMetaClass(fqn);
        // A set, so repeated visits collapse and the result has no defined order.
        final Set<ClassFqn> cases = new HashSet<ClassFqn>();
        mc.travels(new Block<MetaClassImpl>()
        {
            @Override
            public void apply(MetaClassImpl input)
            {
                ClassFqn tmpFqn = input.getFqn();
                // The starting metaclass is excluded, leaving only the other metaclasses that
                // travels visits.
                if (!fqn.equals(tmpFqn))
                {
                    cases.add(tmpFqn);
                }
            }
        });

        return cases;
    }

    /**
     * Возвращает кейз-коды всех наследников указанного кейз-кода
     * 
     * @param caseCode - кейз-код
     * @return спискок кейз-кодов всех наследников
     */
    @Deprecated
    public String[] getDescendantsDFS(String caseCode)
    {
        // The root code objectBase maps to the bare class; any other code is treated as a case of
        // objectBase, e.g. "server" becomes the objectBase class with case server.
        final ClassFqn fqn = "objectBase".equals(caseCode) ? ClassFqn.parse("objectBase") : ClassFqn
            .parse("objectBase", caseCode);

        MetaClassImpl mc = (MetaClassImpl)metainfoService.getMetaClass(fqn);
        final List<String> codes = new ArrayList<String>();
        mc.travels(new Block<MetaClassImpl>()
        {
            @Override
            public void apply(MetaClassImpl input)
            {
                String tmpCaseCode = input.getFqn().getCase();
                // Every visited case code except the requested one is kept, in visit order.
                if (!caseCode.equals(tmpCaseCode))
                {
                    codes.add(tmpCaseCode);
                }
            }
        });

        return codes.toArray(new String[codes.size()]);
    }

    public List<String> getFilteredBOUUIDSByCaseCodes(String[] uuids, ClassFqn[] fqns)
    {
        final ClassFqn fqn = ClassFqn.parse("objectBase");
        IDao<AbstractCasedBO> dao = factory.get(fqn);

        DtoCriteria criteria = new DtoCriteria(fqn);
        // Filters.in restricts results to the given UUIDs and Filters.fqnCases to the given
        // classes; both go onto one criteria over objectBase, and the dao lists the UUIDs matching
        // it.
        criteria.addFilters(new IObjectFilter[] { Filters.in(Arrays.asList(uuids)) });
        criteria.addFilters(new IObjectFilter[] { Filters.fqnCases(Arrays.asList(fqns)) });

        return dao.listUuids(criteria);
    }

    public List<String> getRightBOIdsByIdAndLeftBOId(String relationId, String leftBoUUID)
    {
        AbstractCasedBO obj = (AbstractCasedBO)loader.get(leftBoUUID);

        // The relation is read as a plain attribute, so the result holds at most one UUID: empty
        // when the attribute is null, otherwise the related object's UUID.
        AbstractCasedBO rightBO = (AbstractCasedBO)accessorHelper
            .getAttributeValueWithoutPermission(
                obj, relationId);

        return rightBO == null ? Collections.<String> emptyList() : Collections
            .singletonList(rightBO.getUUID());
    }

    /**
     * Возвращает значение Boolean атрибута заданной ноды.</br> <b>Осторожно:</b> Этот метод считывает данные только из
     * атрибутов ноды
     * 
     * @param node - нода, содержащая исходные данные
     * @param attrName - имя атрибута для считывания (регистрозависимое)
     * @param mandatory - обязательность наличия атрибута
     * @return значение атрибута
     */
    public boolean readBooleanAttr(Node node, String attrName, boolean mandatory, boolean defaultValue)
    {
        // Passing null as the default makes an absent optional attribute detectable here, so the
        // boolean defaultValue can be applied instead.
        String sValue = readStringAttr(node, attrName, mandatory, null);
        if (null == sValue)
        {
            return defaultValue;
        }

        try
        {
            // Only true or false in any letter case are accepted, because Boolean.valueOf alone
            // would read values such as yes or 1 as false; they are turned into a
            // NumberFormatException to share the error path below.
            if (!"true".equalsIgnoreCase(sValue) && !"false".equalsIgnoreCase(sValue))
                throw new NumberFormatException("For input string: \"" + sValue + "\"");
            return Boolean.valueOf(sValue);
        }
        catch (NumberFormatException e)
        {
            // The message names the attribute, tag and dotted node path, e.g. at
            // '#document.graph.operation[open]'.
            throw new FxException("Boolean attribute '" + attrName
                + "' on '" + node.getNodeName() + "' has invalid value: '" + sValue
                + "' at '" + getNodeQualifier(node) + "': " + e.getMessage(), e);
        }
    }

    /**
     * Возвращает значение Double атрибута заданной ноды.</br> <b>Осторожно:</b> Этот метод считывает данные только из
     * атрибутов ноды
     * 
     * @param node - нода, содержащая исходные данные
     * @param attrName - имя атрибута для считывания (регистрозависимое)
     * @param mandatory - обязательность наличия атрибута
     * @return значение атрибута
     */
    public double readDoubleAttr(Node node, String attrName, boolean mandatory, double defaultValue)
    {
        String sValue = readStringAttr(node, attrName, mandatory, null);
        if (null == sValue)
        {
            return defaultValue;
        }

        try
        {
            // Accepts anything Double.valueOf parses, including forms such as 1e3 or NaN.
            return Double.valueOf(sValue);
        }
        catch (NumberFormatException e)
        {
            throw new FxException("Double attribute '" + attrName
                + "' on '" + node.getNodeName() + "' has invalid value: '" + sValue
                + "' at '" + getNodeQualifier(node) + "': " + e.getMessage(), e);
        }
    }

    /**
     * Возвращает значение Integer атрибута заданной ноды.</br> <b>Осторожно:</b> Этот метод считывает данные только из
     * атрибутов ноды
     * 
     * @param node - нода, содержащая исходные данные
     * @param attrName - имя атрибута для считывания (регистрозависимое)
     * @param mandatory - обязательность наличия атрибута
     * @return значение атрибута
     */
    public int readIntAttr(Node node, String attrName, boolean mandatory, int defaultValue)
    {
        String sValue = readStringAttr(node, attrName, mandatory, null);
        if (null == sValue)
        {
            return defaultValue;
        }

        try
        {
            // Decimal text such as 1.5 is rejected here and reported through FxException.
            return Integer.valueOf(sValue);
        }
        catch (NumberFormatException e)
        {
            throw new FxException("Integer attribute '" + attrName
                + "' on '" + node.getNodeName() + "' has invalid value: '" + sValue
                + "' at '" + getNodeQualifier(node) + "': " + e.getMessage(), e);
        }
    }

    /**
     * Возвращает значение String атрибута заданной ноды.</br> <b>Осторожно:</b> Этот метод считывает данные только из
     * атрибутов ноды
     * 
     * @param node - нода, содержащая исходные данные
     * @param attrName - имя атрибута для считывания (регистрозависимое)
     * @param mandatory - обязательность наличия атрибута
     * @return значение атрибута
     */
    public String readStringAttr(final Node node, String attrName, boolean mandatory, String defaultValue)
    {
        try
        {
            // For a missing attribute, an optional read returns defaultValue and a mandatory one
            // raises FxException naming the tag and node path.
            Node attrNode = getAttributeByName(node, attrName);
            if (null == attrNode)
            {
                if (!mandatory)
                {
                    return defaultValue;
                }
                else
                {
                    throw new FxException("Mandatory attribute '" + attrName + "' not specified on tag '"
                        + node.getNodeName() + "' at '" + getNodeQualifier(node) + "'");
                }
            }
            return attrNode.getNodeValue();
        }
        catch (DOMException e)
        {
            // A DOMException from reading the value is rewrapped with the same location details as
            // the parse errors.
            throw new FxException("String attribute '" + attrName
                + "' on '" + node.getNodeName() + "' has invalid value at '" + getNodeQualifier(node)
                + "': " + e.getMessage(), e);
        }
    }

    private Node getAttributeByName(Node node, String attrName)
    {
        // Elements are asked directly for their attribute node; other node types go through their
        // attribute map.
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
            Element element = (Element)node;
            return element.getAttributeNode(attrName);
        }
        else
        {
            return node.getAttributes().getNamedItem(attrName);
        }
    }

    private String getNodeQualifier(Node nd)
    {
        String result = "";
        Node current = nd;
        // Climbs to the root, prepending each ancestor so the path reads top-down: an <operation
        // name="open"> inside <graph> in a document gives #document.graph.operation[open].
        while (null != current)
        {
            NamedNodeMap attributes = current.getAttributes();
            // Nodes without an attribute map, such as the document itself, contribute only their
            // node name.
            Node nameAttribute = null != attributes
                ? attributes.getNamedItem("name")
                : null;
            // The dot separator is added only once a segment already exists, so the path never
            // ends with a dot.
            result = current.getNodeName()
                + (null != nameAttribute
                    ? "[" + nameAttribute.getNodeValue() + "]"
                    : "")
                + ("".equals(result)
                    ? ""
                    : ("." + result));

            current = current.getParentNode();
        }

        return result;
    }
}
