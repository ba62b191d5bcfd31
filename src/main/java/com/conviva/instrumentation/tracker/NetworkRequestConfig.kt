/*
 * Holds process-wide settings that decide which network requests are tracked, which URLs get a
 * traceparent header, and how large captured query and body data may be. All state lives in a
 * companion object that extends the conditional collection config, so callers use static-style
 * calls and every thread shares one copy held in concurrent collections and atomics. URL decisions
 * use plain substring matching against a set, and the answer is memoized per exact URL in a map
 * that each setter of that set clears. isAllowedToTrack checks the inherited optional conditions
 * first and falls back to the block list. resetBlockListCollectAttr returns tracking to its
 * initial block-everything state.
 */
package com.conviva.instrumentation.tracker

import android.util.Pair
import com.conviva.apptracker.internal.tracker.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NetworkRequestConfig {
    companion object : AbstractConditionalCollectionConfig() {

        val TAG = NetworkRequestConfig::class.java.simpleName

        /**
         * Memoizes isBlocked per full URL string; entries go stale whenever blockedURLs changes,
         * so every method that edits blockedURLs also clears this map.
         */
        private val blockedUrlCache: MutableMap<String, Boolean> = ConcurrentHashMap()
        /**
         * Plays the same role for isAllowedToAddTraceparentHeader and is cleared by both
         * traceparent setters.
         */
        private val traceparentUrlcache: MutableMap<String, Boolean> = ConcurrentHashMap()

        /**
         * Built-in substrings merged into every list given to setBlockList; matching uses
         * contains, so ".ts" also blocks any URL with ".ts" anywhere in it, not only at the end.
         */
        private val BLOCKED_LIST: Set<String> = setOf("pings.conviva.com",
            "/wsg",
            "/ctp",
            ".m3u8",
            ".mpd",
            ".ism",
            ".m4",
            ".mp4",
            ".ts",
            ".jpeg",
            ".jpg",
            ".png",
            ".bmp",
            "google-analytics.com",
            "googlesyndication.com",
            "googleapis",
            "stats.g.doubleclick",
            "chartbeat.com",
            "omtrdc.net",
            "app-measurement.com",
            "firebase",
            "newrelic",
            "bitmovin.com/impression",
            "bitmovin.com/analytics",
            "api.segment.io",
            "youbora",
            "hotjar",
            "mixpanel.com",
            "nr-data.net",
            "clevertap",
            "auryc",
            ".aac",
            ".vtt",
            ".googlevideo",
            "webp",
            "appsflyer",
            "facebook",
            "dynatrace",
            "mparticle",
            "npaw",
            "doubleclick",
            ".pdf",
            "bookkeeper",
            "kochava",
            "mp3",
            "marketingcloudapis",
            "demdex",
            "scorecardresearch",
            "lura.live",
            "perimeterx.net",
            "permutive.app",
            "segment.com",
            "vaicore.site",
            "boomtrain",
            "ketchcdn",
            "qualtrics",
            ".svg",
            "amplitude",
            "datadoghq",
            "branch.io",
            "hotjar",
            "splunkcloud",
            "heap")

        // Starts out blocking everything until a block list is set
        private val blockedURLs: CopyOnWriteArraySet<String> = CopyOnWriteArraySet<String>().apply { add("*") }

        private var collectAttr = AtomicReference(JSONArray())
        private var traceparentTargetUrls: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()
        /**
         * Set from the parsed attributes in setCollectAttr and reset to false only by
         * resetBlockListCollectAttr; an empty attr string leaves both unchanged.
         */
        var RQBCollectionEnabled = AtomicBoolean(false)
        var RSBCollectionEnabled = AtomicBoolean(false)
        /**
         * Both limits default to 10000 and their setters replace them with no range check.
         */
        val maxQueryParamsLength = AtomicInteger(10000)
        private val maxRequestResponseBodySize = AtomicInteger(10000)

        @JvmStatic
        fun setBlockList(blockedURLSet: Set<String>) {
            // New entries are added before old ones are removed, so another thread never sees an
            // empty list; the cache clear at the end discards entries computed meanwhile.
            val newBlockedURLs = blockedURLSet + BLOCKED_LIST
            blockedURLs.addAll(newBlockedURLs)
            // The built-in BLOCKED_LIST is always merged in and the "*" entry is removed, so any
            // call, even with an empty set, starts allowing URLs not matched by a substring.
            blockedURLs.retainAll(newBlockedURLs)
            blockedUrlCache.clear()
        }

        @JvmStatic
        fun setMaxQueryParamsLength(maxQueryParamsLength: Int) {
            this.maxQueryParamsLength.set(maxQueryParamsLength)
        }

        @JvmStatic
        fun setMaxRequestResponseBodySize(maxRequestResponseBodySize: Int) {
            this.maxRequestResponseBodySize.set(maxRequestResponseBodySize)
        }

        @JvmStatic
        fun getMaxRequestResponseBodySize(): Int {
            return this.maxRequestResponseBodySize.get()
        }

        fun isBlocked(url: String): Boolean {
            val cachedValue: Boolean? = blockedUrlCache[url]
            if (cachedValue != null) {
                return cachedValue
            }
            for (block in blockedURLs) {
                if (block == "*" || url.contains(block)) {
                    blockedUrlCache[url] = true
                    return true
                }
            }
            blockedUrlCache[url] = false
            return false
        }

        @JvmStatic
        fun setCollectAttr(attr: String) {
            // collectAttr is emptied first, so an empty string or an unparsable one leaves an
            // empty array rather than the previous value; on a parse error the flags keep their
            // old values and the exception is only logged.
            try {
                collectAttr.set(JSONArray())
                if (attr.isNotEmpty()) {
                    collectAttr.set(JSONArray(attr))
                    RQBCollectionEnabled.set(Utils.hasKey("rqb", collectAttr.get()))
                    RSBCollectionEnabled.set(Utils.hasKey("rsb", collectAttr.get()))
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in setCollectAttr :: ${e.localizedMessage}")
            }
        }

        @JvmStatic
        fun getCollectAttr(): JSONArray {
            return collectAttr.get()
        }

        @JvmStatic
        fun resetBlockListCollectAttr() {
            RQBCollectionEnabled.set(false)
            RSBCollectionEnabled.set(false)
            blockedURLs.clear()
            blockedURLs.add("*")
            collectAttr.set(JSONArray())
            patternSetFromCollectConditions.get().clear()
            patternSetFromBlockConditions.get().clear()
            blockedUrlCache.clear()
            clearCache()
        }

        @JvmStatic
        fun resetTraceparentTargetUrls() {
            traceparentTargetUrls.clear()
            traceparentUrlcache.clear()
        }

        @JvmStatic
        fun setTraceparentTargetUrls(urls: Set<String>) {
            // A lookup that runs between the clear and the addAll may cache false, but the cache
            // clear that follows removes such entries.
            traceparentTargetUrls.clear()
            traceparentTargetUrls.addAll(urls)
            traceparentUrlcache.clear()
        }

        @JvmStatic
        fun isAllowedToAddTraceparentHeader(url: String): Boolean {
            Logger.d(TAG, "isAllowedToAddTraceparentHeader: " + url + "::::: traceparentTargetUrls=" + traceparentTargetUrls.toString())
            // With an empty target set every URL gets false; a "*" entry makes every URL true.
            val cachedValue: Boolean? = traceparentUrlcache[url]
            if (cachedValue != null) {
                return cachedValue
            }
            for (traceparentUrls in traceparentTargetUrls) {
                if (traceparentUrls == "*" || url.contains(traceparentUrls)) {
                    traceparentUrlcache[url] = true
                    return true
                }
            }
            traceparentUrlcache[url] = false
            return false
        }

        @JvmStatic
        override fun setCollectBlockConditions(attr: String) {
            super.setCollectBlockConditions(attr)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun isAllowedToTrack(key: String, constant: String): Pair<Boolean, JSONObject> {
            // These two paths are rejected before any condition is checked, so no configured
            // condition can allow them.
            if (key.contains("/ctp") || key.contains("/wsg")) {
                return Pair(false, JSONObject())
            }
            val pair: Pair<Boolean, JSONObject> = super.extractMatchingOptionalConditions(key, constant)
            return if (!pair.first) {
                Pair(!isBlocked(key), JSONObject())
            } else {
                pair
            }
        }
    }
}
