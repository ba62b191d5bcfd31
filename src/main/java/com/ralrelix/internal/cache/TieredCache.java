/*
 * Two-tier cache with an in-memory store in front of a store persisted in named shared
 * preferences. Reads try memory first and copy preference hits into memory. Writes always reach
 * preferences but reach memory only once memory already holds something, so memory is filled
 * mainly by reads. All methods are synchronized on the instance.
 */
package com.ralrelix.internal.cache;

import android.content.Context;

import java.util.Collection;

public final class TieredCache<T> implements CacheStore<T> {
    
    private final CacheStore<T> primary;
    private final CacheStore<T> secondary;
    
    public TieredCache(final Context context, 
            final String preferencesName, 
            final Class<T> valueClass) {
        this(new MemoryCache<T>(),
             new PreferencesCache<T>(context, preferencesName, valueClass));
    }

    private TieredCache(final MemoryCache<T> primary, final PreferencesCache<T> secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public synchronized int size() {
        int size = this.primary.size();
        // The memory tier may be only partly loaded, so the larger persisted count is reported
        // instead.
        if (size < this.secondary.size()) {
            size = this.secondary.size();
        }
        return size;
    }
    @Override
    public synchronized CacheEntry<T> get(final String identifier) {
        CacheEntry<T> entry = this.primary.get(identifier);
        if (null == entry) {
            entry = this.secondary.get(identifier);
            if (null != entry) {
                this.primary.put(identifier, entry);
            }
        }
        return entry;
    }

    @Override
    public synchronized void put(final String key, final CacheEntry<T> value) {
        // With memory empty the entry is kept only in preferences; a later get or values() brings
        // it into memory.
        if (this.primary.size() > 0) {
            this.primary.put(key, value);
        }
        this.secondary.put(key, value);
    }

    @Override
    public synchronized void clear() {
        this.primary.clear();
        this.secondary.clear();
    }

    @Override
    public synchronized void remove(final String key) {
        this.primary.remove(key);
        this.secondary.remove(key);
    }

    @Override
    public synchronized Collection<CacheEntry<T>> values() {
        Collection<CacheEntry<T>> values = this.primary.values();
        // A memory tier smaller than preferences triggers a full load; each entry is re-keyed with
        // getKey, which relies on the key having been stored inside the entry. Entries that failed
        // to deserialize are null and are not copied into memory. The persisted collection is
        // returned, not the memory view.
        if (null == values || values.size() < this.secondary.size()) {
            values = this.secondary.values();
            if (null != values && values.size() > 0) {
                for (CacheEntry<T> entry : values) {
                    if (null != entry) {
                        this.primary.put(entry.getKey(), entry);
                    }
                }
            }
        }
        return values;
    }
}
