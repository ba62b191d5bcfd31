/*
 * Routes media-session requests to one of several audio-source repositories, chosen per item by an
 * audio type read from a bundle. getMediaToPrepare must run first. It notifies the previously
 * active repository, selects the new one into currentRepository, stops every other repository and
 * fetches the item's metadata. Nearly every other method passes its arguments to currentRepository
 * and returns that result, so each does nothing and returns null while no repository is selected.
 * Only onPlayFromSearch ignores the selection, and onPlaybackEvent also reports play and stop to
 * analytics.
 */
package com.brirevio.repository

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import com.comscore.Analytics
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.exclusive.ExclusiveStationMediaPreparer
import com.brirevio.playerComponents.interactive.InteractiveRepository
import com.brirevio.playerComponents.interactive.MediaSessionCallback
import com.brirevio.playerComponents.interactive.MediaToPrepareModel
import com.brirevio.playerComponents.interactive.PlayerController
import com.brirevio.playerComponents.interactive.QueueItemUpdateModel
import com.brirevio.playerComponents.metadata.RadioMetadata
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.util.EmptyUtils

/**
 * Each source is optional. A null source means its audio type selects no repository, so later
 * forwarded calls do nothing.
 */
class RepositoryManager(
    private val context: Context,
    private val clipRepository: PodcastRepository?,
    private val liveRepository: StationRepository?,
    private val adRepository: StationSource?,
    private val tritonRepository: GenreDataSource?,
    private val interactiveRepository: InteractiveRepository?,
    private val metadataRepository: MarketSource?,
    private val exclusiveRepository: ExclusiveStationMediaPreparer?,
    private val mediaItemBuilderFactory: EmptyUtils,
    private val marketIds: List<Int>
) {

    /**
     * Holds the repository chosen by the latest getMediaToPrepare call. Every such call replaces
     * it, even with null.
     */
    private var currentRepository: PlayerController? = null
    /**
     * Media id from the previous getMediaToPrepare call, compared against the next id to detect a
     * switch of item.
     */
    private var lastMediaId: String? = null

    suspend fun onCurrentItemChanged(item: QueueItem) {
        currentRepository?.addToQueue(item)
    }

    /**
     * Passes an empty string as the second argument of replaceItem. The result is null when no
     * repository is selected.
     */
    suspend fun getStream(item: QueueItem): QueueItem? {
        return currentRepository?.replaceItem(item, "")
    }

    fun setNowPlaying(metadata: RadioMetadata) {
        currentRepository?.updateMetadata(metadata)
    }

    suspend fun getMediaToPrepare(mediaId: String, bundle: Bundle?): MediaToPrepareModel? {
        // First call the previous repository
        if (mediaId != lastMediaId && bundle?.containsKey("UPDATE_TYPE_KEY") != true) currentRepository?.prepareNext()
        // Recorded even when no repository matches, so the next call compares against this id.
        lastMediaId = mediaId
        // select the current repository from the audio type
        currentRepository = bundle?.let {
            when (it.getInt("audio_type")) {
                AudioTypes.AudioType.LIVE.ordinal -> liveRepository
                AudioTypes.AudioType.CLIP.ordinal -> clipRepository
                AudioTypes.AudioType.INTERACTIVE.ordinal -> interactiveRepository
                AudioTypes.AudioType.EXCLUSIVE.ordinal -> exclusiveRepository
                else -> null
            }
        }
        // Runs after reassignment so the newly selected repository is spared. With no selection,
        // all four are stopped. This happens on every call, even when the same repository stays
        // selected.
        releaseInactiveRepositories()
        return currentRepository?.fetchMetadata(mediaId, bundle)
    }


    private fun releaseInactiveRepositories() {
        listOf(liveRepository, clipRepository, interactiveRepository, exclusiveRepository).forEach {
            // Uses equality comparison, and the null-safe call skips absent repositories.
            if (it != currentRepository) {
                it?.stopPlayback()
            }
        }
    }

    fun setPlaybackCallback(playbackCallback: MediaSessionCallback.PlaybackCallback) {
        currentRepository?.handleCommand(playbackCallback)
    }

    fun getMediaPage(index: Int, i: Int): MediaAction? {
        return currentRepository?.selectIndex(index, i)
    }


    fun updateQueue(queueItem: List<QueueItem>) {
        currentRepository?.updateQueue(queueItem)
    }

    fun getMediaItemAt(queue: List<QueueItem>, index: Int): QueueItemUpdateModel? {
        return currentRepository?.prepareQueue(queue, index)
    }

    fun onControlEvent(controlType: String, source: String) {
        currentRepository?.setMediaSource(controlType, source)
    }

    fun setRepeatMode(flag: Boolean) {
        currentRepository?.setPlaybackEnabled(flag)
    }

    fun setActive(flag: Boolean) {
        currentRepository?.setShuffle(flag)
    }

    suspend fun getMetadataForEvent(item: QueueItem, s: String?, bundle: Bundle? = null): MediaMetadataCompat? {
        return currentRepository?.loadMetadata(item, s, bundle)
    }

    fun updateMetadata(flag: Boolean, compat: MediaMetadataCompat?) {
        currentRepository?.notifyPlaybackChanged(flag, compat)
    }

    /**
     * Always uses the live repository, whatever is currently selected.
     */
    suspend fun onPlayFromSearch(bundle: Bundle?): MediaAction? {
        return liveRepository?.onPlayFromSearch(bundle)
    }

    suspend fun onPlaybackStateChanged(compat: PlaybackStateCompat, item: QueueItem) : QueueItem? {
        return currentRepository?.resolveNextItem(compat, item)
    }

    fun getPlaybackAt(position: Long): MediaAction? {
        return currentRepository?.seekRelative(position)
    }

    fun getCustomActions(): List<PlaybackStateCompat.CustomAction>? {
        return currentRepository?.getCustomActions()
    }

    fun handleAction(action: String, bundle: Bundle?, compat: MediaMetadataCompat? = null): MediaAction? {
        return currentRepository?.onCustomAction(action, bundle, compat)
    }

    suspend fun handleDisplayAd(): MediaAction? {
        return currentRepository?.getCurrentState()
    }


    fun getNextAd(): MediaAction? {
        return currentRepository?.getPreviousState()
    }

    fun getDisplayAd(position: Long): MediaAction? {
        return currentRepository?.seekToTime(position)
    }


    /**
     * resetPlayer reaches only the selected repository. The others already received stopPlayback
     * when this one was selected.
     */
    fun stopPlayback() {
        currentRepository?.resetPlayer()
    }

    fun play(): MediaAction? {
        return currentRepository?.onPlay()
    }

    fun pause(): MediaAction? {
        return currentRepository?.onPause()
    }

    fun seekTo(currentPlayBackTimeLine: Long): MediaAction? {
        return currentRepository?.seekToPosition(currentPlayBackTimeLine)
    }

    fun getMediaAtPosition(position: Long, index: Int): MediaAction? {
        return currentRepository?.skipBy(position, index)
    }

    fun getNextMedia(): MediaAction? {
        return currentRepository?.getActiveState()
    }

    fun getMediaAt(position: Int): MediaAction? {
        return currentRepository?.getStateForIndex(position)
    }

    fun getCurrentMedia(): MediaAction? {
        return currentRepository?.getNextState()
    }

    fun playItem(index: Int): MediaAction? {
        return currentRepository?.skipToIndex(index)
    }

    fun getMediaById(index: Int): MediaAction? {
        return currentRepository?.skipToSegment(index)
    }

    fun setQueue(queue: List<QueueItem>) {
        currentRepository?.setQueue(queue)
    }

    fun onError(index: Int, errorMessage: String) {
        currentRepository?.selectStation(index, errorMessage)
    }


    suspend fun getCurrentMetadata(currentPlaybackItem: QueueItem): MediaMetadataCompat? {
        return currentRepository?.resolveMetadata(currentPlaybackItem)
    }

    fun onPlaybackEvent(playbackEvent: PlayerController.PlaybackCommand, metadata: MediaMetadataCompat) {
        // Only PLAY and STOP are reported to analytics, before forwarding. Every command, these
        // included, is still forwarded afterward.
        when (playbackEvent) {
            PlayerController.PlaybackCommand.PLAY -> Analytics.notifyUxActive()
            PlayerController.PlaybackCommand.STOP -> Analytics.notifyUxInactive()
            else -> {}
        }
        currentRepository?.executeCommand(playbackEvent, metadata)
    }

    fun getPlaybackPosition(
        index: Int,
        flag: Boolean,
        index2: Int,
        index3: Int,
        applicationContext: Application
    ): Long? {
        // The named arguments map index to windowIndex, flag to isAd, index2 to adIndex and index3
        // to errorTimeUs.
        return currentRepository?.calculatePosition(
            windowIndex = index,
            isAd = flag,
            adIndex = index2,
            errorTimeUs = index3,
            context = applicationContext
        )
    }


    companion object {
        private val TAG = RepositoryManager::class.java.simpleName
    }

}
