/*
 * Holds the live player screen's bindable state and turns taps into one-shot click events. Media
 * session callbacks drive it: notifyOnMetaDataChanged looks up the station for the metadata's
 * media id and shows or hides progress by category, while onPlaybackStateChanged maps the playback
 * state to a playing, idle or paused view. Those views write into PlayerViewState, whose setters
 * notify data binding one property at a time. The isPlaying flag, set by the same views, decides
 * whether the play/pause tap fires pauseClick or playClick. Station lookups run on a coroutine
 * scope that is cancelled in onCleared.
 */
package com.brirevio.ui.player.fragment

import android.app.Application
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.AndroidViewModel
import com.brirevio.BR
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.response.StationsPayload
import com.brirevio.model2.ContentGenre
import com.brirevio.repository.StationRepository
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class LivePlayerViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    /**
     * One instance for the model's whole life, so bound layouts keep observing the same object.
     */
    val viewState: PlayerViewState = PlayerViewState()
    /**
     * The events carry no payload; observers react only to the call itself.
     */
    val nextClick: SingleLiveEvent<Void> = SingleLiveEvent()
    val prevClick: SingleLiveEvent<Void> = SingleLiveEvent()
    val playClick: SingleLiveEvent<Void> = SingleLiveEvent()
    val pauseClick: SingleLiveEvent<Void> = SingleLiveEvent()
    val thumbsUpClick: SingleLiveEvent<Void> = SingleLiveEvent()
    val thumbsDownClick: SingleLiveEvent<Void> = SingleLiveEvent()
    val stopClick: SingleLiveEvent<Void> = SingleLiveEvent()

    private var playbackState: PlaybackStateCompat? = null
    private var currentStation: StationsPayload.Station? = null

    /**
     * Starts true, so a play/pause tap before any playback state arrives fires pauseClick.
     */
    private var isPlaying = true
    private var playIconRes = R.drawable.ic_play_selector
    private var stopIconRes = R.drawable.ic_stop_selector
    private var likeColor = R.color.station_like_color
    private var defaultColor = R.color.white

    private val viewModelJob = Job()
    /**
     * The lookup work runs on Default, off the main thread, and is tied to viewModelJob.
     */
    private val scope = CoroutineScope(Dispatchers.Default + viewModelJob)

    init {
        // The stop icon shows until the first playback state replaces it.
        viewState.artwork = (getApplication() as BrirevioApplication).getDrawable(R.drawable.ic_stop_selector)
    }

    fun notifyOnMetaDataChanged(metadata: MediaMetadataCompat) {
        scope.launchWithLog {
            // The media id must be a decimal integer string, because toInt throws
            // NumberFormatException otherwise.
            val stationId = metadata.description.mediaId
            if (stationId != null) {
                // A null lookup result leaves currentStation and the view state as they were.
                val station = StationRepository.getInstance(getApplication()).getStationDataCoroutine(stationId.toInt())
                withContext(Dispatchers.Main) { station?.let {
                    currentStation = it

                    playIconRes = R.drawable.ic_play_selector
                    stopIconRes = R.drawable.ic_stop_selector

                    val stationCategory = it.category

                    // A category equal to the NEWS, TALK or SPORTS string hides progress and the
                    // position indicator, keeping their layout space. Any other category, null
                    // included, shows them.
                    if (stationCategory == ContentGenre.NEWS.toString()
                        || stationCategory == ContentGenre.TALK.toString()
                        || stationCategory == ContentGenre.SPORTS.toString()) {
                        viewState.progressVisibility = View.INVISIBLE
                        viewState.positionIndicator = View.INVISIBLE
                    } else {
                        viewState.progressVisibility = View.VISIBLE
                        viewState.positionIndicator = View.VISIBLE
                    }
                } }
            }
        }
    }

    fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        playbackState = state
        handlePlaybackState(state)
    }

    private fun handlePlaybackState(playbackState: PlaybackStateCompat) {
        // PLAYING gives the playing view, BUFFERING and CONNECTING give the idle view, and every
        // other state (paused, stopped, error, none and so on) gives the paused view.
        when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                showPlayingState(playbackState)
            }
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_CONNECTING
            -> {
                showIdleState()
            }
            else -> {
                showPausedState()
            }
        }
    }

    /**
     * Resets all controls.
     */
    private fun resetControls() {
        // Turns off rating and transport controls; only showPlayingState turns the controls back
        // on.
        viewState.likeEnabled = false
        viewState.thumbsDownEnabled = false
        viewState.controlsVisible = false
        viewState.controlsEnabled = false
    }

    private fun showIdleState() {
        resetControls()
        viewState.statusVisibility = View.VISIBLE
        // The idle view keeps the status visible and shows the stop icon, the same icon used while
        // playing.
        viewState.artwork = ((getApplication() as BrirevioApplication).getDrawable(stopIconRes))
    }

    private fun showPlayingState(playbackState: PlaybackStateCompat) {
        val customActions = playbackState.customActions

        isPlaying = true
        viewState.artwork = ((getApplication() as BrirevioApplication).getDrawable(stopIconRes))

        // Custom actions are read only when the category is exactly "Music" (case-sensitive).
        // Otherwise the rating fields keep whatever values they last had.
        if (currentStation?.category == "Music") {
            for (customAction in customActions) {
                when (customAction.name) {
                    "Thumbs Up" -> {
                        viewState.likeEnabled = true
                        // A missing "selected" extra counts as not selected.
                        viewState.likeSelected = customAction.extras.getBoolean("selected", false)

                        // The colour comes from a resource id: selected gives station_like_color,
                        // otherwise white.
                        viewState.likeColor = if (viewState.likeSelected) ContextCompat.getColor(getApplication(), likeColor)
                            else ContextCompat.getColor(getApplication(), defaultColor)
                    }
                    "Thumbs Down" -> {
                        // Thumbs Down enables its button and puts the same like/default
                        // colour into positionIndicatorValue.
                        viewState.thumbsDownEnabled = true
                        viewState.thumbsDownSelected = customAction.extras.getBoolean("selected", false)

                        viewState.positionIndicatorValue = if (viewState.thumbsDownSelected) ContextCompat.getColor(getApplication(), likeColor)
                            else ContextCompat.getColor(getApplication(), defaultColor)
                    }
                }
            }
        }

        // These are set after the custom actions whatever the category, so any playing state shows
        // enabled controls.
        viewState.controlsVisible = true
        viewState.controlsEnabled = true
        viewState.statusVisibility = View.GONE
    }

    private fun showPausedState() {
        resetControls()
        // INVISIBLE keeps the status's layout space, unlike the GONE used while playing.
        viewState.statusVisibility = View.INVISIBLE
        viewState.artwork = ((getApplication() as BrirevioApplication).getDrawable(playIconRes))
        // With isPlaying false, the next play/pause tap fires playClick.
        isPlaying = false
    }

    fun onNextClicked(v: View) {
        nextClick.call()
    }

    fun onPrevClicked(v: View) {
        prevClick.call()
    }

    fun onPlayPauseClicked(v: View) {
        // Idle states never change isPlaying, so during buffering the tap follows the last playing
        // or paused state.
        if (isPlaying) {
            pauseClick.call()
        } else {
            playClick.call()
        }
    }

    fun onStopClicked() {
        stopClick.call()
    }

    fun onThumbsUpClicked(v: View) {
        thumbsUpClick.call()
    }

    fun onThumbsDownClicked(v: View) {
        thumbsDownClick.call()
    }

    override fun onCleared() {
        super.onCleared()

        // Cancelling stops any pending station lookup, so it cannot write to viewState after the
        // model is cleared.
        viewModelJob.cancel()
    }

    /**
     * Each setter stores the value, then notifies with its generated BR id, so bound views refresh
     * only that property. Setting an unchanged value still notifies.
     */
    class PlayerViewState : BaseObservable() {

        @Bindable
        var controlsVisible = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.controlsVisible)
            }

        @Bindable
        var controlsEnabled: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.controlsEnabled)
            }

        @Bindable
        var progressVisibility: Int = View.VISIBLE
            set(value) {
                field = value
                notifyPropertyChanged(BR.progressVisibility)
            }

        @Bindable
        var likeSelected: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.likeSelected)
            }
        @Bindable
        var likeEnabled: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.likeEnabled)
            }

        @Bindable
        var likeColor: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.likeColor)
            }

        @Bindable
        var thumbsDownSelected: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.thumbsDownSelected)
            }
        @Bindable
        var positionIndicator: Int = View.VISIBLE
            set(value) {
                field = value
                notifyPropertyChanged(BR.positionIndicator)
            }

        @Bindable
        var thumbsDownEnabled: Boolean = true
            set(value) {
                field = value
                notifyPropertyChanged(BR.thumbsDownEnabled)
            }

        @Bindable
        var positionIndicatorValue: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.positionIndicatorValue)
            }

        @Bindable
        var statusVisibility: Int = View.VISIBLE
            set(value) {
                field = value
                notifyPropertyChanged(BR.statusVisibility)
            }

        @Bindable
        var artwork: Drawable? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.artwork)
            }
    }
}
