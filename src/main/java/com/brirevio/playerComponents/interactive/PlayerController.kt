/*
 * Declares what a media-session player controller offers: queue handling, metadata loading,
 * transport commands, seeking and skipping. Many of these return a MediaAction describing what the
 * caller should do next. The suspending methods deliver their result when they resume.
 * The default bodies receive the controller as this, so an implementation can forward to them
 * (super) for the operations it does not customise. Those defaults keep no state and mostly
 * return a no-op action or null.
 */
package com.brirevio.playerComponents.interactive

import android.app.Application
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.CustomAction
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.metadata.RadioMetadata

interface PlayerController {
    /**
     * Adds queueItem to the queue.
     */
    suspend fun addToQueue(queueItem: QueueItem?)

    fun executeCommand(playbackCommand: PlaybackCommand, mediaMetadataCompat: MediaMetadataCompat)

    fun stopPlayback() {
    }

    fun resetPlayer() {
    }

    fun getActiveState(): MediaAction = MediaAction.Companion.createNoAction()

    suspend fun getCurrentState(): MediaAction? = null

    fun getCustomActions(): List<CustomAction>? = emptyList()

    /**
     * The default next state is a stop, so a controller without its own queue logic ends
     * playback here.
     */
    fun getNextState(): MediaAction = MediaAction.Companion.createStop()

    fun getPreviousState(): MediaAction

    /**
     * The default maps any index to a skip-to-next action carrying that index.
     */
    fun getStateForIndex(index: Int): MediaAction = MediaAction.Companion.createSkipToNext(index)

    fun handleCommand(operation: MediaSessionCallback.PlaybackCallback)

    /**
     * The default ignores index and sign and returns a plain increment-queue-index action.
     */
    fun selectIndex(index: Int, sign: Int): MediaAction =
        MediaAction.Companion.createIncrementQueueIndex()

    /**
     * The default does nothing, so playback changes are ignored.
     */
    fun notifyPlaybackChanged(isPlaying: Boolean, mediaMetadataCompat: MediaMetadataCompat?) {
    }

    /**
     * Computes a position from an index, a flag, two int values and the Application; a null
     * result means no position.
     */
    fun calculatePosition(
        windowIndex: Int,
        isAd: Boolean,
        adIndex: Int,
        errorTimeUs: Int,
        context: Application
    ): Long?

    /**
     * Produces a MediaToPrepareModel for mediaId and extras: the queue, the item to prepare and
     * that item's index.
     */
    suspend fun fetchMetadata(mediaId: String, extras: Bundle?): MediaToPrepareModel?

    /**
     * The default handles no custom action, and the result is always a no-op action.
     */
    fun onCustomAction(
        action: String,
        extras: Bundle?,
        mediaMetadataCompat: MediaMetadataCompat?
    ): MediaAction = MediaAction.Companion.createNoAction()

    fun onPause(): MediaAction = MediaAction.Companion.createPause()

    fun onPlay(): MediaAction = MediaAction.Companion.createPlay()

    /**
     * Like resolveMetadata, the default returns null without loading anything.
     */
    suspend fun loadMetadata(queueItem: QueueItem?, mediaId: String?, extras: Bundle?): MediaMetadataCompat? =
        null

    fun prepareQueue(queue: List<QueueItem>, currentIndex: Int): QueueItemUpdateModel?

    /**
     * The default returns null at once instead of metadata.
     */
    suspend fun resolveMetadata(queueItem: QueueItem?): MediaMetadataCompat? = null

    suspend fun resolveNextItem(playbackState: PlaybackStateCompat?, queueItem: QueueItem?): QueueItem?

    suspend fun replaceItem(queueItem: QueueItem?, mediaId: String?): QueueItem?

    fun seekRelative(position: Long): MediaAction?

    /**
     * Treats position as a delta within the current media source, not as an absolute position.
     */
    fun seekToPosition(position: Long): MediaAction =
        MediaAction.Companion.createSeekDeltaWithinMediaSource(position)

    fun seekToTime(time: Long): MediaAction?

    fun setPlaybackEnabled(isPlaybackEnabled: Boolean) {}

    fun setMediaSource(mediaSource: String, metadata: String)

    fun setQueue(queueItem: List<QueueItem>) {
    }

    fun setShuffle(shuffleEnabled: Boolean) {
    }

    /**
     * The default skipBy does nothing for any offset or direction, and skipToIndex below
     * behaves the same.
     */
    fun skipBy(offset: Long, direction: Int): MediaAction = MediaAction.Companion.createNoAction()

    fun skipToIndex(index: Int): MediaAction = MediaAction.Companion.createNoAction()

    /**
     * The default ignores direction and always asks to skip to the previous item.
     */
    fun skipToSegment(direction: Int): MediaAction = MediaAction.Companion.createSkipToPrev(null)

    fun updateMetadata(metadata: RadioMetadata) {
    }

    fun updateQueue(queue: List<QueueItem>) {
    }

    fun selectStation(stationId: Int, callerId: String)

    fun prepareNext()

    /**
     * Commands accepted by executeCommand, together with the metadata they apply to.
     */
    enum class PlaybackCommand {
        PLAY,
        PAUSE,
        STOP,
        SEEK,
        FFWD,
        RWND,
        SKIP_FWD,
        SKIP_PREV
    }

    /**
     * Constant names are lower camel case, so valueOf lookups must use that exact spelling.
     */
    enum class SkipMode {
        skipBackStation,
        skipForwardStation,
        skipBackSegment,
        skipForwardSegment,
    }
}
