/*
 * Answers which relations can be offered for a set of selected cases. Classes in the request are
 * expanded into their descendants, and the result is stored in the filterCases field. Each
 * expanded case's metaclass is then scanned for link-type attributes whose permitted types overlap
 * filterCases. If the template already lists relations, only those are kept. Each match becomes a
 * SimpleDtObject whose id is an AttrReference string and whose title is "attribute/metaclass", and
 * the list is sorted by title. execute is synchronized because filterCases is instance state
 * shared between the steps of one call.
 */
package ru.weldalix.cmdb.server.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.AbstractActionHandler;
import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.shared.DispatchException;

import org.springframework.stereotype.Component;

import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.cmdb.shared.dispatch.GetGraphRelationsAction;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.Constants;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;

/**
 * Action Хендлер для получения списка доступных отношений.
 */
@Component
public class GetGraphRelationsActionHandler
        extends AbstractActionHandler<GetGraphRelationsAction, SimpleResult<ArrayList<SimpleDtObject>>>
{
    /**
     * Display title format; for example, attribute "Owner" on metaclass "Server" gives
     * "Owner/Server".
     */
    private static final String REL_FRMT = "%s/%s";

    @Inject private MetainfoService metainfoService;
    @Inject private GraphOperationUtil util;

    /**
     * Set by prepareCases at the start of each call and read by rightCasesFilter. It is valid only
     * within a single synchronized execute.
     */
    private Set<ClassFqn> filterCases;

    @Override
    public synchronized SimpleResult<ArrayList<SimpleDtObject>> execute(GetGraphRelationsAction action,
        ExecutionContext context) throws DispatchException
    {
        // Must come first, because getRelations relies on rightCasesFilter, which reads
        // filterCases.
        prepareCases(action.getCases());

        ArrayList<SimpleDtObject> result = new ArrayList<>();

        // получаем все доступные в выбранных классах отношения
        for (ClassFqn fqn : filterCases)
        {
            MetaClass mc = metainfoService.getMetaClass(fqn);
            // The template set is passed to every metaclass, so the same restriction applies to
            // each case.
            result.addAll(getRelations(mc, action.getTemplateRelation()));
        }
        // сортируем по алфавиту
        Collections.sort(result, new ITitled.ITitledComparator());

        return new SimpleResult<>(result);
    }

    /**
     * Возвращает ссылочные атрибуты метакласса, допустимые типы которых пересекаются
     * с выбранными типами.
     */
    private Collection<? extends SimpleDtObject> getRelations(MetaClass mc, Set<String> templateRelations)
    {
        ArrayList<SimpleDtObject> result = new ArrayList<>();
        for (Attribute attribute : mc.getAttributes())
        {
            // Only link attribute types are considered; all other attributes are skipped.
            if (Constants.LINK_ATTRIBUTE_TYPES.contains(attribute.getType().getCode()))
            {
                // The cast is safe only because the type code was just checked to be one of the
                // link types.
                ObjectAttributeType casted = (ObjectAttributeType)attribute.getType().cast();
                if (rightCasesFilter(casted.getPermittedTypes()))
                {
                    String title = String.format(REL_FRMT, attribute.getTitle(), mc.getTitle());
                    String attrReference = new AttrReference(mc.getFqn(), attribute.getCode()).toString();
                    // При сохранении только конкретных возможных привязок отношения
                    // в самом шаблоне уже хранится нужное множество связей
                    if(!templateRelations.isEmpty() && !templateRelations.contains(attrReference))
                    {
                        continue;
                    }
                    result.add(new SimpleDtObject(attrReference, title));
                }
            }
        }
        return result;
    }

    /**
     * Собирает типы для фильтрации: для классов берутся все их потомки.
     */
    private void prepareCases(Set<ClassFqn> allFqn)
    {
        // A new set is made on every call, so cases from an earlier request do not carry over.
        filterCases = new HashSet<ClassFqn>();
        for (ClassFqn fqn : allFqn)
        {
            // A class stands for its whole subtree, taken from util.getDescendantsDFS. A case that
            // is not a class is added as it is.
            if (fqn.isClass())
                filterCases.addAll(util.getDescendantsDFS(fqn));
            else
                filterCases.add(fqn);
        }
    }

    private boolean rightCasesFilter(Set<ClassFqn> rightCases)
    {
        // True when at least one permitted type is among the selected cases. An empty permitted
        // set never matches.
        return !Collections.disjoint(filterCases, rightCases);
    }
}
