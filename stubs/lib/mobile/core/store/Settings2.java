/* Stand-in for the proximity SDK's settings store (not in the checkout): the registration properties kept in the SDK's
 * preferences ("ApplicationInstanceIdentifier"), none until the SDK's server registered the install. */
package lib.mobile.core.store;

import android.content.SharedPreferences;

import com.ralrelix.internal.protocol.RegistrationProperties;

public class Settings2 {
    private final SharedPreferences preferences;

    public Settings2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public RegistrationProperties registrationProperties() {
        String id = preferences.getString("ApplicationInstanceIdentifier", null);
        return id == null ? null : new RegistrationProperties(id);
    }
}
