/*
 * Dispatch action asking for graph relations for a set of class FQNs, optionally limited by a set
 * of template relation strings. The result is a list of simple DTOs.
 */
package ru.weldalix.cmdb.shared.dispatch;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.metainfo.shared.ClassFqn;

public class GetGraphRelationsAction implements Action<SimpleResult<ArrayList<SimpleDtObject>>>
{
    private HashSet<ClassFqn> cases;
    /**
     * This defaults to an empty set, so the one-argument and no-argument constructors never leave
     * it null. The two-argument constructor replaces it with whatever is passed, including null.
     */
    private Set<String> templateRelations = Sets.newHashSet();

    public GetGraphRelationsAction()
    {

    }

    public GetGraphRelationsAction(HashSet<ClassFqn> cases)
    {
        this.cases = cases;
    }

    public GetGraphRelationsAction(HashSet<ClassFqn> cases, Set<String> templateRelations)
    {
        // Sets cases first, then overrides the default template set.
        this(cases);
        this.templateRelations = templateRelations;
    }

    public HashSet<ClassFqn> getCases()
    {
        return cases;
    }

    public Set<String> getTemplateRelation()
    {
        return templateRelations;
    }
}
