/*
 * View model of the digital (on-demand, skip-limited) player: mirrors the session's playback state
 * for the seek bar, turns seek-bar drags into a seek on the session, and raises the one-shot
 * events DigitalPlayerFragment observes (skip count, like reset, feedback text, tooltip).
 */
package com.brirevio.ui.player.digital

import android.app.Application
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.ui.player.shared.BasePlayerViewModel
import com.brirevio.ui.player.shared.PlayerControls
import com.brirevio.ui.player.shared.TooltipState
import com.brirevio.ui.shared.events.SingleLiveEvent
import java.util.concurrent.TimeUnit

class DigitalPlayerViewModel(app: Application) : BasePlayerViewModel(app), PlayerControls {

    class DigitalTooltipState : TooltipState()

    private val tooltipState = DigitalTooltipState()
    private val playbackUpdates = SingleLiveEvent<PlaybackStateCompat>()
    private val playbackState = SingleLiveEvent<PlaybackStateCompat>()
    private val dismissEvents = SingleLiveEvent<Void>()
    private val skipEvent = SingleLiveEvent<Void>()
    private val likeEvent = SingleLiveEvent<Void>()
    private val feedbackMessage = SingleLiveEvent<String>()
    private val errorEvent = SingleLiveEvent<Void>()

    /** True while the user drags the seek bar; state updates then leave the bar alone. */
    private var seeking = false
    private var tooltipShown = false
    private var lastMediaId: String? = null

    fun initialize(arguments: Bundle?) {
        init(arguments)
    }

    fun getSkipEvent(): SingleLiveEvent<Void> = skipEvent

    fun getLikeEvent(): SingleLiveEvent<Void> = likeEvent

    fun getFeedbackMessage(): SingleLiveEvent<String> = feedbackMessage

    fun getErrorEvent(): SingleLiveEvent<Void> = errorEvent

    override fun getPlaybackUpdates(): SingleLiveEvent<PlaybackStateCompat> = playbackUpdates

    override fun getPlaybackState(): SingleLiveEvent<PlaybackStateCompat> = playbackState

    override fun getDismissEvents(): SingleLiveEvent<Void> = dismissEvents

    override fun dismiss() {
        dismissEvents.call()
    }

    override fun getState(): TooltipState = tooltipState

    /** The tooltip is offered once, the first time the player is fully expanded (state 3). */
    fun onExpandStateChanged(expandState: Int) {
        if (expandState == 3 && !tooltipShown) {
            tooltipShown = true
            errorEvent.call()
        }
    }

    fun onSeekStarted() {
        seeking = true
    }

    fun onSeekProgressChanged(progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        seeking = true
    }

    /** The bar counts seconds; the session seeks in milliseconds. */
    fun onSeekStopped(progress: Int) {
        seeking = false
        getMediaController()?.seekTo(TimeUnit.SECONDS.toMillis(progress.toLong()))
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        if (mediaId != null && lastMediaId != null && mediaId != lastMediaId) {
            skipEvent.call()
            likeEvent.call()
        }
        lastMediaId = mediaId
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        playbackState.m(state)
        if (!seeking) playbackUpdates.m(state)
        if (state.state == PlaybackStateCompat.STATE_ERROR) {
            feedbackMessage.m(state.errorMessage?.toString())
        }
    }
}
