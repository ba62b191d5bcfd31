/* Stand-in for the proximity SDK's persisted server configuration (not in the checkout): the iBeacon UUIDs to resolve,
 * the third-party sighting interval and the upload delay, as the SDK's sync stores them in its preferences
 * ("com.ralrelix.sdk": "UuidsToResolve" as a JSON array, "ThirdPartySightingIntervalInMillis", "UploadDelayMillis"). */
package com.ralrelix.internal.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class PersistenceManager {
    public static final Long DEFAULT_SIGHTING_INTERVAL = 60000L;
    private final SharedPreferences preferences;

    public PersistenceManager(Context context) {
        preferences = context.getSharedPreferences("com.ralrelix.sdk", Context.MODE_PRIVATE);
    }

    public static long orDefault(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

    public Configuration getConfiguration() {
        return new Configuration();
    }

    public long getUploadDelayMillis() {
        return preferences.getLong("UploadDelayMillis", 0L);
    }

    public final class Configuration {
        public List<String> getUuidsToResolve() {
            List<String> uuids = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(preferences.getString("UuidsToResolve", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    uuids.add(array.getString(i));
                }
            } catch (JSONException e) {
                return uuids;
            }
            return uuids;
        }

        public Long getThirdPartySightingIntervalInMillis() {
            return preferences.contains("ThirdPartySightingIntervalInMillis")
                    ? preferences.getLong("ThirdPartySightingIntervalInMillis", 0L) : null;
        }
    }
}
