/*
 * Holds one cached value with the time it entered the cache and a lifetime in milliseconds. Expiry
 * compares the time elapsed on its time provider against that lifetime. Entries order newest
 * first.
 */
package com.ralrelix.internal.cache;

import com.ralrelix.proguard.Keep;

import sdk.core.common.support.Preconditions;
import sdk.core.common.util.SystemTimeProvider;
import sdk.core.common.util.TimeProvider;

public class CacheEntry<T> implements Comparable<CacheEntry<T>>, Keep {
    private final TimeProvider timeProvider;
    private long establishedInCacheTime;
    private long expireTimeInMilliseconds;
    private String key;
    private T value;

    /**
     * Leaves value, key and both times at null and zero, so expired() is true once the system
     * clock reads above zero.
     */
    public CacheEntry() {
        this.timeProvider = new SystemTimeProvider();
    }

    public CacheEntry(T value, long expireTimeInMilliseconds, TimeProvider timeProvider) {
        Preconditions.checkNotNull(value, "value");
        Preconditions.checkNotNull(timeProvider, "timeProvider");
        this.value = value;
        this.expireTimeInMilliseconds = expireTimeInMilliseconds;
        this.timeProvider = timeProvider;
        // The lifetime runs from construction time unless setEstablishedInCacheTime replaces it.
        this.establishedInCacheTime = timeProvider.getTime();
    }

    @Override
    public int compareTo(CacheEntry<T> cacheEntry) {
        // Arguments are swapped to sort by descending start time: this at 100 and other at 200
        // gives compare(200, 100) = 1, so the older entry sorts after.
        return Long.valueOf(cacheEntry.establishedInCacheTime).compareTo(Long.valueOf(this.establishedInCacheTime));
    }

    public boolean expired() {
        // Strictly greater: started at 1000 with lifetime 500, the entry is still live at 1500 and
        // expired at 1501.
        return this.timeProvider.getTime() - this.establishedInCacheTime > this.expireTimeInMilliseconds;
    }

    public long getEstablishedInCacheTime() {
        return this.establishedInCacheTime;
    }

    public long getExpireTimeInMilliseconds() {
        return this.expireTimeInMilliseconds;
    }

    public String getKey() {
        return this.key;
    }

    public T getValue() {
        return this.value;
    }

    public void setEstablishedInCacheTime(long establishedInCacheTime) {
        this.establishedInCacheTime = establishedInCacheTime;
    }

    public void setExpireTimeInMilliseconds(long expireTimeInMilliseconds) {
        this.expireTimeInMilliseconds = expireTimeInMilliseconds;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
