/*
 * Forwards user attributes, custom events and profile data to the Braze SDK. Each call fetches
 * Braze's shared instance and, for user data, its current user, doing nothing when that user is
 * null. syncUser ties the parts together: it switches Braze to the stored tracking id, then pushes
 * the stored profile and notification settings once per Braze user id and records in the app
 * preferences that it did so. The companion object holds attribute names and source labels, a few
 * exposed through read-only properties.
 */
package com.brirevio.tracking.braze

import android.app.Application
import com.appboy.enums.Gender
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.brirevio.BrirevioApplication
import com.brirevio.v.analytics.properties.AllNotificationsProperty
import com.brirevio.v.analytics.properties.NewsNotificationsProperty
import com.brirevio.v.analytics.properties.PromosNotificationsProperty
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import java.util.Date

/**
 * Wraps all AppBoy/Braze analytics.
 */
open class BrazeTracker private constructor(private var application: Application) {
    /**
     * Converts the supported values of the map to Braze event properties.
     */
    private fun toBrazeProperties(map: HashMap<String, Any>?): BrazeProperties? {
        // A null map yields null, which logCustomEvent passes on as an event without properties.
        if (map != null) {
            val properties = BrazeProperties()
            for ((key, value) in map) {
                // Only these six types are copied and any other value is dropped without error, so
                // a map of "a" to 1 and "b" to 1.5f becomes just a=1, because a Float is not a
                // Double.
                when (value) {
                    is String -> properties.addProperty(key, value)
                    is Boolean -> properties.addProperty(key, value)
                    is Int -> properties.addProperty(key, value)
                    is Double -> properties.addProperty(key, value)
                    is Long -> properties.addProperty(key, value)
                    is Date -> properties.addProperty(key, value)
                }
            }
            return properties
        } else return null
    }

    private fun toBrazeGender(gender: String?): Gender {
        // Matching is exact and case-sensitive: "male", any unlisted label and a null gender all
        // map to UNKNOWN.
        gender?.let {
            return when (it) {
                "Male" -> Gender.MALE
                "Female" -> Gender.FEMALE
                "Non-Binary" -> Gender.OTHER
                "Prefer Not To Say" -> Gender.PREFER_NOT_TO_SAY
                else -> Gender.UNKNOWN
            }
        }
        return Gender.UNKNOWN

    }

    fun addToCustomAttributeArray(
        key: String,
        value: String
    ) {
        Braze.getInstance(application).currentUser?.addToCustomAttributeArray(key, value)
    }

    fun logCustomEvent(eventName: String, values: HashMap<String, Any>?) {
        val brazeProperties = toBrazeProperties(values)
        Braze.getInstance(application).logCustomEvent(eventName, brazeProperties)
    }



    fun removeFromCustomAttributeArray(
        key: String,
        value: String
    ) {
        Braze.getInstance(application).currentUser?.removeFromCustomAttributeArray(key, value)
    }


    /**
     * Booleans and strings become single attributes and string arrays become array attributes;
     * values of any other type, such as Int or List, are ignored.
     */
    fun setCustomAttribute(key: String, value: Any) {
        if (value is Boolean) {
            Braze.getInstance(application).currentUser?.setCustomUserAttribute(key, value)
        } else if (value is String) {
            Braze.getInstance(application).currentUser?.setCustomUserAttribute(key, value)
        } else if (value is Array<*>) {
            val values = value
            if (values.isArrayOf<String>()) {
                @Suppress("UNCHECKED_CAST") val strings = values as Array<String?>
                Braze.getInstance(application).currentUser?.setCustomAttributeArray(
                    key, strings
                )
            }
        }
    }

