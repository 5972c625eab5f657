/* Stand-in for the platform's RPC service giving shared settings (asynchronous side). */
package ru.weldalix.common.client.settings;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.HashMap;

public interface SharedSettingsServiceAsync
{
    void getSettings(AsyncCallback<HashMap<String, Boolean>> callback);
}
