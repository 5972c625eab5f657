/* Stand-in for the server side of the platform's shared settings RPC service. */
package ru.weldalix.common.server.settings;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.util.HashMap;

import org.springframework.context.ApplicationContext;

import ru.weldalix.common.client.settings.SharedSettingsService;
import ru.weldalix.commons.shared.utils.Pair;
import ru.weldalix.core.server.settings.SharedSettingsProvider;

/**
 * The settings that the server modules share with the client: one per SharedSettingsProvider bean.
 */
public class SharedSettingsServiceImpl extends RemoteServiceServlet implements SharedSettingsService
{
    private final ApplicationContext context;

    public SharedSettingsServiceImpl(ApplicationContext context)
    {
        this.context = context;
    }

    @Override
    public HashMap<String, Boolean> getSettings()
    {
        HashMap<String, Boolean> settings = new HashMap<>();
        for (SharedSettingsProvider provider : context.getBeansOfType(SharedSettingsProvider.class).values())
        {
            Pair<String, Object> setting = provider.getSettigns();
            settings.put(setting.left, (Boolean)setting.right);
        }
        return settings;
    }
}
