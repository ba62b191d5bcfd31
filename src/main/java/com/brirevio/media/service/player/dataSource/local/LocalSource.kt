/*
 * Builds file-backed media sources for URIs and, once registered as a player listener, reports
 * playback position while the player is playing. Each is-playing change cancels the current
 * polling coroutine and, if playback is running, starts a new one that reads the position once a
 * second on the main thread, stores it in the owner's masterTime and sends a time-update event.
 * Call initialize to register the listener; cleanup unregisters it and cancels all polling.
 */
package com.brirevio.media.service.player.dataSource.local

import android.net.Uri

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.bridator.msToS
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.player.dataSource.AppMediaSourceFactory
import com.brirevio.media.service.session.IMediaSessionEventSender
import com.brirevio.media.service.session.IPlayerOwner
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalSource(
    private val playerOwner: IPlayerOwner,
    private val sender: IMediaSessionEventSender,
) : AppMediaSourceFactory, Player.Listener {
    companion object {
        /**
         * Milliseconds between position reports; the first report comes one second after playback
         * starts.
         */
        private const val PLAYBACK_DELAY = 1000L
    }

    /**
     * Read through the owner on every access, so it always uses the owner's current player.
     */
    private val player: ExoPlayer
        get() = playerOwner.player

    /**
     * The single active polling coroutine, replaced on every is-playing change.
     */
    private var job: Job? = null
    private val dataSourceFactory = FileDataSource.Factory()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun initialize(player: ExoPlayer) {
        player.addListener(this)
    }

    override fun createMediaSource(uri: Uri): MediaSource =
        DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))

    override fun onEvents(player: Player, events: Player.Events) {
        // Cancelling before relaunching ensures two polling loops never run at once.
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
            job?.cancel()
            if (player.isPlaying) {
                // Poll the playback position while playing and report it as time updates
                job = scope.launch(Dispatchers.Default) {
                    val sc = this
                    if (!sc.isActive) return@launch
                    delay(PLAYBACK_DELAY)
                    var masterTime = processMasterTime()
                    while (true) {
                        playerOwner.masterTime = masterTime
                        withContext(Dispatchers.Main) {
                            sender.send(
                                ReactPlayerEvent.Simple(
                                    PlayerReactEvent.timeUpdated(
                                        playerOwner.masterTime.msToS(),
                                        player.duration
                                    )
                                )
                            )
                        }
                        // The loop also ends on its own once playback stops, with isPlaying read
                        // on Main like every other player access here.
                        if (!withContext(Dispatchers.Main) {player.isPlaying}) return@launch
                        if (!sc.isActive) return@launch
                        delay(PLAYBACK_DELAY)
                        masterTime = processMasterTime()
                    }
                }
            }
        }
    }

    /**
     * Adds the window's offset into its first period to the current position, e.g. 500 + 2000 =
     * 2500 ms; returns 0 when the current index is not below the item count, as with an empty
     * playlist.
     */
    private suspend fun processMasterTime() = withContext(Dispatchers.Main) {
        var value = 0L
        if (player.mediaItemCount > player.currentMediaItemIndex) {
            val window = Timeline.Window()
            player.currentTimeline.getWindow(player.currentMediaItemIndex, window)
            value = window.positionInFirstPeriodMs + player.currentPosition
        }
        value
    }

    /**
     * The listener is removed first so no event can start a new job after the scope is cancelled.
     */
    override fun cleanup() {
        player.removeListener(this)
        scope.cancel()
        job?.cancel()
        job = null
    }
}
