/*
 * Runs a sign-in prompt screen that shows which station, show or podcast the user came from and
 * passes the user's choices back to the screen as one-shot events. An incoming intent goes through
 * readIntentExtras, which keeps any StationSnapshot and sends the id and deeplink type to
 * setupLoginFlow. setupLoginFlow starts a lookup on the background scope, and every lookup ends in
 * updateUIWith, which writes the bound ViewState on the main scope. Playback states from the media
 * connection manager pick the transport icon. Both scopes share viewModelJob, so onCleared stops
 * any unfinished lookup.
 */
package com.brirevio.ui.authentication

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.session.PlaybackState
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.event.PreviousEvent
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.analytics.lifecycle.RegistrationSkippedEvent
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.home.model.StationSnapshot
import com.brirevio.model.AppLogging
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.StationInfoHolder
import com.brirevio.repository.StationRepository
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.AppConstants
import com.brirevio.util.extensions.getImageUrl
import com.brirevio.util.extensions.getString2
import com.brirevio.util.extensions.getViewModelMediaConnectionManager
import com.brirevio.util.extensions.isReplayableShow
import com.brirevio.util.extensions.launchWithLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AuthenticationViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Keeps the last non-null StationSnapshot read from an intent, so a later intent without one
     * does not clear it. deliverResult puts it into the result intent.
     */
    private var pendingItem: StationSnapshot? = null

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    class ViewState(app: Application) : BaseObservable() {
        /**
         * title and subtitle have private setters and are never assigned here, so the analytics
         * event in onLandingClick receives their current values.
         */
        var title: String? = null
            private set
        var subtitle: String? = null
            private set

        /**
         * Becomes true whenever setupLoginFlow gets a station id other than -1.
         */
        var isFavorite = false
            set(value) {
                field = value
                notifyPropertyChanged(95)
            }

        var isEnabled = true
            set(value) {
                field = value
                notifyPropertyChanged(15)
            }

        /**
         * Holds data.isReplayableShow() from the first metadata that carries an image, and decides
         * between the pause and stop icons while playing.
         */
        var isPlaying = true
        /**
         * Only non-empty values notify bound views, so assigning null or "" changes the field
         * without a refresh.
         */
        var header: String? = ""
            set(value) {
                field = value
                if (value != null && value.isNotEmpty()) {
                    notifyPropertyChanged(94)
                }
            }

        /**
         * Shows the pause drawable until the first playback state reaches updatePlayIcon.
         */
        var icon: Drawable? =
            ContextCompat.getDrawable(app, R.drawable.ic_pause_active)
            set(value) {
                field = value
                notifyPropertyChanged(64)
            }

        var message = ""
            set(value) {
                field = value
                notifyPropertyChanged(50)
            }
    }

    val viewState: ViewState = ViewState(app)
    /**
     * Carries the forLoginKey boolean from each handled intent, or false when that extra is
     * absent.
     */
    val booleanEvent = SingleLiveEvent<Boolean>()
    val clearEvent = SingleLiveEvent<Void>()
    val resultIntent = MutableLiveData<Intent>()
    val landingEvent = SingleLiveEvent<Void>()
    val finishEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val retryEvent = SingleLiveEvent<Void>()
    private val sessionManager: AccountRepository =
        AccountRepository.getInstance(getApplication<Application>() as BrirevioApplication)
    private val subscriptionManager: AppPreferences =
        AppPreferences.getInstance(getApplication<Application>())
    private val settingsStore: AnalyticsManager =
        AnalyticsManager.getInstance(getApplication<Application>() as BrirevioApplication)
    /**
     * Parent of both scopes, so cancelling it in onCleared ends work in either scope.
     */
    private val viewModelJob = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val backgroundScope = CoroutineScope(Dispatchers.Default + viewModelJob)

    /**
     * Read once, at construction, from the connection manager and then used only through safe
     * calls in onPlayPauseClicked.
     */
    private val mediaController = getViewModelMediaConnectionManager(this).transportControls

    private var metadataObserver: Observer<MediaMetadataCompat>? = null

    private val playbackStateObserver = object : Observer<PlaybackStateCompat> {
        override fun onChanged(playbackState: PlaybackStateCompat) {
            updatePlayIcon(playbackState)
        }
    }

    init {
        getViewModelMediaConnectionManager(this).playbackStateLiveData.observeForever(playbackStateObserver)
    }

    /**
     * Only a playing state can show pause or stop, and isPlaying picks between them. Every other
     * state, including paused and stopped, gets the play drawable. Example: a playing state with
     * isPlaying false gives ic_stop_active.
     */
    private fun updatePlayIcon(playbackState: PlaybackStateCompat) {
        viewState.icon = ContextCompat.getDrawable(
            getApplication<Application>(),
            when {
                playbackState.state == PlaybackState.STATE_PLAYING &&
                    viewState.isPlaying -> R.drawable.ic_pause_active
                playbackState.state == PlaybackState.STATE_PLAYING &&
                    !viewState.isPlaying -> R.drawable.ic_stop_active
                playbackState.state == PlaybackState.STATE_PAUSED -> R.drawable.ic_play_active
                playbackState.state == PlaybackState.STATE_STOPPED -> R.drawable.ic_play_active
                else -> R.drawable.ic_play_active
            }
        )
    }

    fun onNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    /**
     * The extras are read first, so the lookup has already started before booleanEvent receives
     * its value.
     */
    private fun handleIntent(intent: Intent) {
        readIntentExtras(intent)
        booleanEvent.setValue(
            intent.getBooleanExtra(
                AppConstants.IntentExtraKeys.STATION_INTENT_REF.forLoginKey,
                false
            )
        )
    }

    /**
     * -1 is the default from readIntentExtras for a missing id, and with it nothing in the view
     * state changes. "show" and "podcast" use their own repositories, and every other type,
     * including "", is treated as a station id.
     */
    private fun setupLoginFlow(stationID: Int, type: String) {
        if (stationID != -1) {
            viewState.isFavorite = true

            backgroundScope.launchWithLog {
                when (type) {
                    "show" -> {
                        updateUIWithShowId(stationID)
                    }
                    "podcast" -> {
                        updateUIWithPodcastId(stationID)
                    }
                    else -> {
                        updateUIWithStationId(stationID, type)
                    }
                }
            }

            // Runs at once on the calling thread, without waiting for the lookup. Example:
            // "rewind_share" enables the view, while "show" or "podcast" disables it.
            when (type) {
                "station" -> {
                    viewState.isEnabled = true
                }
                "station_id" -> {
                    viewState.isEnabled = true
                }
                "station_play_page" -> {
                    viewState.isEnabled = true
                }
                "station_play_player" -> {
                    viewState.isEnabled = true
                }
                "rewind_share" -> {
                    viewState.isEnabled = true
                }
                "auto_favorite" -> {
                    viewState.isEnabled = true
                }
                else -> {
                    viewState.isEnabled = false
                }
            }
        }
    }

    private fun updateUIWith(stationName: String?, header: String?) {
        // Update the prompt text and header image on the main thread
        mainScope.launchWithLog {
            // The format string gets one argument, and a null name becomes "This Station".
            val defaultMessage = getString2(R.string.login_splash_bottom_player)
            viewState.message = String.format(defaultMessage, stationName ?: "This Station")
            viewState.header = header
        }
    }

    // Observes metadata until it carries an image URL, then stops observing.
    private fun waitForNextMetadataUpdateForImage(station: Station?) {
        mainScope.launchWithLog {
            // The observer passes itself to k as soon as an image URL arrives, so only the first
            // update that carries an image is applied.
            metadataObserver?.let { getViewModelMediaConnectionManager(this@AuthenticationViewModel).metadataLiveData.removeObserver(it) }
            getViewModelMediaConnectionManager(this@AuthenticationViewModel).metadataLiveData.observeForever(object : Observer<MediaMetadataCompat> {

                override fun onChanged(data: MediaMetadataCompat) {
                    if (data != null && data.getImageUrl() != null) {
                        this@AuthenticationViewModel.viewState.isPlaying = data.isReplayableShow()
                        // Prefers the metadata image, then the station's large square logo, then
                        // "".
                        this@AuthenticationViewModel.viewState.header = data.getImageUrl() ?: station?.squareLogoLarge ?: ""
                        getViewModelMediaConnectionManager(this@AuthenticationViewModel).metadataLiveData.removeObserver(this)
                    }
                }
            }.also { metadataObserver = it })
        }
    }

    /**
     * The job is cancelled first, so no pending lookup writes to the view state after the observer
     * given in init has been handed to k.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        getViewModelMediaConnectionManager(this).playbackStateLiveData.removeObserver(playbackStateObserver)
        metadataObserver?.let { getViewModelMediaConnectionManager(this).metadataLiveData.removeObserver(it) }
    }

    fun triggerLanding() {
        landingEvent.call()
    }

    fun finishWithResult() {
        deliverResult()
    }

    /**
     * Fires clearEvent and then posts a PreviousEvent on the application's event bus.
     */
    fun onSignInSuccess() {
        clearEvent.call()
        (getApplication<Application>() as BrirevioApplication)
            .appComponent
            .eventBus()
            .post(PreviousEvent())
    }

    /**
     * With no stored snapshot, an empty Intent is still delivered, so observers always receive a
     * result.
     */
    private fun deliverResult() {
        if (pendingItem != null) {
            val resultIntent = Intent()
            resultIntent.putExtra(
                AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIntentModelKey,
                pendingItem
            )
            this.resultIntent.setValue(resultIntent)
        } else {
            resultIntent.setValue(Intent())
        }
    }

    /**
     * A missing station extra leaves pendingItem as it was. A missing id becomes -1, and a missing
     * type becomes "" through orEmpty.
     */
    private fun readIntentExtras(intent: Intent) {
        val station: StationSnapshot? =
            intent.getParcelableExtra(
                AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIntentModelKey
            )
        if (station != null) {
            pendingItem = station
        }
        val stationId = intent.getIntExtra(
            AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIdKey,
            -1
        )

        val type: String =
            intent.getStringExtra(
                AppConstants.IntentExtraKeys.STATION_INTENT_REF.deeplinkTypeKey
            )
                .orEmpty()

        setupLoginFlow(stationId, type)
    }

    /**
     * Nothing is updated when podcast.data is null. Otherwise its title and image become the
     * message name and the header.
     */
    private suspend fun updateUIWithPodcastId(stationID: Int) {
        val podcast =
            PodcastRepository.getInstance(getApplication<Application>()).getDetailedPodcast(stationID)

        if (podcast.data != null) {
            updateUIWith(podcast.data?.title, podcast.data?.image)
        }
    }

    /**
     * A null result skips the update. Missing nested show data gives null name and image, so the
     * message uses "This Station" and the header is not refreshed.
     */
    private suspend fun updateUIWithShowId(id: Int) {
        val stationInfo = StationInfoHolder.getInstance(getApplication<Application>())
            .getStationInfo(id)
        stationInfo?.let {
            val showDetails = it.show?.fragments?.show
            updateUIWith(showDetails?.name, showDetails?.image)
        }
    }

    /**
     * Metadata is read before the station fetch, so for "rewind_share" the header shows the image
     * that was current when the lookup started. That type also waits for the next metadata image,
     * which can later replace the header.
     */
    private suspend fun updateUIWithStationId(stationID: Int, type: String) {
        val metadata: MediaMetadataCompat? =
            getViewModelMediaConnectionManager(this).metadata
        val station = StationRepository.getInstance(getApplication<Application>())
            .getLiveTritonData(stationID)
        station?.let { station1 ->
            val shortcutStation: Station? = station1.station
            var header = ""
            val stationName = station1.stationName
            when (type) {
                "rewind_share" -> {
                    waitForNextMetadataUpdateForImage(shortcutStation)
                    header = metadata?.getImageUrl() ?: shortcutStation?.squareLogoLarge
                        ?: ""
                }
                else -> {
                    // For every other type, the header is the station's large square logo, or ""
                    // when there is no station or no logo.
                    shortcutStation?.let { station1 ->
                        header = station1.squareLogoLarge ?: ""
                    }
                }
            }
            updateUIWith(stationName, header)
        }
    }

    /**
     * Fires once the activity's media browser is connected, so the activity builds its media
     * controller on the session token.
     */
    val connectMediaController = SingleLiveEvent<Void>()

    fun onMediaBrowserConnected() {
        connectMediaController.call()
    }

    /**
     * Back with fragments on the activity's stack (backStackCount > 0) pops the top one.
     */
    fun onBackPressed(backStackCount: Int) {
        if (backStackCount > 0) clearEvent.call() else landingEvent.call()
    }

    /**
     * The activity is back while the sign-in page was started and no redirect came: the user left
     * the page, so the flow ends as cancelled.
     */
    fun onLoginResumed() {
        closeEvent.call()
    }

    fun onRemoteExceptionCaught(error: Exception) {
        AppLogging.log(6, "notifyOnRemoteExceptionCaught: ${error.message}")
    }

    fun onCloseClicked(view: View) {
        closeEvent.call()
    }

    /**
     * A paused or stopped state calls play() and a playing state calls pause(). A null state or any other
     * state does nothing.
     */
    fun onPlayPauseClicked(view: View) {
        val currentState = getViewModelMediaConnectionManager(this).playbackState
        when (currentState?.state) {
            PlaybackState.STATE_PAUSED, PlaybackState.STATE_STOPPED -> mediaController?.play()

            PlaybackState.STATE_PLAYING -> mediaController?.pause()
        }
    }

    /**
     * The analytics event is tracked before landingEvent fires, using the label "Landing" and the
     * view state's title and subtitle.
     */
    fun onLandingClick(view: View?) {
        settingsStore.trackEvent(
            RegistrationSkippedEvent(
                "Landing",
                viewState.title,
                viewState.subtitle
            )
        )
        triggerLanding()
    }

    /**
     * Action 0 finishes only if the device was ever signed in and otherwise does nothing, while
     * any other value fires retryEvent.
     */
    fun onPrimaryActionRequested(primaryAction: Int) {
        if (primaryAction == 0) {
            if (!subscriptionManager.isDeviceEverSignedIn())
                return
            finishEvent.call()
        } else {
            retryEvent.call()
        }
    }

    companion object
}
