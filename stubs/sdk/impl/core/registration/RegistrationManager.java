/* Stand-in for the proximity SDK's registration, which the checkout does not hold: keeps the app's API key in the settings. */
package sdk.impl.core.registration;

import sdk.impl.core.config.SettingsStore;

public class RegistrationManager {
    private final SettingsStore settings;

    public RegistrationManager(SettingsStore settings) {
        this.settings = settings;
    }

    public void setApiKey(String apiKey) {
        settings.setApiKey(apiKey);
    }
}
