/*
 * Asynchronous side of ExampleService used by the pages: one call returns the sample object, the
 * other the graph contents of a given class's card. Results arrive through the callbacks.
 */
package ru.weldalix.example.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.ArrayList;

import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

public interface ExampleServiceAsync
{
    void getCardContents(ClassFqn fqn, AsyncCallback<ArrayList<ObjectGraph>> callback);

    void getSampleObject(AsyncCallback<SimpleDtObject> callback);
}