    fun syncUser(sharedPrefsManager : AppPreferences) {
        // Everything below runs only for a non-blank tracking id, since changeUser2 returns false
        // otherwise and leaves the Braze user unchanged.
        if (changeUser2(sharedPrefsManager.getTrackingId())) {
            val currentUser = Braze.getInstance(application).currentUser
            var brazeUuid = currentUser?.userId
            var bzUser = false
            // The per-user flag makes the profile push happen once per Braze user id; with no user
            // id the flag is neither checked nor set, so the push repeats on every sync.
            brazeUuid?.let{
                bzUser = sharedPrefsManager.isBrazeUserSet(it)
            }

            if(!bzUser) {
                currentUser?.let {
                    // Blank preference fields are skipped, so only filled-in values are sent.
                    if (!sharedPrefsManager.getEmail().isBlank()) {
                        it.setEmail(sharedPrefsManager.getEmail())
                    }
                    if (!sharedPrefsManager.getGender().isBlank()) {
                        it.setGender(toBrazeGender(sharedPrefsManager.getGender()))
                    }
                    if (!sharedPrefsManager.getFirstName().isBlank()) {
                        it.setFirstName(sharedPrefsManager.getFirstName())
                    }
                    if (!sharedPrefsManager.getLastName().isBlank()) {
                        it.setLastName(sharedPrefsManager.getLastName())
                    }

                    (application as? BrirevioApplication)?.let { app ->
                        AnalyticsManager.getInstance(app).apply {
                            // Notification settings go through AnalyticsManager only when the
                            // application is a BrirevioApplication; otherwise the user is still
                            // marked as set below.
                            trackCustomDimensionEvent(
                                AllNotificationsProperty((sharedPrefsManager.isNotificationEnabled(
                                    "All Notifications"
                                )))
                            )
                            trackCustomDimensionEvent(
                                NewsNotificationsProperty((sharedPrefsManager.isNotificationEnabled(
                                    "News Notifications"
                                )))
                            )
                            trackCustomDimensionEvent(
                                PromosNotificationsProperty((sharedPrefsManager.isNotificationEnabled(
                                    "Promos Notifications"
                                )))
                            )

                            // Each stored entry must be a numeric string, since toLong throws on
                            // anything else and that would end the sync before the user is marked.
                            val disabledStationIds = sharedPrefsManager.getStringSetOrEmpty("Station Notifications").map { it.toLong() }
                            setStationsNotificationsBlocked(disabledStationIds.toTypedArray())

                            setStationIdsProperty(sharedPrefsManager.getFavorites())
                        }
                    }

                    // Marked last, after every push above, so a sync that throws earlier tries the
                    // push again next time.
                    brazeUuid?.let{ sharedPrefsManager.markBrazeUserSet(it) }
                }
            }
        }
    }

    /**
     * The result tells syncUser whether a user switch happened, and only a non-blank id causes
     * one.
     */
    fun changeUser2(externalId: String): Boolean {
        if (externalId.isNotBlank()) {
            Braze.getInstance(application).changeUser(externalId)
            return true
        }
        return false
    }

    /**
     * Only the constants that have a getter can be read outside this class.
     */
    companion object {
        private const val LOGGED_IN_STATUS = "Logged In Status"
        private const val AUTOPLAY_ENABLED = "Autoplay Enabled"
        private const val MARKET_METHOD = "Market Method"
        private const val MARKETS = "Markets"
        val marketsAttribute: String get() = MARKETS

        private const val LOCATION_PERMISSIONS = "Location Permissions"
        private const val STATIONS_FAVORITED = "Stations Favorited"

        val stationsFavoritedAttribute: String get() = STATIONS_FAVORITED

        private const val PODCAST_SUBSCRIPTIONS = "Podcast Subscriptions"

        val podcastSubscriptionsAttribute: String get() = PODCAST_SUBSCRIPTIONS

        private const val NEWS_NOTIFICATIONS = "News Notifications"
        private const val PROMOS_NOTIFICATIONS = "Promos Notifications"
        private const val ALARM_ENABLED = "Alarm Enabled"
        private const val INSTALLATION_SOURCE = "Installation Source"

        private const val STATION_NOTIFICATION = "Station Notification"

        val stationNotificationAttribute: String get() = STATION_NOTIFICATION

        private const val DID_RATE_APP = "Did Rate App"
        private const val REWIND_ENABLED = "Rewind Enabled"
        private const val DENIED = "Denied"
        private const val WHILE_USING = "While Using"
        private const val SKIPPED = "Skipped"

        private const val PUSH_NOTIFICATION_SOURCE = "push notification"
        private const val IN_APP_SOURCE = "inapp"

        val inAppSource: String get() = IN_APP_SOURCE

        private const val ROVER_SOURCE = "rover"

        val roverSource: String get() = ROVER_SOURCE

        private const val BRANCH_SOURCE = "Branch"

        val branchSource: String get() = BRANCH_SOURCE

        private const val APP_STORE_SOURCE = "App Store"
        private const val WAZE_SOURCE = "Waze"

        val appStoreSource: String get() = APP_STORE_SOURCE

        private var instance: BrazeTracker? = null

        fun getInstance(applicationContext: Application): BrazeTracker {
            if (instance == null) {
                synchronized(BrazeTracker::class.java) {
                    if (instance == null) return BrazeTracker(applicationContext)
                }
            }
            return instance ?: BrazeTracker(applicationContext).also { instance = it }
        }
    }
}
