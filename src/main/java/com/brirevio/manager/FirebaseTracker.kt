/*
 * Wraps FirebaseAnalytics so that event names, parameter keys and values arrive in a
 * Firebase-friendly form. getInstance creates one shared tracker and sets its analytics client.
 * logEvent sanitizes the names and copies typed values into a Bundle. sanitizeName turns a
 * free-text label into a camel-case identifier, and AnalyticsManager also uses it for user
 * property names.
 */
package com.brirevio.manager

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class FirebaseTracker {
    /**
     * This is set only in getInstance; a tracker built directly throws
     * UninitializedPropertyAccessException on its first call.
     */
    private lateinit var analytics: FirebaseAnalytics

    /**
     * A null map logs the event with a null bundle. Keys that sanitize to the same name overwrite
     * each other, and null values match no branch and are dropped.
     */
    fun logEvent(eventName: String, map: HashMap<String, Any>?) {
        val title = sanitizeName(eventName)
        var bundle: Bundle? = null
        if (map != null) {
            val regex = Regex("[^a-z^A-Z_0-9 ]")
            bundle = Bundle()
            for (key in map.keys) {
                val value = map[key]
                val name = sanitizeName(key, regex)
                // Branch order matters: boxed numbers, Boolean, Char and String are all
                // Serializable, so the specific branches must come before the Serializable
                // fallback to keep their types. A Long therefore falls through to putSerializable.
                when (value) {
                    is Int -> bundle.putInt(name, value)
                    is Float -> bundle.putFloat(name, value)
                    is Double -> bundle.putDouble(name, value)
                    is Boolean -> bundle.putBoolean(name, value)
                    is Char -> bundle.putChar(name, value)
                    is String -> bundle.putString(name, value)
                    is Parcelable -> bundle.putParcelable(name, value)
                    is Serializable -> bundle.putSerializable(name, value)
                }
            }
        }
        analytics.logEvent(title, bundle)
    }

    fun setUserProperty(propertyName: String, value: String?) {
        analytics.setUserProperty(propertyName, value)
    }

    companion object {
        @Volatile
        private var instance: FirebaseTracker? = null

        /**
         * Uses double-checked creation. The first check avoids locking once the tracker exists,
         * and the second check inside the lock stops two threads from both creating one.
         */
        fun getInstance(applicationContext: Context): FirebaseTracker {
            instance?.let {
                return it
            }

            synchronized(FirebaseTracker::class.java) {
                instance?.let {
                    return it
                }


                instance = FirebaseTracker().apply {
                    analytics = FirebaseAnalytics.getInstance(applicationContext)
                }
            }

            return instance ?: run {
                FirebaseTracker().apply {
                    instance = this
                    analytics = FirebaseAnalytics.getInstance(applicationContext)
                }
            }
        }

        /**
         * Lowercases the name, strips characters the regex matches and turns the words into camel case.
         */
        fun sanitizeName(
            stringToConvert: String,
            regex: Regex = Regex("[^a-z^A-Z_0-9 ]")
        ) =
            stringToConvert.toLowerCase().replace(regex, "").toCharArray().apply {
                // Camel-cases by upper-casing the character after each space; the i + 1 < size
                // guard skips a trailing space. For example, "Sleep Timer!" becomes "sleep timer",
                // then "sleep Timer", then "sleepTimer" once the spaces are removed.
                for (i in this.indices) {
                    if (this[i] == ' ' && i + 1 < size) {
                        this[i + 1] = Character.toUpperCase(this[i + 1])
                    }
                }
            }.joinToString("").replace(" ", "")
    }
}
