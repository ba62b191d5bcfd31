/*
 * Implements the key-value contract by wrapping each Long in a LongWrapper and storing it in an
 * ObjectCache, which is opened with the given Context and a fixed cache name.
 */
package com.zalsavo.faar.service.cache.privateapi;

import android.content.Context;

import com.ralrelix.internal.cache.ObjectCache;

public final class PersistentKeyValueStore implements KeyValueStore {
    private final ObjectCache<LongWrapper> store;

    public PersistentKeyValueStore(Context context) {
        store = new ObjectCache<>(context, "com.zalsavo.faar.cache.KeyValue", LongWrapper.class);
    }

    @Override
    public final Long getLong(String key) {
        // Returns null when no wrapper is stored for the key; otherwise returns the wrapped value,
        // which can itself be null.
        Long value = null;
        LongWrapper wrapper = store.get(key);
        if (wrapper != null) {
            value = wrapper.getLongValue();
        }
        return value;
    }

    @Override
    public final void putLong(String key, Long value) {
        // A fresh wrapper is built on every call, and a null value is wrapped as well, so getLong
        // later returns null for that key.
        LongWrapper wrapper = new LongWrapper();
        wrapper.setLongValue(value);
        store.put(key, wrapper);
    }

}
