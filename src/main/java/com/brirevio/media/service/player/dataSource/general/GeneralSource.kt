/*
 * Builds HTTP-backed media sources and, once registered as a listener on the player, reports
 * playback time while playing. One HTTP data source factory with 15-second timeouts serves every
 * MediaSource created. When the playing state changes, any running polling job is cancelled. If
 * the player is playing, a new coroutine wakes every second, computes the master time on the main
 * thread, stores it on the owner and sends a time update event. cleanup detaches the listener and
 * cancels the scope, after which no new job can run.
 */
package com.brirevio.media.service.player.dataSource.general

import android.net.Uri
import com.bridator.msToS
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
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

class GeneralSource(val playerOwner: IPlayerOwner, val sender: IMediaSessionEventSender) :
    AppMediaSourceFactory,
    Player.Listener {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var job: Job? = null

    private val player: ExoPlayer
        get() = playerOwner.player

    private val dataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
        .setConnectTimeoutMs(CONNECTION_TIMEOUT)
        .setReadTimeoutMs(READ_TIMEOUT)
        .setUserAgent("StreamApp 2026.06.01 / Android")

    override fun initialize(player: ExoPlayer) {
        player.addListener(this)
    }

    override fun createMediaSource(uri: Uri): MediaSource {
        // C.TIME_UNSET leaves the live target offset to the media's own default instead of
        // overriding it.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setLiveTargetOffsetMs(C.TIME_UNSET)

        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
            // Cancelling first keeps at most one polling job alive across play/pause transitions.
            job?.cancel()
            if (player.isPlaying) {
                // Reports the playback position periodically while playing
                job = scope.launch(Dispatchers.Default) {
                    while (isActive) {
                        delay(PLAYBACK_DELAY)
                        playerOwner.masterTime = processMasterTime()

                        withContext(Dispatchers.Main) {
                            sender.send(
                                ReactPlayerEvent.Simple(
                                    PlayerReactEvent.timeUpdated(
                                        msToS(playerOwner.masterTime),
                                        player.duration
                                    )
                                )
                            )
                        }
                        // The loop also stops itself if playback stopped between ticks before a
                        // callback cancelled it.
                        val isPlaying = withContext(Dispatchers.Main) {
                            player.isPlaying
                        }
                        if (!isPlaying) break
                    }
                }
            }
        }
    }

    private suspend fun processMasterTime(): Long = withContext(Dispatchers.Main) {
        // An index at or past the item count, for example after the playlist was emptied, yields 0
        // instead of reading a missing window.
        if (player.mediaItemCount <= player.currentMediaItemIndex) return@withContext 0L

        val window = Timeline.Window()
        player.currentTimeline.getWindow(player.currentMediaItemIndex, window)

        // Adds the window's offset within its first period to the position, so a 2000 ms offset
        // plus a 500 ms position gives 2500 ms.
        window.positionInFirstPeriodMs + player.currentPosition
    }

    override fun cleanup() {
        player.removeListener(this)
        // Cancelling the scope also stops its job, and a cancelled scope starts no new coroutines,
        // so this instance can't be reused after cleanup.
        scope.cancel()

        job?.cancel()
        job = null
    }

    companion object {
        private const val CONNECTION_TIMEOUT = 15000
        private const val READ_TIMEOUT = 15000

        private const val PLAYBACK_DELAY = 1000L
    }
}
