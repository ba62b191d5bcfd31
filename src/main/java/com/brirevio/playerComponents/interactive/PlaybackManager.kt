/*
 * Routes media-session playback commands to one of three player backends and relays backend events
 * back to a single PlaybackCallback. replaceQueue builds the backend. It stops and releases the
 * old one, picks a new one from the queue item, gives it to the ad manager and pushes out the
 * current state. Most other commands forward straight to the current backend and do nothing while
 * none exists. Backend events reach the callback through three listener objects, and many of those
 * calls are queued on one Handler so they run in posting order.
 */
package com.brirevio.playerComponents.interactive

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.brirevio.R
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.playerComponents.backend.BasePlayerBackend
import com.brirevio.playerComponents.backend.ExoMediaPlayer
import com.brirevio.playerComponents.backend.PlayerCallbacks
import com.brirevio.playerComponents.backend.TritonListener
import com.brirevio.playerComponents.backend.TritonPlayerBackend
import com.brirevio.playerComponents.interactive.MediaSessionCallback.PlaybackCallback
import com.brirevio.playerComponents.metadata.RadioMetadata
import com.brirevio.util.extensions.isLiveAndAmperwaveMigrated
import com.brirevio.util.extensions.usesExoPlayerBackend
import e.e.a.c.i_2
import com.google.android.exoplayer2.util.Util
import app.player.BasePlayer

class PlaybackManager(private val context: Context) : PlayerCore {

    /**
     * Work posted by the listeners and by play, pause and setPlaybackSpeed runs on this handler,
     * in the order it was posted.
     */
    private val handler = Handler(Util.getCurrentOrMainLooper())
    /**
     * This is the only receiver of events. setCallback and dispatchCommand replace it, and
     * lastCommand reads it back.
     */
    private var callback: PlaybackCallback? = null
    /**
     * Stays null until the first replaceQueue, so every forwarding call made before then is
     * silently dropped.
     */
    private var player: BasePlayerBackend? = null

    /**
     * Given only to TritonPlayerBackend. It turns that backend's raw state numbers and cue bundles
     * into callback calls.
     */
    private val playerListener: TritonListener = object : TritonListener {
        override fun onPlayerState(basePlayer: BasePlayer?, state: Int): Unit {
            when (state) {
                // error state: report the backend's error code
                7 -> {
                    // The error code is read when the posted block runs, not when the state
                    // arrived. With no backend it is 0, which maps to the generic low-level error
                    // string.
                    handler.post {
                        val errorCode = player?.errorCode ?: 0
                        lastCommand?.onError(errorCode, mapErrorToString(errorCode))
                    }
                }

                else -> {
                    handler.post {
                        // Every other state is passed on unchanged, with position 0 and rate 1 as
                        // defaults when no backend exists.
                        lastCommand?.onPlaybackStateChanged(
                            state,
                            player?.currentPosition ?: 0L,
                            player?.playbackRate ?: 1f
                        )
                    }
                }
            }
        }

        override fun onPlayerProgress(
            basePlayer: BasePlayer?, type: Int, value: Int
        ): Unit {
            // Only this one type and value pair triggers a seek action, and every other progress
            // report is ignored.
            if (type == 273 && value == 1) {
                // Below Android P the seek action runs at once on the reporting thread. From P on
                // it is posted to the handler with a 50 ms delay.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    lastCommand?.handleSeekAction()
                } else {
                    handler.postDelayed({ lastCommand?.handleSeekAction() }, 50)
                }
            }
        }

