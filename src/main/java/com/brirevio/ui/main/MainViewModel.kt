/*
 * Routes the main screen's inputs (intents, referral parameters, Rover events, permission and
 * activity results) into deeplink destinations. Each destination is checked on a background
 * coroutine, and the outcome goes to the activity through LiveData fields and single-shot events.
 * Media metadata and playback state come from the shared media connection manager through
 * forever-observers registered in init, and a USB broadcast receiver feeds usbConnectedLiveData.
 * initialize must run before any path that reads the lateinit analyticsManager, stationRepository,
 * sharedPrefsManager or podcastRepository. Checks run on backgroundScope and UI writes hop to
 * mainScope; both scopes share one Job, which onCleared cancels along with the observers and the
 * receiver.
 */
package com.brirevio.ui.main

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.analytics.station.StationAutoplayedEvent
import com.brirevio.v.analytics.properties.AlarmEnabledProperty
import com.brirevio.v.analytics.properties.LocationPermissionsProperty
import com.brirevio.v.analytics.properties.PushSubscribeProperty
import com.brirevio.v.analytics.properties.TrackingPermissionProperty
import com.brirevio.logging.Logger
import com.brirevio.rover.RoverArgs
import com.brirevio.rover.RoverBlockReturnValues
import com.brirevio.event.ClipPlaybackEvent
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LocationTracker
import com.brirevio.manager.OpenStartup
import com.brirevio.deeplink.DeeplinkDestination
import com.brirevio.navigation.PageNavigator
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.StationRepository
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.ui.settings.AlarmReceiver
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.AdManager
import com.brirevio.util.StringFormatter
import com.brirevio.util.AppConstants.TuneSources.TUNE_REF as AnalyticsConstants
import com.brirevio.util.AppConstants
import com.brirevio.util.AppConstants.IntentExtraKeys.STATION_INTENT_REF as IntentKeyValues
import com.brirevio.util.AppConstants.SettingsKeys.SETTINGS_REF as SettingsKeys
import com.brirevio.util.DeeplinkUtil
import com.brirevio.util.DeeplinkUtil.DeeplinkValidity as RewindShareResult
import com.brirevio.util.extensions.getPlaylistTrackStartTime
import com.brirevio.util.extensions.getString2
import com.brirevio.util.extensions.getUserQuery
import com.brirevio.util.extensions.getViewModelMediaConnectionManager
import com.brirevio.util.extensions.isInteractive
import com.brirevio.util.extensions.isPlayFromSearch
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.lowercaseBundleKeys
import io.rover.sdk.data.events.RoverEvent
import io.rover.sdk.ui.containers.RoverActivity
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Keeps app as a public property alongside the AndroidViewModel base, so getApp and the
 * ad-tracking lookup can reach the application context without calling getApplication.
 */
class MainViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Reads the favorite ids from preferences on every call, so trackStationPage reports the
     * stored favorite state at the moment of tracking.
     */
    private fun isFavoriteStation(w_id: Int) = AppPreferences.getInstance(getApplication()).getFavorites().contains(w_id)
    /**
     * The flag travels as text in destinationId, and Kotlin's String.toBoolean is true only for
     * "true" in any case, so an id such as "1" or "yes" makes the NPS deeplink invalid.
     */
    private fun isNpsCampaign(w_deeplink: DeeplinkDestination): Boolean =
        w_deeplink.type == "nps_campaign" && w_deeplink.idString.toBoolean()
    /**
     * Replaces one specific source value with "pushnotification". A missing source becomes an
     * empty string, never null, so later string comparisons need no null check.
     */
    private fun getSourceFromBundle(data: Bundle): String = data.getString("source", "").let { if (it == "appboy") "pushnotification" else it }

    /**
     * Shared fallback for rewind-share errors. It posts the message to logEvent, starts the
     * station by its id with a playback bundle built for the given audio type, and opens the
     * player, which replaces its fragment only when the type is LIVE. It marks the deeplink
     * handled.
     */
    private fun displayToastAndJumpToLiveWith(w_deeplink: DeeplinkDestination, w_message_id: Int, w_audio_type: Int) {
        // This runs inside a backgroundScope validation, so the LiveData write is launched on
        // viewModelScope, whose dispatcher is the main thread, where setting value is allowed.
        viewModelScope.launchWithLog { logEvent.value = getString2(w_message_id) }
        getMediaController()?.playFromMediaId(w_deeplink.destinationId.toString(), DeeplinkUtil.createPlaybackBundle(w_deeplink, w_audio_type))
        loadStation(w_audio_type == AudioTypes.AudioType.LIVE.ordinal, w_deeplink.destinationId)
        deeplinkHandled = true
    }

    /**
     * Returns null while the connection manager has no transport controls, so every playback call
     * in this class uses a safe call and does nothing in that case.
     */
    private fun getMediaController(): MediaControllerCompat.TransportControls? = getViewModelMediaConnectionManager().transportControls
    /**
     * Emits LoadPlayerParams(shouldReplaceFragment = w_is_live, shouldExpand = w_expand) on
     * mainScope, so callers running on backgroundScope can use it. w_expand defaults to true; only
     * validateStationDetails passes false.
     */
    private fun loadStation(w_is_live: Boolean, w_station_id: Int, w_expand: Boolean = true) {
        mainScope.launchWithLog { openPlayerEvent.value = LoadPlayerParams(w_is_live, w_expand) }
    }

    /**
     * Builds a DeeplinkDestination from intent or push extras. Keys are lowercased first, so
     * "destinationType" and "DESTINATIONTYPE" both match. Missing strings fall back to empty
     * strings, except the Rover screen id, which stays null.
     */
    private fun parseDeeplinkBundle(w_data: Bundle): DeeplinkDestination {
        val w_lowercase_bundle = w_data.lowercaseBundleKeys()
        val w_destination_id = w_lowercase_bundle.getString("destinationid", "")
        val w_id = DeeplinkUtil.parsePageId(w_destination_id)
        val w_type = w_lowercase_bundle.getString("destinationtype", "")
        val w_source = getSourceFromBundle(w_lowercase_bundle)
        val w_screen_id = w_lowercase_bundle.getString("roverscreenid", null)
        // Reads the auto-favorite flag from the original bundle rather than the lowercased copy,
        // so DeeplinkUtil sees the keys in their original case.
        val w_auto_favorite = DeeplinkUtil.isAutoFavoriteBundle(w_data)
        val w_time_str = w_lowercase_bundle.getString("starttime", "")
        // The start time is uppercased before parsing, so a value sent as "abc" reaches
        // parseStartTime as "ABC"; a missing value arrives as an empty string.
        val w_timestamp = DeeplinkUtil.parseStartTime(w_time_str.uppercase(Locale.getDefault()))
        return DeeplinkDestination(w_id, w_destination_id, w_type, w_source, w_auto_favorite, w_screen_id, w_timestamp, true, false)
    }

    /**
     * Converts a Rover block's key-value pairs into RoverBlockReturnValues. Keys and values are
     * lowercased with the English locale and trimmed, so " DestinationType " : " Station " becomes
     * "destinationtype" : "station". Both the joined and the underscore spelling of each key are
     * accepted; absent keys leave empty strings and false.
     */
    private fun parseRoverBlockParams(w_event: RoverEvent.BlockTapped): RoverBlockReturnValues {
        val w_map = w_event.block.keys
        val w_map_keys = w_map.mapKeys { StringFormatter.trimWhitespace(it.key.lowercase(Locale.ENGLISH)) }
        val w_map_params = w_map_keys.mapValues { StringFormatter.trimWhitespace(it.value.lowercase(Locale.ENGLISH)) }
        var t_destination_type = ""
        var t_start_time = ""
        var t_auto_favorite = false
        var t_destination_id = ""
        // Each key writes only its own variable, so order matters only when both spellings of a
        // key are present: the spelling visited last in the map's order wins.
        for (key in w_map_params.keys) {
            when (key) {
                "destinationtype", "destination_type" -> {
                    w_map_params[key]?.let { t_destination_type = it }
                    // Auto-favorite has no key of its own. It is signalled by the destination
                    // type, so a type of "auto_favorite" both sets the flag and stays as the type.
                    t_auto_favorite = t_destination_type == "auto_favorite"
                }
                "destinationid", "destination_id" -> w_map_params[key]?.let { t_destination_id = it }
                "starttime", "start_time" -> w_map_params[key]?.let { t_start_time = it }
            }
        }
        return RoverBlockReturnValues(t_destination_type, t_destination_id, t_auto_favorite, t_start_time)
    }

    /**
     * Decides where a station deeplink lands by writing favoriteStationIdLiveData and
     * stationDetailsIdLiveData on mainScope. A station that is not yet a favorite either shows the
     * favorites module or, when isBranchStation holds, goes straight to details with the favorite
     * id kept. An existing favorite opens details and clears the favorite id to -1. Non-station
     * and auto-favorite deeplinks only reset the id to -1.
     */
    private fun setBranchStationId(w_deeplink: DeeplinkDestination) {
        val w_station_id = w_deeplink.destinationId
        Logger.log(3, "setBranchStationId $w_deeplink")
        mainScope.launchWithLog {
            if (isStationDestination(w_deeplink)) {
                when {
                    !configManager.isFavorite(w_station_id) -> {
                        if (!isBranchStation(w_deeplink)) {
                            Logger.log(3, "setBranchStationId STATION standard entry: show Favorite Stations Module")
                            // The id is set before the event fires, so it is already in place when
                            // observers of favoriteModuleEvent run.
                            favoriteStationIdLiveData.value = w_station_id
                            favoriteModuleEvent.call()
                        } else {
                            Logger.log(3, "setBranchStationId STATION branch install: go directly to Station Details Screen")
                            stationDetailsIdLiveData.value = w_station_id
                            favoriteStationIdLiveData.value = w_station_id
                        }
                    }
                    else -> {
                        Logger.log(3, "setBranchStationId STATION standard entry: go directly to Station Details Screen")
                        stationDetailsIdLiveData.value = w_station_id
                        // -1 is the value this class writes everywhere to mean that no station
                        // should be offered as a favorite.
                        favoriteStationIdLiveData.value = -1
                    }
                }
            } else {
                favoriteStationIdLiveData.value = -1
            }
        }
    }

    /**
     * Auto-play on launch is allowed only when the app-wide setting is on and nothing else already
     * decides what plays. That means no alarm launch, no clip in the current or last metadata, no
     * extra under the first key checked here, no explicit START_PLAYBACK extra, and nothing
     * hasBranchExtras accepts. For example, a launch carrying destinationType rewind_share returns
     * false.
     */
    private fun shouldAutoStartPlayback(w_intent: Intent?): Boolean {
        val w_from_branch = w_intent?.extras?.containsKey("localyticsDeeplink") ?: false
        val w_from_alarm = w_intent?.hasExtra(AlarmReceiver.getFromAlarmExtra()) ?: false
        // Falls back to the last metadata stored by metadataObserver when the connection manager
        // has none yet.
        val w_metadata = getViewModelMediaConnectionManager().metadata ?: lastMetadata
        val w_media_id = w_metadata?.description?.mediaId?.toIntOrNull()
        // A media id of exactly 0 never counts as a clip. A null or non-numeric id, or any other
        // number, counts when the bundle's audio_type equals the CLIP ordinal.
        val w_is_clip = (w_media_id == null || w_media_id != 0) &&
                w_metadata?.bundle?.getInt("audio_type") == AudioTypes.AudioType.CLIP.ordinal
        // Only presence matters here: any value, even false, blocks auto-play, while a missing key
        // or a null value allows it.
        val w_manual_start_playback = w_intent?.extras?.get("android.intent.extra.START_PLAYBACK")
        return AppPreferences.getInstance(getApplication()).isAutoplayEnabled() && !w_from_alarm && !w_is_clip && !w_from_branch && w_manual_start_playback == null && !hasBranchExtras(w_intent)
    }

    /**
     * On the first resume the player-ready event fires unconditionally and firstResume is cleared.
     * After that it fires only once playback has reached STATE_PLAYING at least once or was marked
     * started through setPlaybackStarted.
     */
    private fun resumePlayback() {
        when {
            firstResume -> {
                playerReadyEvent.call()
                firstResume = false
            }
            playbackStarted -> playerReadyEvent.call()
        }
    }

    /**
     * Used in car mode. It fires player-ready only if playback has already started, so a first
     * launch alone never fires it, and it then records the alarm user property.
     */
    private fun resumeOnForeground() {
        if (playbackStarted) {
            playerReadyEvent.call()
        }
        trackAppSession()
    }

    /**
     * Only taps whose tap behavior is of the checked type are turned into a deeplink and reported
     * to Braze; taps with any other behavior are ignored entirely.
     */
    private fun handleRoverBlockTapped(w_event: RoverEvent.BlockTapped) {
        if (w_event.block.tapBehavior is h.c.a.h.c.g_2.b_2.b_3) {
            val w_rover_block_params = parseRoverBlockParams(w_event)
            val w_deeplink = roverBlockToDeeplink(w_rover_block_params)
            // When the activity in front is a RoverActivity, the tracker is flagged to finish it
            // before the deeplink is dispatched.
            if ((getApplication<Application>() as BrirevioApplication).activityTracker.currentActivity is RoverActivity) {
                (getApplication<Application>() as BrirevioApplication).activityTracker.setSuppressResume(true)
            }
            deeplinkIfValid(w_deeplink)
            // deeplinkIfValid only launches the check on backgroundScope, so this Braze event is
            // logged without waiting for the validation result.
            val w_bp = BrazeProperties()
            w_bp.addProperty("experienceID", w_event.experience.id)
            w_bp.addProperty("experienceName", w_event.experience.name)
            w_bp.addProperty("screenID", w_event.screen.id)
            w_bp.addProperty("screenName", w_event.screen.name)
            w_bp.addProperty("blockID", w_event.block.id)
            w_bp.addProperty("blockName", w_event.block.name)
            w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
            Braze.getInstance(getApplication()).logCustomEvent("Rover Block Tapped", w_bp)
        }
    }

    /**
     * Handles the auto-favorite request result. An "auto_favorite" type re-emits a deeplink whose
     * auto-favorite flag is whether the result was RESULT_OK. A "station" type fires the
     * station-details event. Any other or missing type does nothing, and a missing station id
     * extra becomes -1.
     */
    private fun handleAutoFavoriteIntent(w_intent: Intent?, w_result_ok: Boolean) {
        w_intent?.let {
            val w_station_id_key = IntentKeyValues.getStationIdKey()
            val w_station_id = w_intent.getIntExtra(w_station_id_key, -1)
            val w_type = w_intent.getStringExtra(IntentKeyValues.getDeeplinkTypeKey())
            when (w_type) {
                "auto_favorite" -> deeplinkEvent.value = DeeplinkDestination(w_station_id, w_station_id.toString(), w_type, "", w_result_ok, null, null, true, false)
                "station" -> stationDetailsEvent.call()
            }
        }
    }

    /**
     * Each Rover tracker copies the experience identifiers, and for some events screen, block and
     * option identifiers, into BrazeProperties and logs one named custom event. campaignID is
     * added only when the event carries one.
     */
    private fun trackRoverExperienceDismissed(w_event: RoverEvent.ExperienceDismissed) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Experience Dismissed", w_bp)
    }

    /**
     * A registration deeplink is valid only for a logged-out user. When logged in, it shows a
     * short toast on mainScope and returns false, so deeplinkIfValid takes its unhandled path.
     * When logged out, it stores a non-blank destinationId in preferences, posts the id and type
     * to navigationLiveData and returns true.
     */
    private fun validateRegistration(w_deeplink: DeeplinkDestination): Boolean {
        Logger.log(3, "AUTHENTICATION_FLOW validateRegistration: destinationId = ${w_deeplink.idString} destinationType = ${w_deeplink.type}")
        var w_valid = true
        if (configManager.isLoggedIn()) {
            // The application context is captured before the launch, so the toast never depends on
            // an activity.
            val w_application_context = getApplication<Application>().applicationContext
            mainScope.launchWithLog {
                Toast.makeText(w_application_context, R.string.already_logged_in, Toast.LENGTH_SHORT).show()
            }
            w_valid = false
        } else {
            val w_destination_id = w_deeplink.idString
            if (w_destination_id.isNotBlank()) {
                sharedPrefsManager.setRegistrationDestinationId(w_destination_id)
            }
            Logger.log(3, "AUTHENTICATION_FLOW validateRegistration -> navigateToAuthenticationScreenIfNotLoggedIn")
            mainScope.launchWithLog { navigationLiveData.value = Pair(w_deeplink.destinationId, w_deeplink.type) }
        }
        return w_valid
    }

    /**
     * Logs the experience id and name when Rover presents an experience.
     */
    private fun trackRoverExperiencePresented(w_event: RoverEvent.ExperiencePresented) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Experience Presented", w_bp)
    }

    /**
     * Same fields as the presented event, plus how long the experience was viewed.
     */
    private fun trackRoverExperienceViewed(w_event: RoverEvent.ExperienceViewed) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_bp.addProperty("duration", w_event.duration)
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Experience Viewed", w_bp)
    }

    /**
     * Accepts a settings deeplink only when its lowercased id matches one of the listed settings
     * keys, so an id that differs from a key only in case still matches. On a match it posts 4 to
     * authFailureEvent on the main thread and returns true; anything else returns false.
     */
    private fun validateSettingsId(w_id: String) = w_id.lowercase(Locale.getDefault()).let {
        when (it) {
            SettingsKeys.getAlarmClockKey(), SettingsKeys.getChangeLocationKey(),
            SettingsKeys.getContactSupportKey(), SettingsKeys.getHelpCenterKey(),
            SettingsKeys.getLocationSettingsKey(), SettingsKeys.getNotificationSettingsKey(),
            SettingsKeys.getSettingsPageKey(), SettingsKeys.getManageFavoritesKey(),
            SettingsKeys.getFavoriteNotificationsKey(), SettingsKeys.getSleepTimerKey(),
            SettingsKeys.getDevicePermissionKey() -> {
                viewModelScope.launchWithLog { authFailureEvent.value = 4 }
                true
            }
            else -> false
        }
    }

    /**
     * Besides the Braze event, records a conversion on the current Braze user when the block has a
     * conversion tag. Spaces in the answer become underscores and the result is lowercased, so tag
     * "q1" with answer "Rock Music" appends "q1_rock_music". Nothing is appended when there is no
     * current user.
     */
    private fun trackRoverPollAnswered(w_event: RoverEvent.PollAnswered) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_bp.addProperty("screenID", w_event.screen.id)
        w_bp.addProperty("screenName", w_event.screen.name)
        w_bp.addProperty("blockID", w_event.block.id)
        w_bp.addProperty("blockName", w_event.block.name)
        w_bp.addProperty("optionID", w_event.option.id)
        w_bp.addProperty("optionTest", w_event.option.text)
        w_event.option.image?.let { w_bp.addProperty("optionImage", it) }
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        val w_braze = Braze.getInstance(getApplication())
        val w_braze_user = w_braze.currentUser
        w_event.block.conversion?.let {
            it.tag?.let { w_config_id ->
                val w_answer = w_event.option.text.replace(" ", "_").lowercase(Locale.ROOT)
                w_braze_user?.addToCustomAttributeArray("rover_conversions", "${w_config_id}_$w_answer")
            }
        }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Poll Answered", w_bp)
    }

    /**
     * Logs the experience and screen identifiers when a Rover screen is dismissed.
     */
    private fun trackRoverScreenDismissed(w_event: RoverEvent.ScreenDismissed) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_bp.addProperty("screenID", w_event.screen.id)
        w_bp.addProperty("screenName", w_event.screen.name)
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Screen Dismissed", w_bp)
    }

    /**
     * Logs the experience and screen identifiers when a Rover screen is presented.
     */
    private fun trackRoverScreenPresented(w_event: RoverEvent.ScreenPresented) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_bp.addProperty("screenID", w_event.screen.id)
        w_bp.addProperty("screenName", w_event.screen.name)
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Screen Presented", w_bp)
    }

    /**
     * Same fields as the screen events, plus the time the screen was viewed.
     */
    private fun trackRoverScreenViewed(w_event: RoverEvent.ScreenViewed) {
        val w_bp = BrazeProperties()
        w_bp.addProperty("experienceID", w_event.experience.id)
        w_bp.addProperty("experienceName", w_event.experience.name)
        w_bp.addProperty("screenID", w_event.screen.id)
        w_bp.addProperty("screenName", w_event.screen.name)
        w_bp.addProperty("duration", w_event.duration)
        w_event.campaignId?.let { w_bp.addProperty("campaignID", it) }
        Braze.getInstance(getApplication()).logCustomEvent("Rover Screen Viewed", w_bp)
    }

    /**
     * Forwards a play-from-search intent to the media session with the user's query and extras,
     * then waits for metadata that carries a playlist track start time. That value, as an Int, is
     * published as the notification id and the observer removes itself, so it fires at most once
     * per intent. Until such metadata arrives, the observer stays registered without an owner,
     * until the next search replaces it or onCleared removes it.
     */
    private fun handleMediaIntent(w_intent: Intent) {
        val w_tc = getMediaController()
        w_tc?.playFromSearch(w_intent.getUserQuery(), w_intent.extras)
        // An anonymous object is used instead of a lambda so that onChanged can pass itself, as
        // this, to removeObserver.
        val w_observer = object : Observer<MediaMetadataCompat> {
            override fun onChanged(w_metadata: MediaMetadataCompat) {
                w_metadata?.let {
                    it.getPlaylistTrackStartTime()?.let { w_number ->
                        val w_station_id = w_number.toInt()
                        notificationIdLiveData.value = w_station_id
                        getViewModelMediaConnectionManager().metadataLiveData.removeObserver(this)
                    }
                }
            }
        }
        searchMetadataObserver?.let { getViewModelMediaConnectionManager().metadataLiveData.removeObserver(it) }
        searchMetadataObserver = w_observer
        // observeForever is needed because a ViewModel has no lifecycle owner to observe with.
        getViewModelMediaConnectionManager().metadataLiveData.observeForever(w_observer)
    }

    /**
     * Looks up the limit-ad-tracking setting on BackgroundExecutor and records the opposite as the
     * tracking-permission property, so limiting = true records false. On error nothing is tracked.
     */
    private fun startDeviceStateListener() {
        BackgroundExecutor.execute {
            val w_ad_manager = AdManager.companion.getInstance(app.applicationContext)
            w_ad_manager.fetchLimitAdTracking(app.applicationContext, object : AdManager.LimitAdTrackingCallback {
                override fun onLimitAdTrackingLoaded(isLimitingAdTracking: Boolean) {
                    analyticsManager.trackEvent(TrackingPermissionProperty(!isLimitingAdTracking))
                }
                override fun onError() { /* do nothing */ }
            })
        }
    }

    /**
     * One Job parents both scopes, so cancelling it in onCleared stops pending UI writes and
     * background validations together.
     */
    private val job = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Work on this dispatcher runs off the main thread, so LiveData written from here goes through
     * mainScope, viewModelScope or postValue.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default + job)

    // DATA FLOWS
    private val visibilityState = VisibilityState()
    /**
     * Turns true once STATE_PLAYING is seen and stays true; it gates the player-ready event after
     * the first resume.
     */
    private var playbackStarted: Boolean = false
    /**
     * Set true when a rewind share starts playback or jumps to live, and reset to false when a
     * deeplink fails validation.
     */
    private var deeplinkHandled: Boolean = false
    /**
     * True until resumePlayback has fired player-ready once.
     */
    private var firstResume: Boolean = true
    /**
     * These four are set only by initialize; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stationRepository: StationRepository
    private lateinit var analyticsManager: AnalyticsManager
    private lateinit var sharedPrefsManager: AppPreferences
    private lateinit var podcastRepository: PodcastRepository
    /**
     * Both are fetched from the application when the ViewModel is built; consentRepository is used
     * only after location permission is granted.
     */
    private val configManager = AccountRepository.getInstance(getApplication<BrirevioApplication>())
    private val consentRepository = LocationTracker.fromApplication(getApplication<BrirevioApplication>())
    private val stationClickedLiveData: MutableLiveData<PlaybackRequestEvent> = MutableLiveData()
    /**
     * reloadEvent is fired by background clicks and exposed as getRefreshEvent, while refreshEvent
     * is fired when location permission is missing and exposed as getRefreshRequestEvent.
     */
    private val reloadEvent = SingleLiveEvent<Void>()
    private val refreshEvent = SingleLiveEvent<Void>()
    private val roverBlockEvent = SingleLiveEvent<RoverArgs>()
    private val playerReadyEvent = SingleLiveEvent<Void>()
    /** The player-ready event: the activity autoplays the last station when it fires. */
    val autoplayEvent get() = playerReadyEvent
    private val usbConnectedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries the bottom-navigation tab to select; a settings deeplink posts 4, the Settings tab.
     */
    val selectTabEvent = SingleLiveEvent<Int>()
    private val authFailureEvent = selectTabEvent
    /**
     * Fired when the launch intent's deeplink has been taken over, so the activity drops that
     * intent and a later session reconnect does not route it again.
     */
    val clearIntentEvent = SingleLiveEvent<Void>()
    /** Fired when location permission is missing; the activity asks for it with request 654. */
    val locationPermissionEvent = SingleLiveEvent<Void>()
    /** Fired on resume in car mode, where the activity takes the whole window. */
    val fullscreenEvent = SingleLiveEvent<Void>()
    /** Fired when the player content is cleared, so the activity collapses the player panel. */
    val collapsePlayerEvent = SingleLiveEvent<Void>()
    /** Carries a station id whose live player page the activity opens. */
    val openLivePlayerEvent = SingleLiveEvent<Int>()
    /** Fired to remove the content fragment shown over the player tab. */
    val dismissAdEvent = SingleLiveEvent<Void>()
    /** The last playlist event the activity played from. */
    private val playlistLiveData = MutableLiveData<com.brirevio.event.BaseEvent>()
    /**
     * Holds the Int taken from the playlist track start time of play-from-search metadata.
     */
    private val notificationIdLiveData = MutableLiveData<Int>()
    private val playingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Fired right after deeplink extras from an intent are dispatched, and exposed through
     * getStationDetailsEvent.
     */
    private val shareEvent = SingleLiveEvent<Void>()
    private val openPlayerEvent = SingleLiveEvent<LoadPlayerParams>()
    /**
     * Pairs the deeplink id with its destination type for navigation to authentication.
     */
    private val navigationLiveData: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    private val stationFavoritesEvent = SingleLiveEvent<Void>()
    private val logEvent = SingleLiveEvent<String>()
    private val stationDetailsEvent = SingleLiveEvent<Void>()
    /**
     * -1 means no station to offer as a favorite; written by setBranchStationId and
     * updateBottomNavState.
     */
    private val favoriteStationIdLiveData = MutableLiveData<Int>()
    private val stationDetailsIdLiveData = MutableLiveData<Int>()
    private val favoriteModuleEvent = SingleLiveEvent<Void>()
    private val settingsRequiredEvent = SingleLiveEvent<Void>()
    /**
     * Holds the ordinal of the last panel state, or -1 for a null state.
     */
    private val statusLiveData: MutableLiveData<Int> = MutableLiveData()

    //DATA
    private var lastMetadata: MediaMetadataCompat? = null
    /**
     * The pending play-from-search metadata observer, if any.
     */
    private var searchMetadataObserver: Observer<MediaMetadataCompat>? = null
    /**
     * Latest playback state from the media connection; null until the first update.
     */
    private var playbackState: PlaybackStateCompat? = null

    /**
     * Null states are ignored, so playbackState keeps its last non-null value.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> { state ->
        state?.let { updatePlaybackState(it) }
    }

    private val metadataObserver = Observer<MediaMetadataCompat> { metadata ->
        metadata?.let { setLastMetadata(it) }
    }

    /**
     * Receives deeplinks that passed validation, plus auto-favorite results from onActivityResult.
     */
    private val deeplinkEvent = SingleLiveEvent<DeeplinkDestination>()

    /**
     * Assigned in init and unregistered in onCleared.
     */
    private val usbReceiver: UsbStateReceiver

    /**
     * Both observers are registered forever on the shared connection manager, so onCleared has to
     * remove them to release this ViewModel.
     */
    init {
        getViewModelMediaConnectionManager().metadataLiveData.observeForever(metadataObserver)
        getViewModelMediaConnectionManager().playbackStateLiveData.observeForever(playbackStateObserver)
        // The receiver holds only a weak reference to the LiveData, so it cannot keep that
        // LiveData alive by itself.
        usbReceiver = UsbStateReceiver(WeakReference(usbConnectedLiveData))
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            // Named by its string because UsbManager has no public constant for this action.
            addAction("android.hardware.usb.action.USB_STATE")
        }
        // Registered on the application context, so it stays registered beyond any activity until
        // onCleared unregisters it.
        getApplication<Application>().registerReceiver(usbReceiver, filter)
    }

    /**
     * Must run before intents, permission results, activity results, refresh or station play
     * clicks reach this class, because those paths read the lateinit dependencies.
     */
    fun initialize(analyticsManager: AnalyticsManager, stationRepository: StationRepository, sharedPrefsManager: AppPreferences, podcastRepository: PodcastRepository) {
        this.analyticsManager = analyticsManager
        this.stationRepository = stationRepository
        this.sharedPrefsManager = sharedPrefsManager
        this.podcastRepository = podcastRepository
    }

    // UI
    fun setBottomNavVisible(w_b: Boolean) {
        // Goes through VisibilityState's setter, so bound views are notified.
        visibilityState.visibility = if (w_b) View.VISIBLE else View.GONE
    }
    /**
     * Fires reloadEvent; the clicked view is not used.
     */
    fun onBackgroundClicked(w_view: View) = reloadEvent.call()

    /**
     * Play-from-search intents go to the media session; every other non-null intent is scanned for
     * deeplink extras. A null intent does nothing.
     */
    fun dispatchIntent(w_intent: Intent?) {
        if (w_intent != null) {
            if (w_intent.isPlayFromSearch()) {
                handleMediaIntent(w_intent)
            } else {
                handleDeeplinkExtras(w_intent)
            }
        }
    }

    /**
     * Records the location permission and push subscription properties, then starts the
     * asynchronous ad-tracking lookup.
     */
    private fun initAnalytics() {
        analyticsManager.trackEvent(LocationPermissionsProperty(app.applicationContext))
        analyticsManager.trackEvent(PushSubscribeProperty())
        startDeviceStateListener()
    }

    /**
     * Maps a destination id to bottom-nav visibility. 0 hides the bar, 2 hides it only if the
     * previous mode was 0, and any other id shows it and clears the favorite id to -1. The mode is
     * stored after the check, so 0 then 2 keeps the bar hidden while 1 then 2 shows it.
     */
    fun updateBottomNavState(w_id: Int) {
        val w_state = visibilityState
        var w_visibility = View.VISIBLE
        when (w_id) {
            0 -> w_visibility = View.GONE
            2 -> if (w_state.mode == 0) w_visibility = View.GONE
            else -> favoriteStationIdLiveData.value = -1
        }
        w_state.visibility = w_visibility
        w_state.mode = w_id
        PageNavigator.instance.selectPage(w_state.mode)
    }

    /**
     * Only bundles with a destinationtype key, in any case, are parsed, and shareEvent fires right
     * after validation is launched, without waiting for its result. Extras without that key return
     * silently; only missing extras are logged as an error.
     */
    fun handleDeeplinkExtras(w_intent: Intent?) {
        if (w_intent != null) {
            w_intent.extras?.lowercaseBundleKeys()?.let { w_bundle ->
                if (w_bundle.containsKey("destinationtype")) {
                    val w_deeplink = parseDeeplinkBundle(w_bundle)
                    deeplinkIfValid(w_deeplink)
                    shareEvent.call()
                    clearIntentEvent.call()
                }
                return
            }
            Logger.log(Log.ERROR, "Deeplink extras null")
        }
    }

    /**
     * Referral parameters go through the same validation as every other deeplink source.
     */
    fun onReferringParamsReceived(referringParams: JSONObject) = deeplinkIfValid(DeeplinkUtil.parseDeeplink(referringParams))

    /**
     * Dispatches the intent first, then decides on auto-play. When auto-play applies, car mode
     * uses resumeOnForeground, other modes use resumePlayback, and a null car-mode answer does
     * nothing. Otherwise the app is flagged as having skipped auto-play.
     */
    fun onIntentReceived(intent: Intent) {
        dispatchIntent(intent)
        when {
            shouldAutoStartPlayback(intent) -> when (isCarMode()) {
                true -> resumeOnForeground()
                false -> resumePlayback()
                null -> Unit
            }
            else -> BrirevioApplication.setAutoPlaySkipped(true)
        }
    }

    fun getPlayerReadyEvent(): SingleLiveEvent<Void> = playerReadyEvent

    fun getFavoriteStationIdLiveData() = favoriteStationIdLiveData

    /**
     * Called by metadataObserver for every non-null metadata; shouldAutoStartPlayback falls back
     * to this value.
     */
    fun setLastMetadata(metadata: MediaMetadataCompat) {
        lastMetadata = metadata
    }

    fun getStationDetailsEvent() = shareEvent

    fun getRefreshEvent(): SingleLiveEvent<Void> = reloadEvent

    fun getLastMetadata(): MediaMetadataCompat? = lastMetadata

    fun getPlaybackState(): PlaybackStateCompat? = playbackState

    /**
     * Expanded and collapsed both flush analytics, and collapsing also re-tracks the current
     * screen. Every call, including null and other states, posts the state's ordinal or -1, and
     * postValue lets this be called from any thread.
     */
    fun onPanelStateChanged(w_state: com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState?) {
        when (w_state) {
            com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED -> flushAnalytics()
            com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                flushAnalytics()
                trackCurrentScreen()
            }
            else -> {
            }
        }
        statusLiveData.postValue(w_state?.ordinal ?: -1)
    }

    /**
     * playingLiveData mirrors whether the state is exactly STATE_PLAYING, but playbackStarted only
     * ever turns true here, so pausing or stopping leaves it set.
     */
    fun updatePlaybackState(state: PlaybackStateCompat) {
        playbackState = state
        playingLiveData.value = state.state == PlaybackStateCompat.STATE_PLAYING
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            playbackStarted = true
        }
    }

    fun getDeeplinkEvent(): SingleLiveEvent<DeeplinkDestination> = deeplinkEvent

    fun getLogEvent(): SingleLiveEvent<String> = logEvent

    /**
     * Reports an episode play only when the click carries both an episode and a station. Each
     * missing episode detail falls back to the analytics default value; the category comes from
     * the episode's first category and the market from the first market of its first station.
     */
    fun trackStationPlayClick(clickEvent: ClipPlaybackEvent) {
        val w_episode = clickEvent.getEpisode()
        val w_station = clickEvent.getStation()
        if (w_episode != null && w_station != null) {
            podcastRepository.trackPodcastEvent(
                    w_episode.id?.toString() ?: AnalyticsConstants.getDefaultValue(),
                    w_episode.title ?: AnalyticsConstants.getDefaultValue(),
                    w_episode.categories?.firstOrNull()?.name ?: AnalyticsConstants.getDefaultValue(),
                    w_episode.partner?.id?.toString() ?: AnalyticsConstants.getDefaultValue(),
                    w_episode.stations?.firstOrNull()?.markets?.firstOrNull()?.name ?: AnalyticsConstants.getDefaultValue(),
                    w_station.stationId.toString(),
                    PageNavigator.instance.currentPage,
                    playButton = !clickEvent.isAutoPlay()
            )
        }
    }

    fun getOpenPlayerEvent(): SingleLiveEvent<LoadPlayerParams> = openPlayerEvent

    /**
     * Only request code 654 with a non-empty result and a granted first entry enables location,
     * refetches the markets for the new location on backgroundScope.
     * initAnalytics runs afterwards on every call, whatever the code or result.
     */
    fun notifyOnRequestPermissionsResult(w_requestCode: Int, grantResults: IntArray) {
        if (w_requestCode == 654 && grantResults.isNotEmpty()) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                OpenStartup.enableLocation(getApplication(), AppPreferences.getInstance(getApplication()))
                OpenStartup.hasLocationPermission(getApplication())
                backgroundScope.launchWithLog {
                    consentRepository.fetchMarkets()
                }
            }
        }
        initAnalytics()
    }

    fun getVisibilityState(): VisibilityState = visibilityState

    /**
     * Every result is first recorded in preferences; only the auto-favorite request code is
     * handled further, with RESULT_OK passed as the auto-favorite flag.
     */
    fun onActivityResult(w_requestCode: Int, w_resultCode: Int, w_data: Intent?) {
        sharedPrefsManager.markActivityResult()
        when {
            w_requestCode == com.brirevio.util.AuthExtras.deeplinkRequestCode -> handleAutoFavoriteIntent(w_data, w_resultCode == Activity.RESULT_OK)
        }
    }

    /**
     * Fires the favorites event and re-sends the current status, because setting value dispatches
     * to observers even when it is unchanged. It then checks whether to prompt about battery
     * optimization.
     */
    fun onRefresh() {
        stationFavoritesEvent.call()
        statusLiveData.value = statusLiveData.value
        checkBatteryOptimization()
    }

    fun getNavigationLiveData(): MutableLiveData<Pair<Int, String>> = navigationLiveData

    /**
     * Block taps may lead to a deeplink; the other listed event types are only logged to Braze,
     * and any unlisted type is ignored.
     */
    fun onRoverEvent(event: RoverEvent) {
        when (event) {
            is RoverEvent.BlockTapped -> handleRoverBlockTapped(event)
            is RoverEvent.ExperienceDismissed -> trackRoverExperienceDismissed(event)
            is RoverEvent.ExperiencePresented -> trackRoverExperiencePresented(event)
            is RoverEvent.ExperienceViewed -> trackRoverExperienceViewed(event)
            is RoverEvent.ScreenDismissed -> trackRoverScreenDismissed(event)
            is RoverEvent.ScreenViewed -> trackRoverScreenViewed(event)
            is RoverEvent.ScreenPresented -> trackRoverScreenPresented(event)
            is RoverEvent.PollAnswered -> trackRoverPollAnswered(event)
            else -> {
            }
        }
    }

    fun getStationDetailsOpenEvent(): SingleLiveEvent<Void> = stationDetailsEvent

    /**
     * Marks the station played on backgroundScope, using -1 when it has no id, and posts the click
     * without waiting for that write.
     */
    fun notifyOnStationPlayClicked(stationClickedEvent: PlaybackRequestEvent) {
        backgroundScope.launchWithLog {
            stationRepository.markStationPlayed(stationClickedEvent.station?.stationId ?: -1)
        }
        stationClickedLiveData.postValue(stationClickedEvent)
    }

    fun getNotificationIdLiveData(): MutableLiveData<Int> = notificationIdLiveData

    fun onAnalyticsFlushRequested() {
        flushAnalytics()
    }

    /**
     * A URI with the expected scheme, the Rover experience host from resources and both id and
     * campaignID query parameters emits roverBlockEvent; if any part is missing, it is skipped.
     * The startup flow runs for every intent. A DeeplinkDestination parcel in the extras is marked
     * not external and then validated.
     */
    fun handleIntent(intent: Intent) {
        val w_data = intent.data
        val w_experience_id = w_data?.getQueryParameter("id")
        val w_campaignId = w_data?.getQueryParameter("campaignID")
        if (w_data != null && w_data.scheme == "app.broadcast.example" &&
                w_data.host == getString2(R.string.rover_experience_key) &&
                w_experience_id != null && w_campaignId != null) {
            roverBlockEvent.value = RoverArgs(w_experience_id, w_campaignId)
        }
        initStartupFlow()
        intent.getParcelableExtra<DeeplinkDestination>(AppConstants.INSTANCE.getDeeplinkIntentModelKey())?.let {
            it.setFirstSession(false)
            deeplinkIfValid(it)
            clearIntentEvent.call()
        }
    }

    /**
     * Unless permission requests are to be skipped, a missing location permission fires
     * refreshEvent and a granted one starts analytics; when they are skipped, neither happens
     * here.
     */
    private fun initStartupFlow() {
        if (!OpenStartup.shouldSkipPermissionRequest(getApplication())) {
            when {
                !OpenStartup.hasLocationPermission(getApplication()) -> {
                    refreshEvent.call()
                    locationPermissionEvent.call()
                }
                else -> initAnalytics()
            }
        }
    }

    /**
     * Records the stored alarm flag as a user property; called on each car-mode resume.
     */
    private fun trackAppSession() {
        val w_app = AnalyticsManager.getInstance(getApplication<BrirevioApplication>())
        val w_persistence = AppPreferences.getInstance(getApplication())
        val w_alarm_set = w_persistence.isAlarmEnabled()
        w_app.trackEvent(AlarmEnabledProperty(w_alarm_set))
    }

    fun getStatusLiveData(): MutableLiveData<Int> = statusLiveData

    /** Reports the station the activity autoplays on launch. */
    fun onAutoplayStation(station: StationEntity) = trackStationPage(station)

    /** Sends pending analytics before an interstitial may cover the collapsed player. */
    fun onPlayerCollapsed() = flushAnalytics()

    /** Clearing the player content (null) collapses the player panel. */
    fun setPlayerContent(content: Any?) {
        if (content == null) collapsePlayerEvent.call()
    }

    /** Re-tracks the current screen; in car mode the activity also goes fullscreen. */
    fun onResume() {
        trackCurrentScreen()
        if (isCarMode() == true) fullscreenEvent.call()
    }

    /** Flushes pending analytics when the activity stops. */
    fun onStop() = flushAnalytics()

    fun updatePlaylist(event: com.brirevio.event.BaseEvent) {
        playlistLiveData.value = event
    }

    /**
     * If the app is already exempt from battery optimization, the stored prompt flag is cleared
     * and nothing fires. Otherwise the settings-required event fires only when isSamsungDevice
     * holds and the stored prompt flag is still on.
     */
    private fun checkBatteryOptimization() {
        val w_app = getApplication<Application>()
        val w_power_manager = w_app.getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (w_power_manager != null && w_power_manager.isIgnoringBatteryOptimizations(w_app.packageName)) {
            sharedPrefsManager.setBatteryOptimizationModalShown(false)
            return
        }
        if (isSamsungDevice()) {
            if (sharedPrefsManager.isBatteryOptimizationModalShown()) {
                settingsRequiredEvent.call()
            }
        }
    }

    /**
     * Sends the autoplay event with the station's fields and whether its id is currently among the
     * stored favorites.
     */
    fun trackStationPage(currentStation: StationEntity) {
        analyticsManager.trackEvent(StationAutoplayedEvent(
                currentStation.id.toString(),
                currentStation.name,
                currentStation.genre,
                currentStation.partner,
                currentStation.market,
                currentStation.category,
                isFavoriteStation(currentStation.id)
        ))
    }

    fun isStationPlaying(): MutableLiveData<Boolean> {
        return playingLiveData
    }

    fun getFavoriteModuleEvent(): SingleLiveEvent<Void> = favoriteModuleEvent

    fun getStationDetailsIdLiveData(): MutableLiveData<Int> = stationDetailsIdLiveData

    /**
     * Converts parsed block values into a DeeplinkDestination with source ROVER. The start time is
     * uppercased before parsing, as in parseDeeplinkBundle, and no Rover screen id is set.
     */
    fun roverBlockToDeeplink(roverBlockTapped: RoverBlockReturnValues): DeeplinkDestination {
        val w_destination_id = roverBlockTapped.stationId
        val w_id = DeeplinkUtil.parsePageId(w_destination_id)
        val w_type = roverBlockTapped.actionType
        val w_timestamp = DeeplinkUtil.parseStartTime(roverBlockTapped.startTimeString.uppercase(Locale.getDefault()))
        return DeeplinkDestination(w_id, w_destination_id, w_type, "rover", roverBlockTapped.shouldAutoFavorite, null, w_timestamp, true, false)
    }

    fun getRefreshRequestEvent(): SingleLiveEvent<Void> = refreshEvent

    fun getStationFavoritesEvent(): SingleLiveEvent<Void> = stationFavoritesEvent

    fun getAuthFailureEvent(): SingleLiveEvent<Int> = authFailureEvent

    fun trackCurrentScreen() {
        AnalyticsManager.getInstance(getApplication<BrirevioApplication>()).trackScreen(PageNavigator.instance.currentPage)
    }

    fun getSettingsRequiredEvent(): SingleLiveEvent<Void> = settingsRequiredEvent

    fun setDeeplinkHandled(w_handled: Boolean) {
        deeplinkHandled = w_handled
    }

    fun getRoverBlockEvent(): SingleLiveEvent<RoverArgs> = roverBlockEvent

    fun setPlaybackStarted(w_started: Boolean) {
        playbackStarted = w_started
    }

    fun getStationClickedLiveData(): MutableLiveData<PlaybackRequestEvent> = stationClickedLiveData

    fun getUsbConnectedLiveData(): MutableLiveData<Boolean> = usbConnectedLiveData

    /**
     * Uses AnalyticsManager.getInstance rather than the injected field, so flushing works even
     * before initialize.
     */
    private fun flushAnalytics() {
        AnalyticsManager.getInstance(getApplication<BrirevioApplication>()).flushPendingEvents()
    }

    /**
     * Central check for every deeplink source. Each destination type has its own check, and some
     * also start playback or navigation on the way; unknown types are invalid. A valid deeplink is
     * posted to deeplinkEvent on the main thread. An invalid one clears the pending flag, resumes
     * the current activity and marks the deeplink unhandled. For example, "podcast" with id 42
     * passes only if the repository returns data for 42.
     */
    private fun deeplinkIfValid(w_deeplink: DeeplinkDestination) {
        backgroundScope.launchWithLog {
            // Types are compared exactly. Bundle deeplinks keep their values' original case, so
            // "Station" falls to else, while Rover values were already lowercased.
            val w_valid = when (w_deeplink.type) {
                "auto_favorite", "station" -> validateStationDetails(w_deeplink)
                "podcast_category" -> validatePodcastCategory(w_deeplink.destinationId)
                "registration" -> validateRegistration(w_deeplink)
                "podcast" -> validatePodcastId(w_deeplink.destinationId)
                "page" -> validateHomePageModel(w_deeplink.destinationId)
                "rover", "browser", "webview" -> true
                "nps_campaign" -> isNpsCampaign(w_deeplink)
                "station_play_page" -> validateStationPlayPage(w_deeplink.destinationId, w_deeplink.type)
                "station_play_player" -> validateAndNavigateToAuthenticationIfNotLoggedIn(w_deeplink.destinationId)
                "settings" -> validateSettingsId(w_deeplink.idString)
                "rewind_share" -> validateRewindShare(w_deeplink)
                else -> false
            }
            if (w_valid) {
                mainScope.launchWithLog { deeplinkEvent.value = w_deeplink }
            } else {
                val w_tracker = (app as BrirevioApplication).activityTracker
                w_tracker.currentActivity?.let { w_tracker.markResumed(it) }
                setDeeplinkHandled(false)
            }
        }
    }

    /**
     * Checks only that the station exists and has streams. When it does, it opens the player,
     * replacing the fragment when the station is not interactive, and returns true.
     */
    private suspend fun validateAndNavigateToAuthenticationIfNotLoggedIn(w_station_id: Int): Boolean {
        val w_station = StationRepository.getInstance(getApplication()).getStation(w_station_id)
        if (w_station?.stationStream != null) {
            loadStation(!w_station.isInteractive(), w_station_id)
            return true
        }
        return false
    }

    /**
     * Valid when the page loads and at least one module has any station, podcast, clip or
     * page; the loop stops at the first such module. A null page, null modules or only empty
     * modules give false.
     */
    private suspend fun validateHomePageModel(w_page_id: Int): Boolean {
        var w_valid = false
        val w_page_repository = getApplication<BrirevioApplication>().appComponent.contentPageRepository()
        val w_page = w_page_repository.getPageDataByCoroutine(
                pageId = w_page_id,
                pageModuleId = null,
                inJest = false,
                withEpisodes = false,
                withRss = false,
                contentIds = null,
                inEast = false,
                newsFeedModulesFeed = null
        ).pageData
        if (w_page != null) {
            val w_modules = w_page.pageModules
            if (w_modules != null) {
                for (w_module in w_modules) {
                    w_valid = !(w_module.stationList?.nodes.isNullOrEmpty() && w_module.podcastList?.nodes.isNullOrEmpty() &&
                            w_module.clipList?.nodes.isNullOrEmpty() && w_module.pageList?.nodes.isNullOrEmpty())
                    if (w_valid) break
                }
            }
        }
        return w_valid
    }

    /**
     * Valid only for a non-empty result list; null data counts as invalid.
     */
    private suspend fun validatePodcastCategory(w_category_id: Int): Boolean {
        val w_result = PodcastRepository.getInstance(getApplication()).getPodcastsByCategoryId(w_category_id)
        return w_result.data?.isNotEmpty() ?: false
    }

    /**
     * Valid whenever the repository returns any podcast data for the id.
     */
    private suspend fun validatePodcastId(w_podcast_id: Int): Boolean {
        val w_result = PodcastRepository.getInstance(getApplication()).getDetailedPodcast(w_podcast_id)
        return w_result.data != null
    }

    /**
     * Looks up the station and its rewind schedule, then lets DeeplinkUtil classify the share.
     * ErrorDefault only posts its message; the other errors post a message and jump to live or
     * interactive playback. Every error returns false. On success it computes a position within
     * the schedule, plays and records the station if asked, opens the player without replacing the
     * fragment and returns true.
     */
    private suspend fun validateRewindShare(w_deeplink: DeeplinkDestination): Boolean {
        val w_station_id = w_deeplink.destinationId
        val w_station = StationRepository.getInstance(getApplication()).getStation(w_station_id)
        val w_start_time = w_deeplink.startTime
        w_deeplink.type
        val w_schedule = DeeplinkUtil.fetchSchedulesFor(w_station_id)
        when (DeeplinkUtil.validateDeeplink(w_deeplink, w_station, w_schedule)) {
            RewindShareResult.ErrorDefaultJumpToLive -> {
                // Interactive stations fall back to interactive audio; every other case, including
                // a station that was not found, uses live audio.
                val w_audio_type = if (w_station != null && w_station.isInteractive()) AudioTypes.AudioType.INTERACTIVE else AudioTypes.AudioType.LIVE
                displayToastAndJumpToLiveWith(w_deeplink, R.string.share_default_error, w_audio_type.ordinal)
            }
            RewindShareResult.ErrorDefault -> {
                viewModelScope.launchWithLog { logEvent.value = getString2(R.string.share_default_error) }
            }
            RewindShareResult.ErrorNonRewind ->
                displayToastAndJumpToLiveWith(w_deeplink, R.string.share_non_rewind, AudioTypes.AudioType.LIVE.ordinal)
            RewindShareResult.ErrorNotWithinTimeWindow ->
                displayToastAndJumpToLiveWith(w_deeplink, R.string.share_outside_time_frame, AudioTypes.AudioType.INTERACTIVE.ordinal)
            RewindShareResult.ErrorNonReplayable ->
                displayToastAndJumpToLiveWith(w_deeplink, R.string.share_non_replayable, AudioTypes.AudioType.INTERACTIVE.ordinal)
            else -> {
                val w_position = DeeplinkUtil.findCurrentShowIndex(w_schedule, w_start_time)
                // When shouldPlay is false, the player still opens but nothing starts and the last
                // played station is unchanged.
                if (w_deeplink.willPlay) {
                    getMediaController()?.playFromMediaId(w_station_id.toString(), DeeplinkUtil.createRewindBundle(w_deeplink, w_position))
                    if (w_station != null) {
                        StationRepository.getInstance(getApplication()).setLastPlayedStation(w_station)
                    }
                }
                loadStation(false, w_station_id)
                deeplinkHandled = true
                return true
            }
        }
        return false
    }

    /**
     * Cancels the shared Job, detaches the forever-observers from the shared connection manager
     * and unregisters the USB receiver. Without the removals, the manager would keep this
     * ViewModel reachable through the observers and the receiver would stay registered.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
        getViewModelMediaConnectionManager().metadataLiveData.removeObserver(metadataObserver)
        getViewModelMediaConnectionManager().playbackStateLiveData.removeObserver(playbackStateObserver)
        searchMetadataObserver?.let { getViewModelMediaConnectionManager().metadataLiveData.removeObserver(it) }
        getApplication<Application>().unregisterReceiver(usbReceiver)
    }

    /**
     * Rejects unknown stations. For known ones it routes the UI through setBranchStationId, asks
     * DeeplinkUtil to start playback and opens the player without expanding it, replacing the
     * fragment only when a non-interactive station came back. It returns true even if playStation
     * returned null.
     */
    private suspend fun validateStationDetails(w_deeplink: DeeplinkDestination): Boolean {
        if (!DeeplinkUtil.validateStationDetails(getApplication(), w_deeplink.destinationId)) {
            return false
        }
        setBranchStationId(w_deeplink)
        val w_station = DeeplinkUtil.startPlaybackWith(getApplication(), w_deeplink, getMediaController())
        loadStation(w_station != null && !w_station.isInteractive(), w_deeplink.destinationId, false)
        return true
    }

    /**
     * Checks only that the station is valid; what happens next is left to observers of
     * deeplinkEvent.
     */
    private suspend fun validateStationPlayPage(w_station_id: Int, w_type: String): Boolean {
        return DeeplinkUtil.validateStationDetails(getApplication(), w_station_id)
    }

    /**
     * A station deeplink flagged auto-favorite does not count as a station destination, so
     * setBranchStationId resets the favorite id for it.
     */
    private fun isStationDestination(w_deeplink: DeeplinkDestination) = w_deeplink.type == "station" && !w_deeplink.shouldHandleAutoFavorite
    /**
     * True only for that specific source value on a new install.
     */
    private fun isBranchStation(w_deeplink: DeeplinkDestination) = (w_deeplink.source == "branch" && w_deeplink.isFirstSession)

    /** Returns whether the device is in car mode, or null without a UiModeManager. */
    private fun isCarMode() = (getApplication<Application>().getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.let {
        it.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    /** Returns Boolean representing whether device is Samsung. */
    private fun isSamsungDevice() = Build.MANUFACTURER == "samsung"

    /** Checks the intent extras for rewind share, deeplink model or Branch values. */
    private fun hasBranchExtras(intent: Intent?): Boolean {
        // Returns at the first recognised key in keySet order. A destinationtype key in any case
        // decides by whether its value is rewind_share, the deeplink model key by whether its
        // parcel is non-null, and branch_used always gives true. So a bundle holding both
        // destinationtype=station and branch_used can give either answer, depending on which key
        // comes first.
        val w_extras = intent?.extras ?: return false
        for (w_key in w_extras.keySet()) {
            if (w_key.lowercase(Locale.ROOT) == "destinationtype") {
                return w_extras.getString(w_key)?.lowercase(Locale.getDefault()) == "rewind_share"
            }
            if (w_key == AppConstants.INSTANCE.getDeeplinkIntentModelKey()) {
                return w_extras.getParcelable<Parcelable>(w_key) != null
            }
            if (w_key == "branch_used") {
                return true
            }
        }
        return false
    }

    /**
     * shouldReplaceFragment is true for live playback paths; shouldExpand is false only for
     * station-details deeplinks.
     */
    data class LoadPlayerParams(val shouldReplaceFragment: Boolean, val shouldExpand: Boolean)

    /** Holds the bottom navigation mode and the bottom navigation visibility. */
    class VisibilityState : BaseObservable() {
        @get:Bindable
        var visibility: Int = View.GONE
            set(value) {
                field = value
                notifyPropertyChanged(6)
            }
        /**
         * Not bindable; it only keeps the last id from updateBottomNavState so the next call can
         * compare against it.
         */
        var mode: Int = 0
    }

    /**
     * Broadcast Receiver to detect attaching/detaching of USB devices.
     */
    private class UsbStateReceiver(private val usbActivityLiveData: WeakReference<MutableLiveData<Boolean>>) : BroadcastReceiver() {

        /**
         * On API 21 and below, attach actions set true and detach actions set false. Writes are
         * dropped once the weakly held LiveData has been garbage collected.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (Build.VERSION.SDK_INT <= 21) {
                when (action) {
                    UsbManager.ACTION_USB_DEVICE_ATTACHED,
                    UsbManager.ACTION_USB_ACCESSORY_ATTACHED -> usbActivityLiveData.get()?.value = true
                    UsbManager.ACTION_USB_DEVICE_DETACHED,
                    UsbManager.ACTION_USB_ACCESSORY_DETACHED -> usbActivityLiveData.get()?.value = false
                }
            } else {
                usbActivityLiveData.get()?.value = when (action) {
                    UsbManager.ACTION_USB_DEVICE_DETACHED -> false
                    "android.hardware.usb.action.USB_STATE" -> intent.getBooleanExtra("connected", false)
                    else -> true
                }
            }
        }
    }
}
