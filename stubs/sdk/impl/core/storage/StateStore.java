/*
 * Stand-in for the proximity SDK's state store, which the checkout does not hold: the switches
 * the app turns on, kept in preferences, with a cache that a writer clears (sets to null) so the
 * next read goes back to the preferences.
 */
package sdk.impl.core.storage;

public class StateStore {
    public final SharedPreferenceStore preferences;
    public Boolean communicationEnabled;
    public Boolean establishedLocationsEnabled;

    public StateStore(SharedPreferenceStore preferences) {
        this.preferences = preferences;
    }

    public synchronized boolean isCommunicationEnabled() {
        if (communicationEnabled == null) {
            communicationEnabled = preferences.getBoolean("Communicate_Enabled", Boolean.FALSE);
        }
        return communicationEnabled;
    }

    /** Loads the established-locations switch into the cache before it is changed. */
    public synchronized void prepareEstablishedLocations() {
        if (establishedLocationsEnabled == null) {
            establishedLocationsEnabled = preferences.getBoolean("Established_Locations_Enabled", Boolean.FALSE);
        }
    }

    public synchronized boolean isEstablishedLocationsEnabled() {
        prepareEstablishedLocations();
        return establishedLocationsEnabled;
    }
}
