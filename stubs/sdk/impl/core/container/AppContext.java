/* Stand-in for the proximity SDK's application context holder, which the checkout does not hold; CoreFactory fills it.
 * The geofence clients name it app.core.AppContext and read its permission checker and platform context, the settings
 * (also as appSettings), the remote configuration and the store of the geofence UUIDs they requested. */
package sdk.impl.core.container;

import android.app.Application;
import android.content.Context;
import app.config.ConfigManager;
import app.config.Settings2;
import app.geofence.UuidStore;
import app.permissions.PermissionChecker;
import sdk.impl.core.config.SettingsStore;
import sdk.impl.core.registration.RegistrationManager;
import sdk.impl.core.storage.SharedPreferenceStore;

public final class AppContext {
    private static AppContext instance;

    public final Application application;
    public final SharedPreferenceStore preferences;
    public final SettingsStore settings;
    public final Object registrationManager;
    public final PermissionChecker permissionChecker;
    public final Platform platform;
    public final Settings2 appSettings;
    public final ConfigManager configManager;
    public final UuidStore geofenceIdStore;

    private AppContext(Application application) {
        this.application = application;
        preferences = new SharedPreferenceStore(application.getSharedPreferences("com.ralrelix.sdk", 0));
        settings = new SettingsStore(preferences);
        registrationManager = new RegistrationManager(settings);
        permissionChecker = new PermissionChecker(application);
        platform = new Platform(application);
        appSettings = settings;
        configManager = new ConfigManager(preferences);
        geofenceIdStore = new UuidStore(application.getSharedPreferences("com.ralrelix.sdk", 0));
    }

    /** The platform the SDK runs on: the application's context. */
    public static final class Platform {
        public final Context context;

        Platform(Context context) {
            this.context = context;
        }
    }

    static synchronized void initialize(Application application) {
        if (instance == null || instance.application != application) instance = new AppContext(application);
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) throw new IllegalStateException("The proximity SDK is not initialized");
        return instance;
    }

    /** The order component: the SDK's pickup manager for this application. */
    public OrderComponent getOrderComponent() {
        return new OrderComponent(application);
    }

    public static final class OrderComponent {
        private final Application application;

        OrderComponent(Application application) {
            this.application = application;
        }

        public sdk.impl.core.pickups.PickupManager getPickupManager() {
            return new sdk.impl.core.pickups.PickupManager(application);
        }
    }
}
