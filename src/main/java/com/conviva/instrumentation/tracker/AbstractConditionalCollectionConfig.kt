/*
 * Decides whether a network key/constant pair or an attribute map matches remotely supplied
 * "collect" or "block" patterns, and remembers each answer in a 1000-entry LRU cache.
 * setCollectBlockConditions parses a JSON string into two pattern sets, then clears the cache and
 * swaps both sets in under the cache's monitor. The extract methods hold that same monitor for the
 * whole lookup, so each extraction sees one consistent pair of sets. Collect patterns are tested
 * before block patterns, and a miss is cached as (false, empty JSONObject).
 */
package com.conviva.instrumentation.tracker

import android.util.LruCache
import android.util.Pair
import com.conviva.apptracker.internal.tracker.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference

abstract class AbstractConditionalCollectionConfig : ConditionalCollectionConfig{
    /**
     * Each set is replaced as a whole through the AtomicReference, so the isPattern methods read
     * either the old set or the new one and never a half-built set.
     */
    protected val patternSetFromCollectConditions: AtomicReference<CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>> =
        AtomicReference(CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>())
    protected val patternSetFromBlockConditions: AtomicReference<CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>> =
        AtomicReference(CopyOnWriteArraySet<Pair<JSONObject, JSONObject>>())

    /**
     * Entries are keyed either by the String key or by the Map itself; an equal map reuses the
     * same entry.
     */
    protected val cache: LruCache<Any, Pair<Boolean, JSONObject>> = LruCache(1000)

    override fun setCollectBlockConditions(attr: String) {
        try {
            // An empty string leaves the current sets and cached results untouched.
            if (attr.isNotEmpty()) {
                val conditions = JSONObject(attr)

                // A missing "collect" or "block" array becomes an empty array, so that side gets
                // an empty pattern set.
                val collectConditions = conditions.optJSONArray("collect") ?: JSONArray()
                val newCollectSet = Utils.getPatternSetFromConditions(collectConditions)

                val blockConditions = conditions.optJSONArray("block") ?: JSONArray()
                val newBlockSet = Utils.getPatternSetFromConditions(blockConditions)

                // Clearing and swapping under the cache lock keeps an extraction from caching a
                // result computed against the old sets after the new ones are installed.
                synchronized(cache) {
                    // clearCache empties the outgoing sets in place and evicts every cached result
                    // before the new sets are stored.
                    clearCache()
                    patternSetFromCollectConditions.set(newCollectSet)
                    patternSetFromBlockConditions.set(newBlockSet)
                }
            }
        } catch (e: Exception) {
            Logger.e(javaClass.simpleName, "Exception in setCollectBlockConditions :: ${e.localizedMessage}")
        }
    }

    override fun isPatternInCollectConditions(
        key: String,
        constant: String
    ): Pair<Boolean, JSONObject> {
        return Utils.isPatternInConditions(key, patternSetFromCollectConditions.get(), constant)
    }

    override fun isPatternInCollectConditions(map: Map<String, *>): Pair<Boolean, JSONObject> {
        return Utils.isPatternInConditions(map, patternSetFromCollectConditions.get())
    }

    override fun isPatternInBlockConditions(
        key: String,
        constant: String
    ): Pair<Boolean, JSONObject> {
        return Utils.isPatternInConditions(key, patternSetFromBlockConditions.get(), constant)
    }

    override fun isPatternInBlockConditions(map: Map<String, *>): Pair<Boolean, JSONObject> {
        return Utils.isPatternInConditions(map, patternSetFromBlockConditions.get())
    }

    @Throws(JSONException::class)
    override fun extractMatchingOptionalConditions(
        key: String,
        constant: String
    ): Pair<Boolean, JSONObject> {
        // The whole check-compute-store sequence runs under the lock, so concurrent callers with
        // the same key compute the result once.
        synchronized(cache) {
            var result = cache.get(key)
            if (result == null) {
                var conditionalCollection: Pair<Boolean, JSONObject>? = run {
                    val collectResult = isPatternInCollectConditions(key, constant)
                    // Collect wins: if a key matches both sets, the block set is never consulted.
                    if (collectResult.first) {
                        // The matched JSON is rebuilt from its string form as a CollectConditions;
                        // when the match carries no object, an empty one is created.
                        Pair(true, collectResult.second?.let { Utils.CollectConditions(it.toString()) } ?: Utils.CollectConditions())
                    } else {
                        val blockResult = isPatternInBlockConditions(key, constant)
                        if (blockResult.first) {
                            Pair(true, blockResult.second?.let { Utils.BlockConditions(it.toString()) } ?: Utils.BlockConditions())
                        } else {
                            null
                        }
                    }
                }
                // A miss is stored too, so repeated lookups of an unmatched key skip both scans.
                if (conditionalCollection == null) {
                    conditionalCollection = Pair(false, JSONObject())
                }
                result = conditionalCollection
                cache.put(key, conditionalCollection)
            }
            return result
        }
    }

    override fun extractMatchingOptionalConditions(map: Map<String, *>): Pair<Boolean, JSONObject> {
        synchronized(cache) {
            // Same flow as the key/constant overload, but the map is the cache key.
            var result = cache.get(map)
            if (result == null) {
                var conditionalCollection: Pair<Boolean, JSONObject>? = run {
                    val collectResult = isPatternInCollectConditions(map)
                    if (collectResult.first) {
                        Pair(true, collectResult.second?.let { Utils.CollectConditions(it.toString()) } ?: Utils.CollectConditions())
                    } else {
                        val blockResult = isPatternInBlockConditions(map)
                        if (blockResult.first) {
                            Pair(true, blockResult.second?.let { Utils.BlockConditions(it.toString()) } ?: Utils.BlockConditions())
                        } else {
                            null
                        }
                    }
                }
                if (conditionalCollection == null) {
                    conditionalCollection = Pair(false, JSONObject())
                }
                result = conditionalCollection
                cache.put(map, conditionalCollection)
            }
            return result
        }
    }

    /**
     * The live sets are emptied in place, so until new conditions are set, matching runs against
     * empty sets.
     */
    override fun clearCache() {
        patternSetFromCollectConditions.get().clear()
        patternSetFromBlockConditions.get().clear()
        try {
            synchronized(cache) {
                cache.evictAll()
            }
        } catch (e: Exception) {
            Logger.e(javaClass.simpleName, "Exception in clearCache: ${e.localizedMessage}")
        }
    }

}
