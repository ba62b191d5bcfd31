/*
 * In-memory tier backed by a ConcurrentHashMap, so single operations need no external locking. The
 * map rejects null keys and values, so get, put and remove throw NullPointerException on null.
 */
package com.ralrelix.internal.cache;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCache<T> implements CacheStore<T> {

    private final Map<String, CacheEntry<T>> entries;

    public MemoryCache() {
        this.entries = new ConcurrentHashMap<String, CacheEntry<T>>();
    }

    @Override
    public int size() {
        return this.entries.size();
    }
    
    @Override
    public final CacheEntry<T> get(final String identifier) {
        return this.entries.get(identifier);
    }

    @Override
    public final void put(final String key, final CacheEntry<T> value) {
        // The caller's entry is mutated, and the same object may be held by the preferences tier's
        // caller too.
        value.setKey(key);
        this.entries.put(key, value);
    }

    @Override
    public final void clear() {
        this.entries.clear();
    }

    @Override
    public final void remove(final String key) {
        this.entries.remove(key);
    }
    
    @Override
    public final Collection<CacheEntry<T>> values() {
        // Returns the map's live view, so later puts and removes show through it.
        return this.entries.values();
    }
}
