/* Stand-in for the platform's check whether a content creator applies in the card editor's context. */
package ru.weldalix.metainfoadmin.client.dynadmin.content.creator.predicates;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;

/**
 * Применимо ли в контексте.
 */
public interface UIContextPredicate
{
    void isApplicable(UIContext context, AsyncCallback<Boolean> callback);
}
