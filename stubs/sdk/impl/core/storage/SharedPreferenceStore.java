/* Stand-in for the proximity SDK's key-value store over SharedPreferences, which the checkout does not hold. */
package sdk.impl.core.storage;

import android.content.SharedPreferences;

public class SharedPreferenceStore {
    private final SharedPreferences preferences;

    public SharedPreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(String key, Boolean fallback) {
        return preferences.contains(key) ? preferences.getBoolean(key, false) : fallback;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public int getInt(String key, int fallback) {
        return preferences.getInt(key, fallback);
    }
}
