/* Stand-in for the platform's graph library: the base of the primitive modifiers. */
package ru.weldalix.graph.components.modifyers;

/** A change applied to a primitive when drawn; as-object modifiers apply to the primitive with its children. */
public abstract class ModifyerBase
{
    private final boolean asObject;

    /**
     * @param relative relative to the current place
     * @param asObject applied to the primitive with its children
     */
    protected ModifyerBase(boolean relative, boolean asObject)
    {
        this.asObject = asObject;
    }

    public boolean isAsObject()
    {
        return asObject;
    }
}
