/* Stand-in for the proximity SDK's object preference store (not in the checkout): objects as JSON under a key in the
 * given preferences. */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceStore {
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void put(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }
}
