/*
 * Base view model for player screens. It passes media-session metadata and playback state to
 * subclass hooks and tracks network connectivity for them. init calls registerObservers, which
 * hands three observer objects to the media connection manager's metadata and playback-state live
 * data and to the monitor's connectivity live data. onCleared hands the same instances back
 * through unregisterObservers. Transport commands all go through getMediaController and are
 * dropped when it returns null. User-facing errors are published as localized strings on a
 * SingleLiveEvent.
 */
package com.brirevio.ui.player.shared

import android.app.Application
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.getViewModelMediaConnectionManager

abstract class BasePlayerViewModel(app: Application) : AndroidViewModel(app) {

    protected abstract fun onMetadataChanged(metadata: MediaMetadataCompat)
    protected abstract fun onPlaybackStateChanged(state: PlaybackStateCompat)

    /**
     * This is the only place registerObservers runs, so a subclass that overrides init without
     * calling super never receives metadata, state or network updates.
     */
    open fun init(intentFromActivity: Bundle?) {
        registerObservers()
    }

    private val application = app
    /**
     * The cast throws if the application context is not a BrirevioApplication.
     */
    private val repository: NetworkMonitor =
        (app.applicationContext as BrirevioApplication).appComponent().notificationHelper()
    /**
     * Starts true, so until the first connectivity value arrives the view model assumes it is
     * online.
     */
    private var networkAvailable: Boolean = true

    private val errorMessages = SingleLiveEvent<String>()

    /**
     * Null when the connection manager has no transport controls yet; every command below then
     * does nothing.
     */
    protected fun getMediaController(): MediaControllerCompat.TransportControls? {
        return getViewModelMediaConnectionManager(targetViewModel = this).transportControls
    }

    fun getErrorMessages(): SingleLiveEvent<String> {
        return errorMessages
    }

    /**
     * Null states are filtered out, so onPlaybackStateChanged only ever receives a non-null value.
     */
    private val playbackStateObserver = object : Observer<PlaybackStateCompat?> {
        override fun onChanged(state: PlaybackStateCompat?) {
            state?.let { onPlaybackStateChanged(it) }
        }
    }

    private val metadataObserver = object : Observer<MediaMetadataCompat?> {
        override fun onChanged(metadata: MediaMetadataCompat?) {
            metadata?.let { onMetadataChanged(it) }
        }
    }

    private val networkObserver = object : Observer<Boolean?> {
        override fun onChanged(available: Boolean?) {
            // Unlike the media observers, null is passed through and resolved in onNetworkChanged.
            onNetworkChanged(available)
        }
    }

    /**
     * A null value counts as available. Overrides must call super or getNetworkAvailable goes
     * stale.
     */
    protected open fun onNetworkChanged(available: Boolean?) {
        this.networkAvailable = available ?: true
    }

    protected fun getNetworkAvailable(): Boolean {
        return networkAvailable
    }

    /**
     * The observers are fields rather than fresh lambdas so that unregisterObservers can pass the
     * exact same instances.
     */
    private fun registerObservers() {
        application.run {
            with(getViewModelMediaConnectionManager(this@BasePlayerViewModel)) {
                metadataLiveData.observeForever(metadataObserver)
                playbackStateLiveData.observeForever(playbackStateObserver)
            }

            repository.connectivityLiveData.observeForever(networkObserver)
        }
    }

    private fun unregisterObservers() {
        application.run {
            with(getViewModelMediaConnectionManager(this@BasePlayerViewModel)) {
                metadataLiveData.removeObserver(metadataObserver)
                playbackStateLiveData.removeObserver(playbackStateObserver)
            }

            repository.connectivityLiveData.removeObserver(networkObserver)
        }
    }

    override fun onCleared() {
        super.onCleared()
        unregisterObservers()
    }

    protected fun play() {
        getMediaController()?.play()
    }

    protected open fun pause() {
        getMediaController()?.pause()
    }

    protected fun pausePlayback() {
        getMediaController()?.pause()
    }

    /**
     * Forwards action and extras unchanged; nothing is sent when there is no controller.
     */
    @Suppress("unused")
    protected fun sendCustomAction(action: String, extras: Bundle?) {
        getMediaController()?.sendCustomAction(action, extras)
    }

    protected fun showNoNetworkError() {
        // The message is resolved from the current application resources each time it is raised.
        errorMessages.setValue(getApplication<Application>().getString(R.string.error_no_network))
    }
}
