/* Stand-in for the proximity SDK's settings (its API key, and the location SDK's settings it extends), which the
 * checkout does not hold. */
package sdk.impl.core.config;

import app.config.Settings2;
import sdk.impl.core.storage.SharedPreferenceStore;

public class SettingsStore extends Settings2 {
    private final SharedPreferenceStore preferences;

    public SettingsStore(SharedPreferenceStore preferences) {
        super(preferences);
        this.preferences = preferences;
    }

    public void setApiKey(String apiKey) {
        preferences.putString("Api_Key", apiKey);
    }

    public String getApiKey() {
        return preferences.getString("Api_Key");
    }
}
