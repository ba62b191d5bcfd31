/* Stand-in for the proximity SDK's settings (its API key), which the checkout does not hold. */
package sdk.impl.core.config;

import sdk.impl.core.storage.SharedPreferenceStore;

public class SettingsStore {
    private final SharedPreferenceStore preferences;

    public SettingsStore(SharedPreferenceStore preferences) {
        this.preferences = preferences;
    }

    public void setApiKey(String apiKey) {
        preferences.putString("Api_Key", apiKey);
    }

    public String getApiKey() {
        return preferences.getString("Api_Key");
    }
}
