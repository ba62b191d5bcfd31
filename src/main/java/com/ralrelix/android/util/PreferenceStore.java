/*
 * Thin wrapper over SharedPreferences: reads return the stored value or a default, and each put
 * opens an editor, writes one key and commits.
 */
package com.ralrelix.android.util;

import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    public final int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public final long getLong(String key, long defValue) {
        return this.prefs.getLong(key, defValue);
    }

    /**
     * commit() writes synchronously, and synchronized keeps puts from this instance from
     * interleaving; reads take no lock.
     */
    public final synchronized void putFloat(String key, float value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public final synchronized void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public final synchronized void putLong(String key, long value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }
}
