/* Stand-in for the proximity SDK's object cache (not in the checkout): values kept by key in the SDK's TieredCache
 * (memory, then preferences of the given name), without expiry. */
package com.ralrelix.internal.cache;

import android.content.Context;

import sdk.core.common.util.SystemTimeProvider;

public class ObjectCache<T> {
    private final TieredCache<T> cache;

    public ObjectCache(Context context, String name, Class<T> valueClass) {
        cache = new TieredCache<>(context, name, valueClass);
    }

    public T get(String key) {
        CacheEntry<T> entry = cache.get(key);
        return entry == null ? null : entry.getValue();
    }

    public void put(String key, T value) {
        cache.put(key, new CacheEntry<>(value, Long.MAX_VALUE, new SystemTimeProvider()));
    }
}
