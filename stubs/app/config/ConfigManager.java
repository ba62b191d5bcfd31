/* Stand-in for the location SDK's remote configuration (not in the checkout): the properties as last fetched, kept in
 * the SDK's preferences (the SDK's configuration server cannot be had, so unset properties take the defaults);
 * refresh() reads them again. */
package app.config;

import com.ralrelix.internal.protocol.UserLocationGeofenceMode;
import com.ralrelix.protocol.LocationRequestPriority;

import sdk.impl.core.storage.SharedPreferenceStore;

public class ConfigManager {
    public static final long DEFAULT_FLP_UPDATE_INTERVAL_MILLIS = 300000L;
    public static final LocationRequestPriority DEFAULT_LOCATION_REQUEST_PRIORITY = LocationRequestPriority.BALANCED_POWER_ACCURACY;

    private final SharedPreferenceStore preferences;
    public Properties properties;

    public ConfigManager(SharedPreferenceStore preferences) {
        this.preferences = preferences;
        refresh();
    }

    public void refresh() {
        properties = new Properties(preferences);
    }

    public long longOrDefault(Long value, long fallback) {
        return value != null ? value : fallback;
    }

    public boolean booleanOrDefault(Boolean value, boolean fallback) {
        return value != null ? value : fallback;
    }

    public UserLocationGeofenceMode getUserLocationGeofenceMode() {
        String mode = preferences.getString("User_Location_Geofence_Mode");
        return mode != null ? UserLocationGeofenceMode.valueOf(mode) : UserLocationGeofenceMode.OFF;
    }

    public static final class Properties {
        private final SharedPreferenceStore preferences;

        Properties(SharedPreferenceStore preferences) {
            this.preferences = preferences;
        }

        public Long getAndroidFlpUpdateIntervalMillis() {
            String interval = preferences.getString("Android_Flp_Update_Interval_Millis");
            return interval != null ? Long.valueOf(interval) : null;
        }

        public LocationRequestPriority getAndroidLocationRequestPriority() {
            String priority = preferences.getString("Android_Location_Request_Priority");
            return priority != null ? LocationRequestPriority.valueOf(priority) : null;
        }

        public Boolean isAndroidPlaceGeofencingEnabled() {
            return preferences.getBoolean("Android_Place_Geofencing_Enabled", null);
        }
    }
}
