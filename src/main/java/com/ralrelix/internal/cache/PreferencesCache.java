/*
 * Stores each cache entry as a serialized string under its key in a private shared preferences
 * file named at construction. Every call looks the file up again through the Context, and every
 * write opens its own editor and commits synchronously. Entries that fail to deserialize come back
 * as null rather than throwing, so get and values() can yield nulls.
 */
package com.ralrelix.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Cache store that keeps serialized entries in shared preferences.
 */
public final class PreferencesCache<T> implements CacheStore<T> {

    private final Context context;
    private final String preferencesName;
    private CacheEntrySerializer<T> serializer;

    public <X> PreferencesCache(final Context context, 
            final String preferencesName,
            final Class<T> valueClass) {
        this.context = context;
        this.preferencesName = preferencesName;
        this.serializer = new CacheEntrySerializer<T>(valueClass);
    }

    private CacheEntry<T> readEntry(final String preferenceValue) {
        CacheEntry<T> entry = null;
        // A missing key yields a null string, so get returns null without calling the serializer.
        if (null != preferenceValue) {
            entry = this.serializer.deserialize(preferenceValue);
        }
        return entry;
    }
    
    private SharedPreferences.Editor newEditor() {
        return preferences().edit();
    }
    
    private SharedPreferences preferences() {
        return context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public final int size() {
        // Counts every key in the file, including values that would not deserialize, so this can
        // exceed the number of non-null entries from values().
        final Map<String, ?> allPreferences = preferences().getAll();
        int count = 0;
        if (null != allPreferences && null != allPreferences.values()) {
            count = allPreferences.values().size();
        }
        return count;
    }
    
    @Override
    public final CacheEntry<T> get(final String identifier) {
        final SharedPreferences preferences = preferences();
        final String preferanceValue = preferences.getString(identifier, null);
        return readEntry(preferanceValue);
    }

    @Override
    public final void put(final String key, final CacheEntry<T> value) {
        // The key is written into the entry before serializing so that it survives in the stored
        // form and TieredCache.values can re-key entries read back from here.
        value.setKey(key);
        final String rawValue = this.serializer.serialize(value);
        final SharedPreferences.Editor editor = newEditor();
        editor.putString(key, rawValue);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    @Override
    public final void clear() {
        final SharedPreferences.Editor editor = newEditor();
        // Removes every key in the named file, not only keys written through this class.
        editor.clear();
        editor.commit();
    }

    @Override
    public final void remove(final String key) {
        final SharedPreferences.Editor editor = newEditor();
        editor.remove(key);
        editor.commit();
    }

    @Override
    public final Collection<CacheEntry<T>> values() {
        final Map<String, ?> allPreferences = preferences().getAll();
        final Collection<CacheEntry<T>> entries = new ArrayList<CacheEntry<T>>();
        for (Iterator<?> iterator = allPreferences.values().iterator(); iterator.hasNext();) {
            // The cast assumes every value in the file is a String; any other type stored there
            // throws ClassCastException.
            final String rawValue = (String) iterator.next();
            // An undecodable value adds null to the result instead of being skipped.
            entries.add(readEntry(rawValue));
        }
        return entries;
    }
}
