/*
 * Decides where the app goes after the splash screen. Each resume may run the deeplink check,
 * which stops early once navigation is done. With a local account the normal app flow runs at
 * once. Otherwise the b_2 callback's JSON is parsed into currentDestination and sent by type to a
 * handler that validates it, starts playback and posts an id and type pair to destinationLiveData.
 * Missing data or a rejected destination falls back to launchAppFlow, which does first-launch
 * setup while markets load and then fires singleEvent.
 */
package com.brirevio.ui.splashScreen

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LocationTracker
import com.brirevio.deeplink.DeeplinkDestination
import com.brirevio.analytics.lifecycle.AppLaunchedEvent
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.StationRepository
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.DeeplinkUtil
import com.brirevio.util.extensions.getViewModelMediaConnectionManager
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.lowercaseTrimmedJson
import com.brirevio.util.extensions.pairOf
import com.brirevio.util.install.InstallSourceProvider
import h.a.b.b_2
import h.a.b.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SplashViewModel(app: Application) : AndroidViewModel(app) {
    private val application =  app
    /**
     * Only hasLocalAccount is used here, and a true result skips deeplink handling entirely.
     */
    private val settingsRepository: AccountRepository = AccountRepository.getInstance(application as BrirevioApplication)
    private val playerSettings: AppPreferences = AppPreferences.getInstance(application)
    /**
     * Used only to track the one-time AppLaunchedEvent.
     */
    private val userRepository: AnalyticsManager = AnalyticsManager.getInstance(application as BrirevioApplication)
    val marketRepository: LocationTracker = LocationTracker.fromApplication(application as BrirevioApplication)
    private val database: RoomRadioDatabase = RoomRadioDatabase.companion.getDatabase(application as BrirevioApplication)

    /**
     * Each value pairs the destination id with its type, so a "station" deeplink for station 42
     * posts (42, "station").
     */
    val destinationLiveData = MutableLiveData<Pair<Int, String>>()
    val singleEvent = SingleLiveEvent<DeeplinkDestination>()

    /**
     * Set only by notifyDestinationReady; once true, every later resume returns early from
     * handleBranchDeeplinkData, so neither the deeplink request nor the app flow repeats.
     */
    private var hasNavigated = false
    /**
     * Written on the IO callback before any handler runs, and read to pick the install source and
     * by notifyDestinationReady. It stays null when the account check or a null JSON
     * short-circuits.
     */
    var currentDestination: DeeplinkDestination? = null

    /**
     * Re-emits currentDestination, which may be null, and marks navigation done; until the UI
     * calls this, each resume repeats the whole lookup.
     */
    fun notifyDestinationReady() {
        singleEvent.value = currentDestination
        hasNavigated = true
    }

    // region Navigation helpers

    private fun startAuthActivity(destination: Pair<Int, String>) = viewModelScope.launchWithLog {
        destinationLiveData.value = destination
    }

    /**
     * Reached only from launchAppFlow, after fetchMarkets has returned. A clicked link's destination the splash did not
     * open itself goes on to the main screen (null for any other start): Branch answers the main screen's session, which
     * starts after this one, as already initialised, without the link's data.
     */
    private fun startMainActivity() = viewModelScope.launchWithLog {
        singleEvent.value = currentDestination?.takeIf { it.source == "branch" }
    }

    private fun initializeDefaultStation() {
        // The source is the branch one only when the parsed source equals "branch" exactly; a null
        // currentDestination on the account or no-data path gives the default source.
        val installationSource = if (currentDestination?.source == "branch") InstallSourceProvider.branchSource() else InstallSourceProvider.defaultSource()
        // The event, the stored source and the sent flag are written together, so any later call
        // sends nothing.
        if (!playerSettings.hasSentAppLaunched()) {
            userRepository.trackEvent(AppLaunchedEvent(installationSource))
            playerSettings.setInstallationSource(installationSource)
            playerSettings.setHasSentAppLaunched(true)
        }
    }

    // endregion

    // region Deeplink
    fun notifyOnResume(intent: Intent) {
        // This runs on every resume; the hasNavigated check inside decides whether anything
        // happens.
        viewModelScope.launchWithLog(dispatcher = Dispatchers.IO) {
            async {
                handleBranchDeeplinkData(intent)
            }
        }
    }

    private suspend fun handleBranchDeeplinkData(intent: Intent) {
        if (hasNavigated) return

        // With an existing account the deeplink session is skipped
        if (settingsRepository.hasLocalAccount()) {
            launchAppFlow()
            return
        }

        // Attach the Braze device id to the session metadata.
        val brazeInstallId = Braze.getInstance(application).deviceId
        b_2.Q().H0("\$braze_install_id", brazeInstallId)

        // Attach the Google Analytics client id when one is available.
        val googleAnalyticsClientId = (application as BrirevioApplication).getClientId()
        if (googleAnalyticsClientId != null) {
            b_2.Q().H0("\$google_analytics_client_id", googleAnalyticsClientId)
        }

        // The callback gets a JSONObject or null plus an e_2, and only the JSON is checked, so any
        // null JSON leads to launchAppFlow.
        b_2.y0(null)
            .d(object : b_2.g_2 {
                override fun a(json: JSONObject?, error: e_2?) {
                    // Moves the callback's work into viewModelScope on IO so the suspend handlers
                    // can run and are cancelled with the ViewModel.
                    viewModelScope.launchWithLog(dispatcher = Dispatchers.IO) {
                        val deeplinkMap = json?.lowercaseTrimmedJson() ?: run {
                            launchAppFlow()
                            return@launchWithLog
                        }

                        val dest = DeeplinkUtil.parseDeeplink(deeplinkMap)
                        currentDestination = dest
                        // "station_play_player" is checked with validateStationId, while
                        // "station_play_page", "station" and "auto_favorite" use
                        // validateStationDetails. Any other type yields false.
                        val success = when (dest.type) {
                            "station_play_page" -> handlePlayPage(dest)
                            "station_play_player" -> handlePlayPlayer(dest)
                            "rewind_share" -> handleRewindShare(dest)
                            "auto_favorite", "station" -> handleDestinationTypeStationDetails(dest)
                            else -> false
                        }

                        // On success the handler has already posted the destination, so only
                        // first-launch setup remains. On failure the full app flow runs, which
                        // also does that setup and then opens the main screen.
                        if (!success) launchAppFlow() else setupDefaultStation()
                    }

                }
            })
            .a()
    }

    /**
     * The handlers run on IO; the media connection is made on the main thread (its browser needs a looper), as the
     * splash may be the first to ask for it.
     */
    private suspend fun getMediaController() =
        withContext(Dispatchers.Main) { getViewModelMediaConnectionManager().getTransportControls() }

    /**
     * Playback starts before the destination is posted, and an invalid id returns false without
     * touching the player.
     */
    private suspend fun handleDestinationTypeStationDetails(destination: DeeplinkDestination): Boolean {
        val valid = DeeplinkUtil.validateStationDetails(application, destination.destinationId)
        if (!valid) {
            return false
        } else {
            DeeplinkUtil.startPlaybackWith(application, destination, getMediaController())
            startAuthActivity(destination.destinationId pairOf destination.type)
            return true
        }
    }

    private suspend fun handlePlayPage(destination: DeeplinkDestination): Boolean {
        val valid = DeeplinkUtil.validateStationDetails(application, destination.destinationId)
        if (!valid) {
            return false
        } else {
            DeeplinkUtil.startPlaybackWith(application, destination, getMediaController())
            startAuthActivity(destination.destinationId pairOf destination.type)
            return true
        }
    }

    /**
     * Same steps as the other station handlers, but validation checks only the station id.
     */
    private suspend fun handlePlayPlayer(destination: DeeplinkDestination): Boolean {
        val valid = DeeplinkUtil.validateStationId(application, destination.destinationId)
        if (!valid) {
            return false
        } else {
            DeeplinkUtil.startPlaybackWith(application, destination, getMediaController())
            startAuthActivity(destination.destinationId pairOf destination.type)
            return true
        }
    }

    /**
     * Loads the station and its schedules, validates them against the destination and builds a
     * rewind bundle from the show index found for startTime. The bundle is sent under the station
     * id as a string.
     */
    private suspend fun handleRewindShare(destination: DeeplinkDestination): Boolean {
        val stationId = destination.destinationId
        val stationDeferred = StationRepository.getInstance(application)
            .getStationDataCoroutine(stationId)

        val startTime = destination.startTime
        val schedulesDeferred = DeeplinkUtil.fetchSchedulesFor(stationId)

        val station = stationDeferred
        val schedules = schedulesDeferred

        // Any result other than Valid returns false, so the caller falls back to launchAppFlow.
        return when (DeeplinkUtil.validateDeeplink(destination, station, schedules)) {
            DeeplinkUtil.DeeplinkValidity.Valid -> {
                val currentIndex = DeeplinkUtil.findCurrentShowIndex(schedules, startTime)
                val bundle = DeeplinkUtil.createRewindBundle(destination, currentIndex)
                getMediaController()?.playFromMediaId(stationId.toString(), bundle)

                // The station goes into recents only when the lookup returned one.
                station?.let {
                    StationRepository.getInstance(application).saveRecentStation(it)
                }

                startAuthActivity(destination.destinationId pairOf destination.type)
                true
            }
            else -> false
        }
    }

    // endregion

    // region App Flow

    private fun setupDefaultStation() {
        // Clearing the flag after setup makes this a one-time step; the hasSentAppLaunched check
        // inside still stops a repeat event if this flag is ever set again.
        if (playerSettings.isFirstLaunch()) {
            initializeDefaultStation()
            playerSettings.clearIsFirstLaunch()
        }
    }

    private suspend fun launchAppFlow() {
        // First-launch setup and market loading run in parallel; the main screen opens once markets are loaded
        withContext(Dispatchers.IO) {
            // Setup runs alongside the markets fetch, and the main screen waits only on the
            // markets, not on setup.
            val analyticsDeferred = async { setupDefaultStation() }

            val marketsDeferred = async {
                marketRepository.fetchMarkets()
                startMainActivity()
            }

            // Keeps launchAppFlow suspended until both jobs finish, so callers resume only after
            // the main-screen event has been launched.
            joinAll(analyticsDeferred, marketsDeferred)
        }
    }
    // endregion

}
