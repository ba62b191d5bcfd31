/* Stand-in for the proximity SDK's local data store (not in the checkout): the device's registration with the SDK's
 * server, whose receiver UUID is made once and kept in the SDK's preferences, and whether content (communications) is
 * on, as CommunicationManager.enableCommunication stores it. */
package com.ralrelix.internal.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class LocalDataStore {
    private final SharedPreferences preferences;

    public LocalDataStore(Context context) {
        preferences = context.getSharedPreferences("com.ralrelix.sdk", Context.MODE_PRIVATE);
    }

    public boolean isContentEnabled() {
        return preferences.getBoolean("Communicate_Enabled", false);
    }

    public Registration getRegistration() {
        return new Registration();
    }

    public final class Registration {
        public synchronized String getReceiverUUID() {
            String uuid = preferences.getString("ReceiverUUID", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                preferences.edit().putString("ReceiverUUID", uuid).apply();
            }
            return uuid;
        }
    }
}
