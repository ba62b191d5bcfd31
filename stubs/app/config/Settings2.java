/* Stand-in for the location SDK's settings (not in the checkout), from the SDK's preferences: how many geofences the
 * SDK keeps for other uses than places ("Geofence_Limit", 20 unless set: the place geofences are 98 minus it) and
 * how many regions the app reserves for itself ("Regions_Reserved_For_App", 0 unless set). */
package app.config;

import sdk.impl.core.storage.SharedPreferenceStore;

public class Settings2 {
    private final SharedPreferenceStore preferences;

    public Settings2(SharedPreferenceStore preferences) {
        this.preferences = preferences;
    }

    public int getGeofenceLimit() {
        return preferences.getInt("Geofence_Limit", 20);
    }

    public int getRegionsReservedForApp() {
        return preferences.getInt("Regions_Reserved_For_App", 0);
    }
}