        override fun onPlayerMessage(basePlayer: BasePlayer?, extras: Bundle?): Unit {
            val cue: String? = extras?.getString("cue_type")
            // A bundle without a cue_type string is ignored, and so is any cue value not matched
            // below.
            if (extras == null || cue == null) {
                return
            }
            when (cue) {
                "timeline_change" -> {
                    // A missing reason key is reported as -1.
                    lastCommand?.onTimelineChanged(
                        extras.getInt(
                            "timeline_changed_reason",
                            -1
                        )
                    )
                }

                "track" -> {
                    lastCommand?.onPlayerEvent("track_event")
                }

                "ad" -> {
                    // The whole bundle is passed on so the receiver can read the ad fields itself.
                    lastCommand?.sendEvent(extras, "ad_event")
                }

                "on_seek_processed" -> {
                    dispatchState()
                }

                "position_discontinuity" -> {
                    val discontinuityType: Int =
                        extras.getInt("position_discontinuity_reason")
                    when (discontinuityType) {
                        // Only reason 0 counts as completion. Completion is reported before the
                        // fresh state, so the receiver sees them in that order.
                        0 -> {
                            lastCommand?.onPlaybackCompleted()
                            dispatchState()
                        }

                        else -> {}
                    }
                }

                "beginning_of_queue", "end_of_queue" -> {
                    // Queue-boundary cues are forwarded only while this class's state is 3. That
                    // state is 0 when there is no backend.
                    if (this@PlaybackManager.state == 3) {
                        lastCommand?.onQueueChanged()
                    }
                }
            }
        }
    }

    /**
     * Given to ExoMediaPlayer for items that use the ExoPlayer backend. Unlike playerListener, it calls the callback directly, without
     * posting. An error with no code is reported as -1, and a null message as an empty string.
     */
    private val metadataListener: PlayerCallbacks = object : PlayerCallbacks {
        override fun onTrackMetadata(metadata: RadioMetadata): Unit {
            lastCommand?.saveMetadata(metadata)
        }

        override fun onPlayerError(error: i_2?): Unit {
            lastCommand?.onError(error?.b ?: -1, error?.message.orEmpty(), error?.cause)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int): Unit {
            lastCommand?.onPlaybackStateChanged(
                playbackState,
                player?.currentPosition ?: 0L,
                player?.playbackRate ?: 1f
            )
        }
    }

    /**
     * Given to ExoMediaPlayer, and forwards exactly as metadataListener does.
     */
    private val streamListener: PlayerCallbacks = object : PlayerCallbacks {
        override fun onTrackMetadata(metadata: RadioMetadata): Unit {
            lastCommand?.saveMetadata(metadata)
        }

        override fun onPlayerError(error: i_2?): Unit {
            lastCommand?.onError(error?.b ?: -1, error?.message.orEmpty(), error?.cause)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int): Unit {
            lastCommand?.onPlaybackStateChanged(
                playbackState,
                player?.currentPosition ?: 0L,
                player?.playbackRate ?: 1f
            )
        }
    }

    /**
     * Re-emits the backend's current state through playerListener, so the error and state paths
     * run for every backend type. Nothing is sent when the backend or its media player is null.
     * The media player's own state is used only if the backend's state comes back null.
     */
    private fun dispatchState(): Unit {
        val mediaPlayer: BasePlayer? = player?.getMediaPlayer()
        if (mediaPlayer != null) {
            playerListener.onPlayerState(mediaPlayer, player?.state ?: mediaPlayer.state)
        }
    }

    /**
     * Maps known backend error codes to localized messages. Any other code, including 0, gets the
     * generic low-level message. For example, 408 gives error_connection_timeout.
     */
    private fun mapErrorToString(errorCode: Int): String {
        val resId: Int
        when (errorCode) {
            211 -> resId = R.string.error_connection_failed
            213 -> resId = R.string.error_unexpected_end_of_media
            404 -> resId = R.string.error_not_found
            408 -> resId = R.string.error_connection_timeout
            453 -> resId = R.string.error_geoblocked
            503 -> resId = R.string.error_service_unavailable
            216 -> resId = R.string.error_invalid_url
            217 -> resId = R.string.error_no_network
            else -> resId = R.string.error_low_level_player_error
        }
        return context.getString(resId)
    }

    fun setCallback(callback: PlaybackCallback?): Unit {
        this.callback = callback
    }

    /**
     * With no backend this gives position 0, state 205 and rate 1. The state property below
     * defaults to 0 instead.
     */
    override fun getPlaybackMetadata(): PlaybackMetadata {
        val position: Long = player?.currentPosition ?: 0L
        return PlaybackMetadata(
            position,
            player?.state ?: 205,
            player?.playbackRate ?: 1f
        )
    }

    override fun getPlaybackSpeed(): Float {
        return player?.playbackRate ?: 1f
    }

    fun reset(): Unit {}

    override fun seekTo(position: Long): Unit {
        player?.seekTo(position)
    }

    /**
     * Delegates to the callback's skipToNextTrack and does not touch the backend.
     */
    override fun prepare(): Unit {
        lastCommand?.skipToNextTrack()
    }

    override fun dispatchCommand(callback: PlaybackCallback?): Unit {
        setCallback(callback)
    }

    /**
     * Delegates to the callback's handlePendingSeek, and the backend is not called.
     */
    override fun skipNext(): Unit {
        lastCommand?.handlePendingSeek()
    }

    override fun seekRelative(relativePosition: Long): Unit {
        player?.seekRelative(relativePosition)
    }

    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    override fun getState(): Int = player?.state ?: 0

    override fun getDuration(): Long = player?.duration ?: 0L

    override fun getCastSession(): com.google.android.gms.cast.MediaQueueItem? = PlayerCore.PlayerCoreDefaults.getCastSession(this)

    override fun seekToStart(relativePosition: Long): Unit {
        player?.seekToStart(relativePosition)
    }

    override fun removeFirstQueueItem(): Unit {
        player?.removeFirstQueueItem()
    }

    override fun addFirstQueueItem(trackItem: MediaSessionCompat.QueueItem): Unit {
        player?.addFirstQueueItem(trackItem)
    }

    override fun replaceQueue(queueItem: MediaSessionCompat.QueueItem): Unit {
        // Stops the current backend before it is released and replaced.
        stop()

        try {
            player?.release()
            player = null

            // Order matters here. An item that satisfies usesExoPlayerBackend gets
            // the ExoPlayer backend even if it is also live and migrated, and Triton is the fallback.
            // Each backend gets this manager and its own listener.
            player = when {
                queueItem.usesExoPlayerBackend() -> {
                    ExoMediaPlayer(context, this, metadataListener)
                }
                queueItem.isLiveAndAmperwaveMigrated() -> {
                    ExoMediaPlayer(context, this, streamListener)
                }

                else -> {
                    TritonPlayerBackend(
                        context, this, playerListener
                    )
                }
            }

            player?.replaceQueue(queueItem)
        } catch (e: Exception) {
            e.printStackTrace()
            player?.release()
            player = null
        }

        // Every replaced queue starts at the BasePlayer.PlaybackRate.x1_0 speed and does not keep the previous
        // speed.
        player?.setPlaybackSpeed(BasePlayer.PlaybackRate.x1_0)

        // The ad manager receives the new backend as its content player, each time the queue is
        // replaced.
        player?.let { bp: BasePlayerBackend ->
            GoogleIMAAdManager.getInstance(context.applicationContext as Application)
                .setContentPlayer(bp)
        }

        // Publishes the new backend's state right away, so the receiver matches the backend after
        // the switch.
        dispatchState()
    }

    override fun play(description: MediaMetadataCompat?): Unit {
        // Metadata is announced before playback starts, inside the same posted block, so the two
        // steps are never separated.
        handler.post {
            lastCommand?.onMetadataChanged(description)
            player?.play(description)
        }
    }

    override fun addQueueItem(mediaItem: MediaSessionCompat.QueueItem): Unit {
        player?.addQueueItem(mediaItem)
    }

    override fun removeLastQueueItem(): Unit {
        player?.removeLastQueueItem()
    }

    override fun skipPrevious(): Unit {}

    override fun pause(): Unit {
        // Because pause is posted, it queues behind earlier posted play calls and cannot overtake
        // them.
        handler.post { player?.pause() }
    }

    override fun skipToQueueItem(trackItem: MediaSessionCompat.QueueItem): Unit {
        player?.skipToQueueItem(trackItem)
    }

    override fun setPlaybackSpeed(playbackSpeed: BasePlayer.PlaybackRate): Unit {
        player?.setPlaybackSpeed(playbackSpeed)
        // The state report uses the requested speed's factor instead of reading the rate back from
        // the backend.
        handler.post {
            lastCommand?.onPlaybackStateChanged(
                player?.state ?: 0,
                player?.currentPosition ?: 0L,
                playbackSpeed.playbackSpeedFactor
            )
        }
    }

    /**
     * Returns the current callback, nothing more. It is not a record of earlier commands.
     */
    override fun getLastCommand(): PlaybackCallback? {
        return callback
    }

    /**
     * The set-up step MediaSessionCallback.switchPlayback takes on a new player (CastPlayer hands
     * its remote callback to the client here). The local player has nothing to set up: it reports
     * through the callback dispatchCommand gives.
     */
    override fun stop2(): Unit {}

    /**
     * Releases the backend; the next replaceQueue creates a new one.
     */
    override fun release(): Unit {
        player?.release()
        player = null
    }

    override fun stop(): Unit {
        player?.stop()
    }

    override fun setMuted(muted: Boolean): Unit {
        player?.setMuted(muted)
    }

    override fun prepareFromQueueItem(queueItem: MediaSessionCompat.QueueItem): Unit {
        player?.prepareFromQueueItem(queueItem)
    }

    companion object {
        private val TAG: String = PlaybackManager::class.java.simpleName
    }
}
