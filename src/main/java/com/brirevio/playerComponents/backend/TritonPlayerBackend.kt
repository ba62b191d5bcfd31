/*
 * Backend for stations streamed by the Triton player (app.player.TritonPlayer): a station item
 * plays its mount (station_mount in the item's extras), any other item its media URI as a stream
 * URL. Player states are handed to PlaybackManager's TritonListener as session states (playing,
 * paused, stopped, buffering, error 7) after each command and each source event; the player's
 * info bundles (cue points) go on as messages.
 */
package com.brirevio.playerComponents.backend

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.player.BasePlayer
import app.player.TritonPlayer
import com.brirevio.playerComponents.interactive.PlayerCore

class TritonPlayerBackend(
    context: Context,
    playback: PlayerCore,
    private val listener: TritonListener
) : BasePlayerBackend(context, playback) {

    private var player: BasePlayer? = null
    private var lastError: Int? = null
    private var muted = false

    private val sourceListener = BasePlayer.ControllerCallback { owner, _ -> report(owner) }
    private val infoListener = BasePlayer.InfoListener { owner, data -> listener.onPlayerMessage(owner, data) }
    private val errorListener = BasePlayer.ErrorListener { owner, error ->
        lastError = error
        listener.onPlayerState(owner, PlaybackStateCompat.STATE_ERROR)
    }

    override fun getErrorCode(): Int? = lastError

    override fun getMediaPlayer(): BasePlayer? = player

    override fun replaceQueue(queueItem: MediaSessionCompat.QueueItem) {
        release()
        val mount = queueItem.description.extras?.getString("station_mount")
        val settings = Bundle()
        if (!mount.isNullOrEmpty()) {
            settings.putString("station_mount", mount)
            settings.putString("provisioning_url", System.getProperty("url.livestream",
                "http://playerservices.streamtheworld.com/api/livestream"))
        } else {
            settings.putString("stream_url", queueItem.description.mediaUri?.toString())
        }
        lastError = null
        player = TritonPlayer(context, settings).apply {
            setSourceListener(sourceListener)
            setInfoListener(infoListener)
            setErrorListener(errorListener)
            setVolume(if (muted) 0.2f else 1f)
        }
    }

    override fun prepareFromQueueItem(queueItem: MediaSessionCompat.QueueItem) = replaceQueue(queueItem)

    override fun play(metadata: MediaMetadataCompat?) {
        player?.requestPlay()
        player?.let { report(it) }
    }

    override fun pause() {
        player?.requestPause()
        player?.let { report(it) }
    }

    override fun stop() {
        player?.requestStop()
        player?.let { report(it) }
    }

    override fun release() {
        player?.requestReset()
        player = null
    }

    override fun addFirstQueueItem(queueItem: MediaSessionCompat.QueueItem) {
    }

    override fun addQueueItem(queueItem: MediaSessionCompat.QueueItem) {
    }

    override fun removeFirstQueueItem() {
    }

    override fun removeLastQueueItem() {
    }

    override fun skipToQueueItem(queueItem: MediaSessionCompat.QueueItem) = replaceQueue(queueItem)

    override fun setMuted(flag: Boolean) {
        muted = flag
        player?.setVolume(if (flag) 0.2f else 1f)
    }

    override fun seekTo(position: Long) {
        player?.requestSeekTo(position.toInt())
    }

    override fun seekToStart(position: Long) {
        player?.requestSetStartPosition(position)
    }

    override fun seekRelative(position: Long) {
        player?.let { it.requestSeekTo((it.position + position).toInt()) }
    }

    override fun getPlaybackSpeed(): Float = player?.playbackRate?.playbackSpeedFactor ?: 1f

    override fun setPlaybackSpeed(playbackRate: BasePlayer.PlaybackRate) {
        player?.playbackRate = playbackRate
    }

    override fun getCurrentPosition(): Long = player?.position?.toLong() ?: 0L

    override fun getDuration(): Long = player?.duration?.toLong() ?: 0L

    /** Triton states 200-206 (idle, connecting, error, playing, stopped, paused, completed). */
    override fun getState(): Int = when (player?.state) {
        201 -> PlaybackStateCompat.STATE_BUFFERING
        202 -> PlaybackStateCompat.STATE_ERROR
        203 -> PlaybackStateCompat.STATE_PLAYING
        205 -> PlaybackStateCompat.STATE_PAUSED
        204, 206 -> PlaybackStateCompat.STATE_STOPPED
        else -> PlaybackStateCompat.STATE_NONE
    }

    private fun report(owner: BasePlayer) {
        listener.onPlayerState(owner, state)
    }
}
