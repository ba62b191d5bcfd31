/*
 * View model of the interactive player's on-demand seek bar, written from its caller
 * InteractivePlayerOnDemandSeekBar (scoped to the player fragment, read as its PlayerControls):
 * it passes the session's playback state on (playing states restart the bar's timer, the others
 * stop it), shows the thumb's position in the tooltip while the user drags, and seeks the session
 * to where the drag ends.
 */
package com.brirevio.ui.player.interactive

import android.app.Application
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.ui.player.shared.BasePlayerViewModel
import com.brirevio.ui.player.shared.PlayerControls
import com.brirevio.ui.player.shared.TooltipState
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.DurationFormatter

class OnDemandSeekBarViewModel(app: Application) : BasePlayerViewModel(app), PlayerControls {

    class SeekTooltipState : TooltipState()

    private val tooltipState = SeekTooltipState()
    private val playbackUpdates = SingleLiveEvent<PlaybackStateCompat>()
    private val stopEvent = SingleLiveEvent<PlaybackStateCompat>()
    private val dismissEvents = SingleLiveEvent<Void>()
    private val autoHideEvents = SingleLiveEvent<Boolean>()
    private val hideEvents = SingleLiveEvent<Void>()

    /** True while the user drags the thumb; playing states then leave the bar alone. */
    private var seeking = false

    init {
        init(null)
    }

    override fun getPlaybackUpdates(): SingleLiveEvent<PlaybackStateCompat> = playbackUpdates

    override fun getPlaybackState(): SingleLiveEvent<PlaybackStateCompat> = stopEvent

    override fun getDismissEvents(): SingleLiveEvent<Void> = dismissEvents

    override fun dismiss() {
        dismissEvents.call()
    }

    override fun getState(): TooltipState = tooltipState

    fun stopProgress(): SingleLiveEvent<PlaybackStateCompat> = stopEvent

    /** true: the tooltip hides again by itself once shown; false: it stays until hideEvents. */
    fun autoHideEvents(): SingleLiveEvent<Boolean> = autoHideEvents

    fun hideEvents(): SingleLiveEvent<Void> = hideEvents

    fun onSeekStarted() {
        seeking = true
        autoHideEvents.setValue(false)
    }

    fun onSeekProgress(progress: Int, fromUser: Boolean) {
        if (fromUser) tooltipState.setText(DurationFormatter.format(progress.toLong()))
    }

    /** The bar counts milliseconds, as the session does. */
    fun onSeekStopped(progress: Int) {
        seeking = false
        hideEvents.call()
        getMediaController()?.seekTo(progress.toLong())
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {}

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            if (!seeking) playbackUpdates.setValue(state)
        } else {
            stopEvent.setValue(state)
        }
    }
}
