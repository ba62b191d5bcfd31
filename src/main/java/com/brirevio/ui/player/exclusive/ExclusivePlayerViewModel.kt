/*
 * View model of the exclusive (skip-limited, on-demand) child player, written from its callers:
 * ExclusivePlayerFragment observes its one-shot events, ExclusiveOnDemandSeekbar reads it as its
 * PlayerSource and hands it the drag gestures, and FragmentChildPlayerDigitalBinding binds its
 * PlayerControls state. It mirrors the session's playback state for the seek bar, turns a drag
 * into a seek on the session, and raises the skip events when the session moves to another track.
 */
package com.brirevio.ui.player.exclusive

import android.app.Application
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.brirevio.R
import com.brirevio.playerComponents.PlaybackPositionUtils
import com.brirevio.ui.player.shared.BasePlayerViewModel
import com.brirevio.ui.player.shared.PlayerObservable
import com.brirevio.ui.player.shared.PlayerSource
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.extensions.MediaExtensionsKt
import com.brirevio.util.extensions.getViewModelMediaConnectionManager

class ExclusivePlayerViewModel(app: Application) : BasePlayerViewModel(app), PlayerSource {

    /** The controls' state that the exclusive player layout binds. */
    class PlayerControls : BaseObservable() {
        var isAdActive = false
            set(value) { field = value; notifyChange() }
        var isLiked = false
            set(value) { field = value; notifyChange() }
        var isDisliked = false
            set(value) { field = value; notifyChange() }
        var isControlsEnabled = true
            set(value) { field = value; notifyChange() }
        var isSkipsVisible = false
            set(value) { field = value; notifyChange() }
        var skipsRemaining: String? = null
            set(value) { field = value; notifyChange() }
        var skipsLabel: String? = null
            set(value) { field = value; notifyChange() }
        var icon: Drawable? = null
            set(value) { field = value; notifyChange() }
    }

    class SeekBarModel : PlayerObservable()

    private val controls = PlayerControls()
    private val playerModel = SeekBarModel()
    private val playbackEvent = SingleLiveEvent<PlaybackStateCompat>()
    private val stateEvent = SingleLiveEvent<PlaybackStateCompat>()
    private val actionEvent = SingleLiveEvent<Void>()
    private val collapseEvent = SingleLiveEvent<Void>()
    private val updateEvent = SingleLiveEvent<Void>()
    private val retryEvent = SingleLiveEvent<Void>()
    private val toastEvent = SingleLiveEvent<String>()
    private val snackbarEvent = SingleLiveEvent<String>()
    private val promptEvent = SingleLiveEvent<Void>()

    /** True while the user drags the seek bar; state updates then leave the bar alone. */
    private var seeking = false
    private var promptShown = false
    private var trackShown = false

    fun getControls(): PlayerControls = controls

    fun getCollapseEvent(): SingleLiveEvent<Void> = collapseEvent

    fun getUpdateEvent(): SingleLiveEvent<Void> = updateEvent

    fun getRetryEvent(): SingleLiveEvent<Void> = retryEvent

    fun getToastEvent(): SingleLiveEvent<String> = toastEvent

    fun getSnackbarEvent(): SingleLiveEvent<String> = snackbarEvent

    fun getPromptEvent(): SingleLiveEvent<Void> = promptEvent

    /** The tooltips are offered once, the first time the player sheet is fully expanded (3). */
    fun onSheetStateChanged(state: Int) {
        if (state == 3 && !promptShown) {
            promptShown = true
            promptEvent.call()
        }
    }

    fun onSeekStarted() {
        seeking = true
    }

    fun onSeekProgressChanged(progress: Int, fromUser: Boolean) {
        if (fromUser) onSeekProgress(progress, false)
    }

    /** The bar counts milliseconds, as the session does. */
    fun onSeekStopped(progress: Int) {
        seeking = false
        onSeekTo(progress.toLong())
    }

    /** Like and dislike exclude each other; each sends the custom action the session offers for it. */
    fun onLikeClicked(v: View) {
        controls.isLiked = true
        controls.isDisliked = false
        sendCustomAction("LIKE_ACTION", null)
    }

    fun onDislikeClicked(v: View) {
        controls.isDisliked = true
        controls.isLiked = false
        sendCustomAction("DISLIKE_ACTION", null)
    }

    fun onPlayPauseClicked(v: View) {
        val current = getViewModelMediaConnectionManager(this).playbackState?.state
        if (current == PlaybackStateCompat.STATE_PLAYING || current == PlaybackStateCompat.STATE_BUFFERING) pause() else play()
    }

    /** The skip button: the session moves to the next track, which onMetadataChanged reports as a skip. */
    fun onCollapseClicked(v: View) {
        getMediaController()?.skipToNext()
    }

    override fun getPlayerModel(): PlayerObservable = playerModel

    /** The seek bar's one-second tick: the position the session reports now. */
    override fun requestRefresh() {
        if (seeking) return
        val state = getViewModelMediaConnectionManager(this).playbackState
        playerModel.setPosition(PlaybackPositionUtils.companion.getPosition(state).toInt())
    }

    override fun getPlaybackLiveData(): SingleLiveEvent<PlaybackStateCompat> = playbackEvent

    override fun getStateLiveData(): SingleLiveEvent<PlaybackStateCompat> = stateEvent

    override fun getActionLiveData(): SingleLiveEvent<Void> = actionEvent

    override fun onSeekProgress(pos: Int, autoPlay: Boolean) {
        playerModel.setPosition(pos)
    }

    override fun onSeekTo(seekPosition: Long) {
        getMediaController()?.seekTo(seekPosition)
    }

    override fun onAdStarted() {
        controls.isAdActive = true
        actionEvent.call()
    }

    /**
     * Another track after the first one is a skip: the skip views fade and the count flashes. The session's media id
     * is the station's for each of its tracks; the exclusive player marks a new track (NEW_TRACK) and the skips left.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        playerModel.setTotal(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt())
        if (MediaExtensionsKt.hasSkipCount(metadata)) controls.skipsRemaining = MediaExtensionsKt.getSkipCount(metadata).toString()
        if (MediaExtensionsKt.isNewTrack(metadata)) {
            if (trackShown) {
                controls.isAdActive = false
                controls.isLiked = false
                controls.isDisliked = false
                collapseEvent.call()
                updateEvent.call()
            }
            trackShown = true
        }
    }

    /** The play/pause button shows pause while the station plays; skip is offered while the session allows it. */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        val playing = state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING
        controls.icon = ContextCompat.getDrawable(getApplication(), if (playing) R.drawable.ic_pause_selector else R.drawable.ic_play_selector)
        controls.isSkipsVisible = state.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L
        stateEvent.setValue(state)
        if (!seeking) playbackEvent.setValue(state)
        if (state.state == PlaybackStateCompat.STATE_ERROR) {
            state.errorMessage?.let { toastEvent.setValue(it.toString()) }
        }
    }
}
