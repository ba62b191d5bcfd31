/*
 * Common contract for cache tiers: keyed get, put, remove and clear of entries, plus a count and a
 * collection of all entries.
 */
package com.ralrelix.internal.cache;

import java.util.Collection;

public interface CacheStore<T> {

    void clear();
    
    CacheEntry<T> get(final String identifier);

    void put(final String key, final CacheEntry<T> value);

    void remove(final String key);

    int size();

    Collection<CacheEntry<T>> values();
}
