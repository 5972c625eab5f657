/*
 * Stand-in for the platform's variant of gwt-dispatch 1.2.0's AbstractActionHandler, under the same name: a
 * constructor without arguments, the action type read off the generic superclass, and a rollback that does nothing.
 */
package net.customware.gwt.dispatch.server;

import java.lang.reflect.ParameterizedType;

import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.DispatchException;
import net.customware.gwt.dispatch.shared.Result;

/** Base of the action handlers. */
public abstract class AbstractActionHandler<A extends Action<R>, R extends Result> implements ActionHandler<A, R>
{
    private final Class<A> actionType;

    @SuppressWarnings("unchecked")
    public AbstractActionHandler()
    {
        Class<?> type = getClass();
        while (!(type.getGenericSuperclass() instanceof ParameterizedType))
        {
            type = type.getSuperclass();
        }
        actionType = (Class<A>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public Class<A> getActionType()
    {
        return actionType;
    }

    @Override
    public void rollback(A action, R result, ExecutionContext context) throws DispatchException
    {
    }
}
