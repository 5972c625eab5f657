/* Stand-in for the platform's relation scheme content: link attributes to follow and hops. */
package ru.weldalix.metainfo.shared.ui;

import java.util.HashSet;
import java.util.Set;

import ru.weldalix.metainfo.shared.AttrReference;

/**
 * Контент "схема связей".
 */
public class RelationScheme extends ObjectGraph
{
    private HashSet<AttrReference> relations = new HashSet<AttrReference>();
    private long hops;

    /** Число шагов от объекта */
    public long getHops()
    {
        return hops;
    }

    /** Ссылочные атрибуты, по которым идут связи */
    public Set<AttrReference> getRelations()
    {
        return relations;
    }

    public void setHops(long hops)
    {
        this.hops = hops;
    }
}
