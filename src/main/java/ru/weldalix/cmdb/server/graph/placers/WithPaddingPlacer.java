/*
 * Keeps a placer's four paddings, parsed from one string into a PaddingsWrapper, and exposes them
 * as that string or one side at a time.
 */
package ru.weldalix.cmdb.server.graph.placers;

import ru.weldalix.cmdb.server.graph.utils.PaddingsWrapper;

public abstract class WithPaddingPlacer<R, V> extends GraphPlacer<R, V>
{

    private PaddingsWrapper paddings = new PaddingsWrapper();
   
    public WithPaddingPlacer()
    {
    }

    public WithPaddingPlacer(String padding)
    {
        setPadding(padding);
    }
    
    @Override
    public void afterInit()
    {
        super.afterInit();
        // This runs after construction, so the padding attribute, or the given default string,
        // replaces any value passed to the constructor.
        setPadding(util.readStringAttr(getOperationNode(),
                                "padding",
                                false,
                                "10.0 10.0 10.0 10.0"));
    }

    public String getPadding()
    {
        return paddings.getPaddingsString();
    }

    public double getPadding(PaddingsWrapper.Paddings key)
    {
        return paddings.getPadding(key);
    }

    /**
     * A new wrapper is built rather than the old one edited, so all values from an earlier string
     * are dropped.
     */
    public void setPadding(String paddings)
    {
        this.paddings = new PaddingsWrapper(paddings);
    }

}
