/*
 * Sends each analytics event to several backends at once: AnalyticsTracker, Braze through
 * BrazeTracker, Firebase through FirebaseTracker, and a Google Analytics tracker for screen views.
 * trackEvent is the hub. It hands one BaseEvent to helpers that each read a different part of it,
 * such as the detail map, properties, payload, keyed values or flags, and skip any part that is
 * null. Network and Apollo errors are only queued by companion functions, in a list shared under a
 * lock. They reach the trackers only when flushPendingEvents runs on an instance.
 */
package com.brirevio.manager

import android.app.Application
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.StationDetailsQuery
import com.brirevio.analytics.core.BaseEvent
import com.brirevio.analytics.core.EventDetails
import com.brirevio.analytics.core.EventFlags
import com.brirevio.analytics.core.EventPayload
import com.brirevio.analytics.core.EventProperties
import com.brirevio.analytics.core.KeyedEvent
import com.brirevio.analytics.error.NetworkErrorEvent
import com.brirevio.v.analytics.properties.AllNotificationsProperty
import com.brirevio.v.analytics.properties.NewsNotificationsProperty
import com.brirevio.v.analytics.properties.PromosNotificationsProperty
import com.brirevio.analytics.station.StationDetailPageInteractedEvent
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.tracking.braze.BrazeTracker
import com.brirevio.navigation.AnalyticsTracker
import com.brirevio.playerComponents.interactive.PlayerController.PlaybackCommand
import com.brirevio.util.AppConstants.TuneSources.LocationSourceType
import retrofit2.Call
import retrofit2.Response

/**
 * Dispatches analytics events and user attributes to the configured trackers.
 */
