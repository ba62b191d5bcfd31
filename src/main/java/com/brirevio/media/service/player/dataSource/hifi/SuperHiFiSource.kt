/*
 * Builds HLS media sources whose playlist requests are rewritten on the fly with action,
 * continuity and time query parameters, and reports the playback position to the React side while
 * playing. createMediaSource parses those parameters from the incoming URI into a one-shot
 * override. The resolving data source then stamps each request whose path ends in m3u8 with either
 * that override or metadata read from the current player. The override is shared between the
 * calling thread and loader threads under a lock. initialize must run before playback so onEvents
 * can start the once-per-second time updates, and cleanup detaches the listener and cancels the
 * scope.
 */
package com.brirevio.media.service.player.dataSource.hifi

import android.net.Uri
import com.bridator.msToS
import com.braze.ui.support.getQueryParameters
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SuperHiFiSource(
    private val playerOwner: IPlayerOwner,
    private val sender: IMediaSessionEventSender,
) : AppMediaSourceFactory, Player.Listener {

    private val lock = ""
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val dataSourceFactory = DefaultHttpDataSource.Factory()
        .setConnectTimeoutMs(CONNECTION_TIMEOUT)
        .setReadTimeoutMs(READ_TIMEOUT)
        .setUserAgent("Tunewave 2025.10.1 / Android")
    val logging = LoggingHttpDataSource.Factory(dataSourceFactory = dataSourceFactory)
    /**
     * Resolves each data spec before it is opened; paths that don't end in m3u8, such as segments,
     * pass through unchanged.
     */
    private val resolvingDataSource = ResolvingDataSource.Factory(logging) {
        val path = it.uri.path.toString()

        if (path.endsWith(SHF_TYPE)) {
            // use cached meta if exists
            val meta = synchronized(lock) {
                // A stream.m3u8 request consumes the override, while any other m3u8 request leaves
                // it in place for later requests. With no override, the meta comes from
                // SuperHiFiUtils.extractCurrentMeta, which blocks the loader thread until it
                // returns; player!! requires the owner to hold a player at that moment.
                metaOverride.also {
                    if (path.endsWith(MEDIA_PLAYLIST_TYPE)) {
                        // always clear for trailing stream.m3u8 requests
                        metaOverride = null
                    }
                }
            } ?: runBlocking { SuperHiFiUtils.extractCurrentMeta(player!!, scope) }

            // Replaces any existing action, continuity and time parameters with the chosen meta
            // and records the rewritten URI as currentUri.
            it.withUri(
                applySuperHiFiParams(
                    base = it.uri,
                    action = meta.action,
                    continuity = meta.continuity,
                    time = meta.time,
                ).also { _currentUri = it },
            )
        } else {
            it
        }
    }

    private val player get() = playerOwner.player

    val currentUri: Uri? get() = _currentUri
    private var _currentUri: Uri? = null
    private var job: Job? = null
    private var metaOverride: SuperHiFiMeta? = null

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
            // Any running ticker is cancelled on every playing-state change, so this listener
            // keeps at most one loop, and a new one starts only when playback is on.
            job?.cancel()

            if (player.isPlaying) {
                // report the master time once per second while playback continues
                job = scope.launch(Dispatchers.Default) {
                    while (true) {
                        if (!isActive) break
                        // The delay comes first, so the first update arrives one second after
                        // playback starts.
                        delay(PLAYBACK_DELAY)
                        playerOwner.masterTime = processMasterTime()

                        // The current time passes through msToS, while the duration is sent
                        // exactly as the player reports it.
                        withContext(Dispatchers.Main) {
                            sender.send(
                                ReactPlayerEvent.Simple(
                                    PlayerReactEvent.timeUpdated(
                                        currentTime = msToS(playerOwner.masterTime),
                                        duration = player.duration,
                                    ),
                                ),
                            )
                        }

                        // This re-check runs on the main thread and ends the loop by itself if
                        // playback stopped without the job being cancelled.
                        if (!withContext(Dispatchers.Main) { player.isPlaying }) break
                    }
                }
            }
        }
    }

    override fun initialize(player: ExoPlayer) {
        player.addListener(this)
    }

    override fun createMediaSource(uri: Uri): MediaSource {
        synchronized(lock) {
            val query = uri.getQueryParameters()
            val actionRaw = query[KEY_ACTION]
            // Only the lowercase names load, refresh and skip match, so action=Skip or a missing
            // action throws IllegalArgumentException.
            val action = when (actionRaw) {
                Action.Load.name.lowercase() -> Action.Load
                Action.Refresh.name.lowercase() -> Action.Refresh
                Action.Skip.name.lowercase() -> Action.Skip
                else -> throw IllegalArgumentException()
            }
            // Missing values default to zero, while non-numeric values make toLong or toFloat
            // throw.
            val continuity = query[KEY_CONTINUITY]?.toLong() ?: 0
            val time = query[KEY_TIME]?.toFloat() ?: 0f

            // For skip, continuity and time are reset whatever the URI carried; for example,
            // action=skip&continuity=5&time=12.5 stores 0 and 0.0.
            metaOverride = SuperHiFiMeta(
                continuity = if (action != Action.Skip) continuity else 0,
                time = if (action != Action.Skip) time else 0f,
                action = action,
            )
        }
        return HlsMediaSource.Factory(resolvingDataSource).createMediaSource(MediaItem.fromUri(uri))
    }

    private suspend fun processMasterTime() = withContext(Dispatchers.Main) {
        when {
            // The index must be inside the item count. The result is the window's
            // positionInFirstPeriodMs plus currentPosition, so an offset of 60000 and a position
            // of 2500 give 62500.
            player.mediaItemCount > player.currentMediaItemIndex -> {
                Timeline.Window().run {
                    player.currentTimeline.getWindow(
                        player.currentMediaItemIndex,
                        this,
                    )
                    this.positionInFirstPeriodMs + player.currentPosition
                }
            }

            else -> {
                0L
            }
        }
    }

    override fun cleanup() {
        player.removeListener(this)
        // After cancel the scope starts no new ticker jobs.
        scope.cancel()
    }

    /**
     * Keeps every other query parameter with all its values and appends fresh action, continuity
     * and time. For example, ?id=7&time=3 with Load, 2 and 1.5 becomes
     * ?id=7&action=load&continuity=2&time=1.5.
     */
    private fun applySuperHiFiParams(base: Uri, action: Action, continuity: Long, time: Float): Uri =
        base.buildUpon().clearQuery().apply {
            base.queryParameterNames.filter { it !in setOf(KEY_ACTION, KEY_CONTINUITY, KEY_TIME) }
                .forEach { name -> base.getQueryParameters(name).forEach { appendQueryParameter(name, it) } }
        }
            .appendQueryParameter(KEY_ACTION, action.name.lowercase())
            .appendQueryParameter(KEY_CONTINUITY, continuity.toString())
            .appendQueryParameter(KEY_TIME, time.toString())
            .build()

    /**
     * Builds the same HLS source as createMediaSource, but leaves the override untouched.
     */
    private fun overrideMediaSource(uri: Uri) =
        HlsMediaSource.Factory(resolvingDataSource).createMediaSource(MediaItem.fromUri(uri))

    companion object {
        const val KEY_ACTION = "action"
        private const val KEY_CONTINUITY = "continuity"
        private const val KEY_TIME = "time"
        private const val CONNECTION_TIMEOUT = 15000
        private const val READ_TIMEOUT = 15000
        private const val PLAYBACK_DELAY = 1000L
        // This name also ends with SHF_TYPE, so stream.m3u8 requests are rewritten as well,
        // besides clearing the override.
        private const val MEDIA_PLAYLIST_TYPE = "stream.m3u8"
        private const val SHF_TYPE = "m3u8"
    }
}
