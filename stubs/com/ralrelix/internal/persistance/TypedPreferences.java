/* Stand-in for the proximity SDK's typed preference store (not in the checkout): items of one class kept as JSON in the
 * given preferences under each item's key (keyOf, or identifierOf as some stores name it). */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sdk.core.logging.InternalLogger;

public abstract class TypedPreferences<T> {
    private static final Gson gson = new Gson();
    protected final InternalLogger logger = new InternalLogger(getClass().getName());
    protected final SharedPreferences preferences;
    private final Class<T> type;

    protected TypedPreferences(SharedPreferences preferences, Class<T> type) {
        this.preferences = preferences;
        this.type = type;
    }

    protected Object keyOf(Object item) {
        return identifierOf(item);
    }

    protected Object identifierOf(Object item) {
        throw new UnsupportedOperationException("the store names no key of its items");
    }

    public void save(T item) throws IOException {
        preferences.edit().putString(String.valueOf(keyOf(item)), gson.toJson(item)).apply();
    }

    public T get(String key) throws IOException {
        String json = preferences.getString(key, null);
        try {
            return json == null ? null : gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }

    public Iterable<String> keys() throws IOException {
        return new ArrayList<>(preferences.getAll().keySet());
    }

    public Iterator<T> valueIterator() throws IOException {
        List<T> values = new ArrayList<>();
        for (String key : keys()) {
            values.add(get(key));
        }
        return values.iterator();
    }

    public void delete(String key) throws IOException {
        preferences.edit().remove(key).apply();
    }

    public void remove(KeyValueStore.Editor editor, String key) {
        ((PreferenceEditor) editor).editor.remove(key);
    }

    public KeyValueStore.Editor edit() {
        return new PreferenceEditor(preferences.edit());
    }

    private static final class PreferenceEditor implements KeyValueStore.Editor {
        final SharedPreferences.Editor editor;

        PreferenceEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public void commit() {
            editor.commit();
        }
    }
}
