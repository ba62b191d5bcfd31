/*
 * Keeps values keyed by string, each with its own maximum age, behind a ReentrantLock. put()
 * stores a value stamped with the current time. get() returns it while it is younger than its
 * limit or while allowStale is set, and evicts an expired entry it finds. When the lock is already
 * held, get() returns null at once instead of waiting, so a null result can mean either a miss or
 * a busy cache.
 */
package com.brirevio.util;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCache {
    public static final Companion Companion = new Companion(null);
    private static final long CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private boolean allowStale;
    private final HashMap<String, CacheEntry> entries = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    private final class CacheEntry {
        private com.apollographql.apollo.api.Operation.Data data;
        private int maxAgeMillis;
        private long storedAtMillis;

        public CacheEntry(com.apollographql.apollo.api.Operation.Data data, int maxAgeMillis) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
            this.maxAgeMillis = maxAgeMillis;
            this.storedAtMillis = System.currentTimeMillis();
        }

        public final com.apollographql.apollo.api.Operation.Data getData() {
            return this.data;
        }

        public final boolean isExpired() {
            // An entry counts as expired only when elapsed time strictly exceeds the limit: stored
            // with maxAgeMillis 5000, it is still returned when read exactly 5000 ms later.
            return System.currentTimeMillis() - this.storedAtMillis > ((long) this.maxAgeMillis);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final com.apollographql.apollo.api.Operation.Data get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Another thread is using the cache; skip instead of waiting.
        if (this.lock.isLocked()) {
            return null;
        }
        this.lock.lock();
        CacheEntry cacheEntry = this.entries.get(key);
        com.apollographql.apollo.api.Operation.Data data = null;
        if (cacheEntry != null) {
            // With allowStale set, expired entries are returned and are never removed here.
            if (this.allowStale || !cacheEntry.isExpired()) {
                data = cacheEntry.getData();
            } else {
                this.entries.remove(key);
            }
        }
        this.lock.unlock();
        return data;
    }

    public final void put(String key, com.apollographql.apollo.api.Operation.Data data, int maxAgeMillis) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        this.lock.lock();
        // A second put with the same key replaces the entry and restarts its age from now.
        this.entries.put(key, new CacheEntry(data, maxAgeMillis));
        this.lock.unlock();
    }
}
