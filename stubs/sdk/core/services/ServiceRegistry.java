/* Stand-in for the proximity SDK's service registry (not in the checkout): the SDK's user preferences, system
 * services and stored communications, for the application the SDK was initialized with. */
package sdk.core.services;

import android.content.SharedPreferences;

import com.ralrelix.internal.communication.services.CommunicationRepository;
import com.ralrelix.internal.persistance.PreferenceChangeListener;

import sdk.core.services.platform.android.SystemServiceProvider;
import sdk.impl.core.container.AppContext;

public final class ServiceRegistry {
    public final Preferences preferences;
    public final SystemServiceProvider systemServices;
    public final CommunicationRepository communicationStore;

    private ServiceRegistry(AppContext appContext) {
        preferences = new Preferences(appContext.application.getSharedPreferences("com.ralrelix.sdk", 0));
        systemServices = new SystemServiceProvider(appContext.application);
        communicationStore = new CommunicationRepository(appContext.application);
    }

    public static ServiceRegistry getInstance() {
        return new ServiceRegistry(AppContext.getInstance());
    }

    /** The SDK's user preferences: the app's notification channel id, with listeners told of changes by key. */
    public static final class Preferences {
        /** Held here, as the platform keeps its preference listeners only weakly. */
        private static final java.util.List<SharedPreferences.OnSharedPreferenceChangeListener> registered =
                new java.util.concurrent.CopyOnWriteArrayList<>();
        private final SharedPreferences preferences;

        Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String getNotificationChannelId() {
            return preferences.getString("Notification_Channel_ID", null);
        }

        public void registerListener(PreferenceChangeListener listener, String key) {
            SharedPreferences.OnSharedPreferenceChangeListener onChange = (changed, changedKey) -> {
                if (key.equals(changedKey)) {
                    listener.onPreferenceChanged(changedKey, changed.getAll().get(changedKey));
                }
            };
            registered.add(onChange);
            preferences.registerOnSharedPreferenceChangeListener(onChange);
        }
    }
}
