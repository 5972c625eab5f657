package ru.weldalix.cmdb.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

import net.customware.gwt.dispatch.client.DispatchAsync;
import net.customware.gwt.dispatch.server.ActionHandler;
import net.customware.gwt.dispatch.server.DefaultActionHandlerRegistry;
import net.customware.gwt.dispatch.server.Dispatch;
import net.customware.gwt.dispatch.server.SimpleDispatch;
import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.DispatchException;
import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.cmdb.server.ServerFixture;

/**
 * The client's dispatch answered by the module's server handlers (gwt-dispatch's server side over the host's Spring
 * context). Answers wait until {@link #answer()}, as answers over the network would.
 */
public class ServerDispatch implements DispatchAsync
{
    /** Every action sent, in order */
    public final List<Action<?>> sent = new ArrayList<>();
    /**
     * Answers wait here in send order until answer().
     */
    private final List<Runnable> pending = new ArrayList<>();
    private final Dispatch dispatch;

    ServerDispatch(ServerFixture server)
    {
        DefaultActionHandlerRegistry registry = new DefaultActionHandlerRegistry();
        // Every ActionHandler bean in the server's context is registered.
        server.context.getBeansOfType(ActionHandler.class).values().forEach(registry::addHandler);
        dispatch = new SimpleDispatch(registry);
    }

    /** Answers what was sent, and what is sent meanwhile. */
    public void answer()
    {
        // Answers queued while answering also run, so a chain of requests finishes. A callback
        // that always sends again never lets this return.
        while (!pending.isEmpty())
        {
            // Removed before it runs, so an action sent from a callback queues after the others.
            pending.remove(0).run();
        }
    }

    /** The server's answer at once, as another session would get it */
    public <A extends Action<R>, R extends Result> R call(A action) throws DispatchException
    {
        // Neither recorded in sent nor queued.
        return dispatch.execute(action);
    }

    @Override
    public <A extends Action<R>, R extends Result> void execute(A action, AsyncCallback<R> callback)
    {
        // Recorded when sent, before any answer.
        sent.add(action);
        pending.add(() ->
        {
            try
            {
                // Executed at answer time, so server changes made between send and answer are
                // seen. Only DispatchException reaches onFailure; other exceptions leave answer().
                callback.onSuccess(dispatch.execute(action));
            }
            catch (DispatchException e)
            {
                callback.onFailure(e);
            }
        });
    }

    /** The last action of the type sent */
    public <A> A last(Class<A> type)
    {
        // Null when no action of the type was sent; subclasses count, as isInstance is used.
        A last = null;
        for (Action<?> action : sent)
        {
            last = type.isInstance(action) ? type.cast(action) : last;
        }
        return last;
    }
}