class AnalyticsManager(
    private val context: Context,
    private val googleAnalytics: GoogleAnalytics,
    private val googleTracker: Tracker = googleAnalytics.newTracker(R.xml.global_tracker)
) {
    /**
     * Maps named screens to their "friendly" analytics label.
     */
    private val screenNames: ScreenNameMap = ScreenNameMap()

    /**
     * The cast to Application needs the manager to be built with an Application context; any other
     * Context throws ClassCastException here and in the other Braze helpers.
     */
    private fun trackMapEvent(event: EventDetails) {
        val map = event.details ?: return
        val tracker = AnalyticsTracker.getOrCreate(context as Application)
        tracker.trackEvent(event.name, map)
    }

    private fun trackValuesEvent(event: EventProperties) {
        val properties = event.properties ?: return

        val braze = BrazeTracker.getInstance(context as Application)
        braze.logCustomEvent(event.name, properties)
    }

    /**
     * FirebaseTracker.logEvent renames the event and its payload keys into camel case before
     * logging.
     */
    private fun trackScreenEvent(event: EventPayload) {
        val payload = event.payload ?: return
        val tracker = FirebaseTracker.getInstance(context)
        tracker.logEvent(event.name, payload)
    }

    /**
     * A null value returns early, so any Firebase value set earlier for this property stays as it
     * was.
     */
    private fun sendUserProperty(propertyName: String, value: String?) {
        if (value == null) return

        FirebaseTracker.getInstance(context).setUserProperty(propertyName, value)
    }

    fun setUserAttribute(key: String, value: String) {
        val braze = BrazeTracker.getInstance(context as Application)
        braze.addToCustomAttributeArray(key, value)
    }

    /**
     * The screen name must be set on the tracker before the hit is built and sent, because the
     * screen view hit reads it from the tracker.
     */
    fun trackScreen(screenName: String) {
        googleTracker.setScreenName(screenName)
        val builder = HitBuilders.ScreenViewBuilder()
        googleTracker.send(builder.build())
    }

    /**
     * The lock is the same one enqueueEvent takes, so errors reported during a flush wait until it
     * ends. Clearing the list only after the loop means each queued event is tracked exactly once.
     */
    fun flushPendingEvents() {
        synchronized(lock) {
            for (event in pendingEvents) {
                trackEvent(event)
            }

            pendingEvents.clear()
        }
    }

    /**
     * A null key list ends the method. Keys with a null flag or a null value are skipped. A true
     * flag removes the value from the Braze attribute array, and a false flag adds it.
     */
    fun trackPropertyEvent(event: EventFlags) {
        for (property in event.customKeys ?: return) {
            event.isUnsubscribed?.let { isPeristent ->
                event.getCustomValue(property)?.let {
                    if (isPeristent) {
                        setPersistentProperty(property, it.toString())
                    } else {
                        setUserAttribute(property, it.toString())
                    }
                }
            }
        }
    }

    /**
     * BaseEvent is passed to helpers typed as EventDetails, EventProperties, EventPayload,
     * KeyedEvent and EventFlags, so every event goes through all five paths, and a null part skips
     * only its own path.
     */
    fun trackEvent(event: BaseEvent) {
        trackMapEvent(event)
        trackValuesEvent(event)
        trackScreenEvent(event)
        trackCustomDimensionEvent(event)
        trackPropertyEvent(event)
    }

    /**
     * Each key goes to Firebase under a sanitized name. For example, "News Notifications" is
     * lowercased, stripped of any character the regex matches and camel-cased at the space, giving
     * "newsNotifications".
     */
    fun trackCustomDimensionEvent(event: KeyedEvent) {
        val regex = Regex("[^a-z^A-Z_0-9 ]")
        for (property in event.eventKeys ?: return) {
            val dimension = event.getValue(property)
            dimension?.let {
                sendUserProperty(FirebaseTracker.sanitizeName(property, regex), it.toString())
            }
            // Braze receives the unsanitized key, and a null value is dropped by
            // setUserAttributeObject, just as it is on the Firebase side.
            setUserAttributeObject(property, event.getValue(property))

        }
    }

    fun setPersistentProperty(key: String, value: String) {
        val braze = BrazeTracker.getInstance(context as Application)
        braze.removeFromCustomAttributeArray(key, value)
    }

    fun setUserAttributeObject(key: String, value: Any?) {
        if (value == null) return
        val braze = BrazeTracker.getInstance(context as Application)
        braze.setCustomAttribute(key, value)
    }

    fun trackStationEvent(module: StationDetailsQuery.StationModuleNode, station: Station) {
        val event = StationDetailPageInteractedEvent(station, module.moduleType.name, module.displayName, module.sortOrder.toString())
        trackEvent(event)
    }

    /**
     * The ids are sent as strings, so [12, 7] is stored in the Braze attribute as ["12", "7"].
     */
    fun setStationIdsProperty(stationIds: List<Int>) {
        setUserAttributeObject(BrazeTracker.stationsFavoritedAttribute, stationIds.map { it.toString() })
    }

    /**
     * Only these three exact labels are tracked; any other key returns without sending anything.
     */
    fun setNotificationSetting(key: String, enabled: Boolean) {
        val keyedEvent: BaseEvent = when (key) {
            "News Notifications" -> NewsNotificationsProperty(enabled)
            "All Notifications" -> AllNotificationsProperty(enabled)
            "Promos Notifications" -> PromosNotificationsProperty(enabled)
            else -> return
        }
        trackCustomDimensionEvent(keyedEvent)
    }

    fun setStationsNotificationsBlocked(stationIdsWhereNotificationsNotAllowed: Array<Long>) {
        setUserAttributeObject(BrazeTracker.stationNotificationAttribute, stationIdsWhereNotificationsNotAllowed.map { it.toString() }.toTypedArray())
    }

    companion object {
        val stationNotificationsTitle = "Station Notifications"
        val googleVoiceTitle = "Google Voice"

        private var instance: AnalyticsManager? = null

        /**
         * The first call stores the manager built by the app component. Later calls return it
         * whatever application is passed in.
         */
        fun getInstance(application: BrirevioApplication): AnalyticsManager {
            return instance ?: application.appComponent().analyticsManager().apply {
                instance = this
            }
        }

        /**
         * Playback command names become readable labels, for example "SEEK" becomes "Scrub". Any
         * unmatched string is returned unchanged.
         */
        fun mapInteractionName(interaction: String): String {
            return when (interaction) {
                PlaybackCommand.PLAY.name -> "Play"
                PlaybackCommand.RWND.name -> "Rewind"
                PlaybackCommand.FFWD.name -> "Fast Forward"
                PlaybackCommand.SKIP_PREV.name -> "Skip Back Segment"
                PlaybackCommand.SKIP_FWD.name -> "Skip Forward Segment"
                PlaybackCommand.SEEK.name -> "Scrub"
                "Other Show Started" -> "Other Show Started"
                else -> interaction
            }
        }

        /**
         * An event is queued when the code is not 200 or the body is null, so a 204 with an empty
         * body is queued and a 200 with a body is not. A missing response queues code -1 with the
         * default message.
         */
        fun <T> logNetworkError(call: Call<T>, response: Response<T>?) {
            if (response != null) {
                if (response.code() != 200 || response.body() == null) {
                    enqueueEvent(response.message(), response.code(), call.request().url.toString())
                }
            } else {
                enqueueEvent(LocationSourceType.getDefaultValue(), -1, call.request().url.toString())
            }
        }

        /**
         * Queues one event per element with code -1, using the default message when an element
         * gives none.
         */
        fun <T> logApolloErrors(response: com.apollographql.apollo.api.Response<T>) {
            response.errors()?.forEach { error ->
                enqueueEvent(error.message ?: LocationSourceType.getDefaultValue(), -1,
                    response.operation().name().name())
            }
        }

        /** The same for a reply that awaitResponse receives. */
        fun <T> logResponse(response: com.apollographql.apollo.api.Response<T>) {
            response.errors()?.forEach { error ->
                enqueueEvent(error.message ?: LocationSourceType.getDefaultValue(), -1,
                    response.operation().name().name())
            }
        }

        private fun enqueueEvent(message: String, code: Int, detail: String) {
            synchronized(lock) {
                pendingEvents.add(NetworkErrorEvent(message, code, detail))
            }
        }

        /**
         * This list lives in the companion, so every manager instance shares it; touch it only
         * while holding lock.
         */
        val pendingEvents = ArrayList<NetworkErrorEvent>()

        val lock = Any()
    }
}
