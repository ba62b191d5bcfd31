/*
 * Base for holders of a TieredCache built from a context, key and value class; cache keys are
 * derived from any object through toString.
 */
package com.ralrelix.internal.cache;

import android.content.Context;

public abstract class CacheHolder<T> {
    public final TieredCache<T> store;
    
    public CacheHolder(final Context context, 
            final String key, 
            final Class<T> valueClass) {
        this.store = new TieredCache<>(context, key, valueClass);
    }

    protected String toKey(final Object key) {
        // A null key raises NullValueException instead of reaching toString.
        if (null == key) {
            throw new NullValueException();
        }
        return key.toString();
    }
}
