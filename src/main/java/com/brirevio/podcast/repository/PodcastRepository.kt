/*
 * Bridges the podcast screens and the media-session player: it fetches podcasts, episodes,
 * stations and clips from remote services, keeps downloads, queue entries, subscriptions and
 * playback progress in the Room database, and acts as the PlayerController for clip playback.
 * Playback starts in fetchMetadata, which turns the config bundle into placeholder queue items and
 * binds the chosen clip into currentClip. getStream later turns each placeholder into a playable
 * item through getEpisodePlayInfo, which reads local rows first and only then calls the network.
 * While playing, resolveNextItem and updateClipProgress write progress back, and the analytics
 * events read whatever clip currentClip holds at that moment.
 */
package com.brirevio.podcast.repository

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.api.service.PlaylistsService
import com.brirevio.api.service.PodcastsService
import com.brirevio.api.service.StationsService
import com.brirevio.analytics.podcast.PlayerControlsInteractedEvent
import com.brirevio.analytics.podcast.PodcastListenStartedEvent
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastCategory
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.model.StationClip
import com.brirevio.api.response.ClipAndPlaylists
import com.brirevio.api.response.EpisodeList
import com.brirevio.api.response.StationsPayload
import com.brirevio.repository.ApiError
import com.brirevio.event.ClipPlaybackState
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.MediaRouteManager
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.interactive.MediaSessionCallback
import com.brirevio.playerComponents.interactive.MediaToPrepareModel
import com.brirevio.playerComponents.interactive.PlayerController
import com.brirevio.playerComponents.interactive.QueueItemUpdateModel
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.metadata.RadioMetadata
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.PodcastEntity
import com.brirevio.repository.room.entity.RoomClipProgressEntity
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.util.AppHelper
import com.brirevio.util.Clock
import com.brirevio.util.AppConstants.ContentType
import com.brirevio.util.AppConstants.TuneSources
import com.brirevio.util.extensions.AdFlags
import com.brirevio.util.extensions.getExtras
import com.brirevio.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * One instance is shared app-wide through getInstance. It keeps mutable playback state in
 * currentClip and playbackCallback, so calls that read that state depend on fetchMetadata or
 * setPlaybackCallback having run first.
 */
class PodcastRepository(
    private val applicationContext: Context,
    private val podcastsService: PodcastsService,
    private val stationsService: StationsService,
    private val playlistsService: PlaylistsService,
    private val tritonListenerTrackerManager: PlaybackSessionTracker,
    private val sharedPrefsManager: AppPreferences,
    private val roomRadioDatabase: RoomRadioDatabase,
    private val analyticsManager: AnalyticsManager,
    private val accountRepository: AccountRepository,
    private val dateWrapper: Clock
) : PlayerController {
    /**
     * Set by the media session through setPlaybackCallback; it stays null until then, and
     * getDeviceName falls back in that case.
     */
    private var playbackCallback: MediaSessionCallback.PlaybackCallback? = null
    /**
     * The clip currently bound for playback. updateSummaryEvent replaces it, updateClipProgress
     * and setPlayButton change its fields, and the analytics calls read from it.
     */
    private var currentClip = ClipPlaybackState()

    companion object {
        // Volatile so a thread that sees a non-null instance outside the lock sees the fully
        // published reference.
        @Volatile
        private var instance: PodcastRepository? = null

        // Double-checked locking: the first null check avoids taking the lock once the instance
        // exists, and the second one inside the lock stops two threads from both storing an
        // instance. The object itself comes from the application's dependency component. The cast
        // throws ClassCastException when appContext is not a BrirevioApplication.
        @Throws(ClassCastException::class)
        fun getInstance(appContext: Context): PodcastRepository =
            instance ?: synchronized(PodcastRepository::class.java) {
                instance ?: (appContext as BrirevioApplication).appComponent.newPodcastRepository().also {
                    instance = it
                }
            }
    }

    /**
     * Succeeds only when the HTTP call succeeds and both the body and its categories are non-null.
     * Every other outcome collapses into ApiError.instance, so callers cannot tell a network error
     * from an empty body.
     */
    suspend fun getPodcastCategories(): Result<ApiError, List<PodcastCategory>> {
        val response = podcastsService
            .getPodcastCategories(1, -1)

        if (response.isSuccessful && response.body() != null) {
            response.body()?.categories?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    /**
     * Read-only pass-through to the podcast DAO, keyed by podcast id. The list elements are
     * nullable, so callers such as deleteDownloadedEpisodes skip null entries.
     */
    suspend fun getPodcastListById(podcastId: Int): List<RoomEpisodeEntity?> {
        return roomRadioDatabase.episodeDao().getListById(podcastId)
    }

    suspend fun getPodcastsByCategory(podcastCategoryId: Int): List<RoomEpisodeEntity> {
        return roomRadioDatabase.episodeDao().getListByCategory(podcastCategoryId)
    }

    suspend fun getProgramById(episodeId: Int): RoomEpisodeEntity? {
        return roomRadioDatabase.episodeDao().getProgramById(episodeId)
    }

    suspend fun getAllPodcasts(): List<RoomEpisodeEntity> {
        return roomRadioDatabase.episodeDao().getAll()
    }

    /** The episodes downloaded to the device (the podcast table's rows). */
    suspend fun getDownloadedEpisodes(): List<RoomEpisodeEntity> = getAllPodcasts()

    /**
     * The podcast's details and clips from the GraphQL service, fetched when subscribed; empty when
     * the call fails.
     */
    fun getPodcastDetails(podcastId: Int): io.reactivex.Maybe<com.brirevio.PodcastDetailsQuery.Data> =
        io.reactivex.Maybe.fromCallable {
            kotlinx.coroutines.runBlocking {
                (applicationContext as BrirevioApplication).appComponent.graphQLManager().fetchPodcastDetails(podcastId)
            }
        }

    suspend fun getAllPodcastPrograms(): List<RoomEpisodeEntity> {
        return roomRadioDatabase.episodeDao().getAllPrograms2()
    }

    suspend fun getAllPrograms(): List<RoomEpisodeEntity> {
        return roomRadioDatabase.episodeDao().getAllPrograms()
    }

    /**
     * Returns the DAO's observable for the episode's clip-progress row, so observers see progress
     * written by updateClipProgressById.
     */
    fun observeEpisode(episodeId: Int) = roomRadioDatabase.clipProgressDao().observeClip(episodeId)

    suspend fun getAllSubscribedPodcasts(): List<PodcastEntity> {
        return roomRadioDatabase.podcastDao().getAll()
    }

    /**
     * Loads every subscribed entity just to count them, so the cost grows with the number of
     * subscriptions.
     */
    suspend fun getSubscribedPodcastCount() = getAllSubscribedPodcasts().size

    suspend fun getSubscribedPodcastById(podcastId: Int): PodcastEntity? {
        return roomRadioDatabase.podcastDao().getById(podcastId)
    }

    /**
     * Wraps the API model in a PodcastEntity and upserts it, so calling this again for the same
     * podcast replaces the stored row instead of adding a second one.
     */
    suspend fun upsertPodcast(podcast: Podcast) {
        roomRadioDatabase.podcastDao().upsert(PodcastEntity(podcast))
    }

    suspend fun deleteHistoryEntry(podcastId: Int) {
        roomRadioDatabase.podcastDao().deleteById(podcastId)
    }

    /**
     * Same success rule as the other remote lookups: a successful response with a non-null podcast
     * field, otherwise ApiError.instance. getEpisodePlayInfo relies on this when building a clip
     * that is not stored locally.
     */
    suspend fun getDetailedPodcast(podcastId: Int): Result<ApiError, Podcast> {
        val detailedPodcastResponse = podcastsService
            .getPodcastById(podcastId)

        if (detailedPodcastResponse.isSuccessful && detailedPodcastResponse.body() != null) {
            detailedPodcastResponse.body()?.podcast?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    suspend fun getEpisodeById(episodeId: Int): Result<ApiError, PodcastEpisode> {
        val detailedEpisodeResponse = podcastsService
            .getEpisodeById(episodeId)

        if (detailedEpisodeResponse.isSuccessful && detailedEpisodeResponse.body() != null) {
            detailedEpisodeResponse.body()?.episode?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    /**
     * Returns the whole EpisodeList body rather than one field, so getSubscribedPodcastAllEpisodes
     * can read its sortedEpisodes.
     */
    suspend fun getPodcastEpisodesById(podcastId: Int): Result<ApiError, EpisodeList> {
        val podcastEpisodesResponse = podcastsService
            .getPodcastEpisodesById(podcastId, 1, 365)

        if (podcastEpisodesResponse.isSuccessful && podcastEpisodesResponse.body() != null) {
            podcastEpisodesResponse.body()?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    /**
     * Delegates with a one-element list, so the request carries a single id with no comma.
     */
    suspend fun getPodcastsByCategoryId(categoryId: Int): Result<ApiError, List<Podcast>> {
        return getPodcastsFilteredByCategoryIds(listOf(categoryId))
    }

    suspend fun getPodcastsFilteredByCategoryIds(categoryIds: List<Int>): Result<ApiError, List<Podcast>> {
        // Ids are sent as one comma-joined string; for example [3, 7] becomes "3,7".
        val categoryIdsString = categoryIds.joinToString(",")
        val detailedPodcastResponse = podcastsService
            .getPodcastsFilteredByCategoryIds(categoryIdsString, 1, 100)

        if (detailedPodcastResponse.isSuccessful && detailedPodcastResponse.body() != null) {
            detailedPodcastResponse.body()?.podcasts?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    suspend fun getPodcastsFilteredByMarketIds(marketIds: List<Int>): Result<ApiError, List<Podcast>> {
        // Same comma-joined encoding as the category filter, sent to the market-filter endpoint.
        val marketIdsString = marketIds.joinToString(",")
        val podcastsResponse = podcastsService
            .getPodcastsFilteredByMarketIds(marketIdsString, 1, 100)
        if (podcastsResponse.isSuccessful && podcastsResponse.body() != null) {
            podcastsResponse.body()?.podcasts?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    suspend fun getRecommendedPodcasts(): Result<ApiError, List<Podcast>> {
        // Uses the market filter with a fixed single-id list, so it returns the same data as
        // getPodcastsFilteredByMarketIds called with that list.
        val marketIdsString = listOf(14).joinToString(",")
        val podcastsResponse = podcastsService.getPodcastsFilteredByMarketIds(marketIdsString, 1, 100)
        if (podcastsResponse.isSuccessful && podcastsResponse.body() != null) {
            podcastsResponse.body()?.podcasts?.let {
                return Result.success(it)
            }
        }
        return Result.failure(ApiError.instance)
    }

    /**
     * Each default is evaluated when the function is called, so the event reports whichever clip
     * currentClip holds at that moment. Callers that rely on the defaults must call after
     * updateSummaryEvent has bound the clip.
     */
    fun trackPodcastEvent(
        podcastId: String = currentClip.episodeNumber.toString(),
        podcastName: String = currentClip.podcastTitle,
        category: String = currentClip.artist,
        partnerId: String = currentClip.podcastId.toString(),
        market: String = currentClip.genre,
        stationId: String = currentClip.episodeId.toString(),
        playbackSource: String = currentClip.playbackSource,
        outputSource: String = getDeviceName(),
        playButton: Boolean = currentClip.hasAudioUrl()
    ) {
        analyticsManager.trackEvent(
            PodcastListenStartedEvent(
                podcastId,
                podcastName,
                category,
                partnerId,
                market,
                stationId,
                playbackSource,
                outputSource,
                playButton
            )
        )
    }

    /**
     * Returns "Device" both when no callback has been set and when the callback returns null.
     */
    private fun getDeviceName(): String = playbackCallback?.outputSource ?: "Device"

    /**
     * Built fresh on every call, so a change to the account's gender or age shows up in the next
     * clip bundle.
     */
    private fun buildTargetingParams(): HashMap<String, String> = HashMap<String, String>().apply {
        put("SRC", "EXAMPLECO")
        put("DIST", "EXAMPLECO")
        put("TGT", "exampleAppAndroid")
        put("Gender", accountRepository.getState().getGender())
        put("Age", accountRepository.getState().getAge().toString())
    }

    // Start offset in seconds, from the saved progress percentage
    private fun calculateStartPosition(clip: ClipPlaybackState): Int =
        (clip.position.toFloat() / 100 * clip.duration).toInt()

    /**
     * Extras that travel with a playable queue item and are read by the player. Times are
     * converted from seconds to milliseconds here, and item_was_added_to_player is set to true
     * because this bundle describes a resolved item.
     */
    private fun buildClipBundle(
        audioUrl: String,
        clip: ClipPlaybackState
    ): Bundle = Bundle().apply {
        putString("CAST_STREAM_URL", audioUrl)
        putString("stream_url", clip.uri.toString())
        // The start offset from calculateStartPosition is in seconds, so it is multiplied by 1000.
        // For example, 25 percent of a 3600 s clip gives 900 s, which is stored as 900000 ms.
        putInt("position", calculateStartPosition(clip) * 1000)
        putInt("stream_type", 1)
        // The duration is converted to milliseconds because updateClipProgress divides the session
        // position, which is in milliseconds, by this value.
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, clip.duration.toLong() * 1000)
        putSerializable("targeting_params", buildTargetingParams())
        putBoolean("targeting_location_tracking_enabled", true)
        putString("playback_speed_update", sharedPrefsManager.getPlaybackSpeed().getDisplayName())
        putBoolean("item_was_added_to_player", true)
        putLong("podcast_id", clip.podcastId.toLong())
        putLong("station_id", clip.episodeId.toLong())
        putInt("audio_type", AudioTypes.AudioType.CLIP.ordinal)
        // The clip type is carried forward so later lookups can choose between the podcast and
        // station-clip branches in getEpisodePlayInfo.
        putInt("clip_type", clip.kind)
    }

    /**
     * When called with only an episode id, as clearDownloadedEpisodeState does, the default empty
     * file name and -1 podcast id are passed to the DAO.
     */
    suspend fun updatePodcastProgram(episodeId: Int, fileName: String = "", podcastId: Long = -1) {
        roomRadioDatabase.episodeDao().updateProgram(episodeId, fileName, podcastId)
    }

    /**
     * Only touches episodes that already have a queue row; the current time from the injected
     * Clock is passed to updateEpisodePosition.
     */
    private suspend fun updateLastPlayedTimeRoomEpisodeEntity(episodeId: Int) {
        val roomEpisodeEntity = roomRadioDatabase.queueDao().getEpisodeById(episodeId)
        if (roomEpisodeEntity != null) {
            val timeNow = dateWrapper.now()
            roomRadioDatabase.queueDao().updateEpisodePosition(roomEpisodeEntity.episodeId, timeNow)
        }
    }

    suspend fun getEpisodeByIdFromDb(episodeId: Int): RoomEpisodeEntity? {
        return roomRadioDatabase.episodeDao().getProgram(episodeId)
    }

    suspend fun getRecentlyPlayedEpisodes(): List<RoomEpisodeEntity> =
        getRecentlyPlayedEpisodesWithClipProgress()

    suspend fun getAllEpisodes(): List<RoomEpisodeEntity> {
        return roomRadioDatabase.queueDao().getAllEpisodes()
    }

    /**
     * Fetches episodes of every subscription from the network and stores the new ones, then
     * returns the whole stored episode list rather than only the new episodes. On failure it
     * returns an empty list and writes nothing.
     */
    suspend fun getSubcribedPodcastEpisodes(): List<RoomEpisodeEntity> {
        val podcasts = getAllSubscribedPodcasts()
        return when (val subscribedResult = getSubscribedPodcastAllEpisodes(podcasts)) {
            is Result.Success -> {
                val episodesList = subscribedResult.value
                if (!episodesList.isNullOrEmpty()) {
                    // The last-modified preference is stamped only when at least one episode came
                    // back, so an empty result leaves the previous timestamp unchanged.
                    sharedPrefsManager.setLastModifiedDateRecentEpisodes(Date().time)
                }
                insertSubscribedPodcastEpisodesListAndGetRecentEpisodes(podcasts.map { it.id }, episodesList)
            }
            is Result.Failure -> ArrayList()
        }
    }

    suspend fun getLatestEpisodes(): List<RoomEpisodeEntity> = roomRadioDatabase.queueDao().getLatestEpisodes()

    /**
     * Combines a remote episode with its subscribed podcast, then copies any saved play progress
     * onto it. When the episode id is null, the lookup uses -1.
     */
    private suspend fun createRoomEpisodeWithSavedProgress(
        podcastEpisode: PodcastEpisode,
        podcast: PodcastEntity
    ): RoomEpisodeEntity {
        val episodeId = podcastEpisode.episodeId ?: -1
        val clipProgressEntity =
            roomRadioDatabase.clipProgressDao().getClip(episodeId)
        val roomEpisodeEntity = RoomEpisodeEntity(podcastEpisode, podcast)
        if (clipProgressEntity != null) {
            // When no progress row exists, the entity keeps whatever clipProgress its constructor
            // gave it.
            roomEpisodeEntity.clipProgress = clipProgressEntity.playProgress
        }
        return roomEpisodeEntity
    }

    /**
     * Runs one DAO query per episode to attach progress, and uses 0 when the episode has no
     * clip-progress row.
     */
    suspend fun getRecentlyPlayedEpisodesWithClipProgress(): List<RoomEpisodeEntity> {
        val roomEpisodeEntities = getLatestEpisodes()
        for (roomEpisodeEntity in roomEpisodeEntities) {
            val roomClip = roomRadioDatabase.clipProgressDao().getClip(roomEpisodeEntity.episodeId)
            roomEpisodeEntity.clipProgress = roomClip?.playProgress ?: 0
        }
        return roomEpisodeEntities
    }

    /**
     * The flag is written by buildClipBundle, createExtras, updateQueueItem and resetQueueItems. A
     * missing extras bundle counts as not added.
     */
    private fun isAddedToPlayer(item: QueueItem): Boolean =
        item.description.extras?.getBoolean("item_was_added_to_player") == true

    /**
     * The size check keeps an empty queue from counting index 0 as the first item.
     */
    private fun isFirstItem(
        currentIndex: Int,
        currentListSize: Int
    ): Boolean = currentIndex == 0 && currentListSize > 0

    private fun isLastItem(
        currentIndex: Int,
        currentListSize: Int
    ): Boolean = currentIndex == currentListSize - 1

    // Wraps an index around the queue in both directions
    private fun normalizeIndex(index: Int, queue: List<QueueItem>): Int {
        // With a size of 5, index -2 gives -2 % 5 = -2, which is then moved to 3; index 6 gives 1.
        val wrapped = index % queue.size
        return if (wrapped < 0) wrapped + queue.size else wrapped
    }

    override fun getActiveState(): MediaAction {
        return MediaAction.createNoAction()
    }

    // Asked when the user stops or pauses: a clip pauses, so it can resume where it was.
    override fun getPreviousState(): MediaAction = MediaAction.createPause()

    override fun setQueue(queue: List<QueueItem>) {
        super.setQueue(queue)
    }

    /**
     * Placeholder items start as not added, so getQueueItemToUpdate can later pick them to load.
     */
    private fun createExtras(): Bundle = Bundle().apply {
        putBoolean("item_was_added_to_player", false)
    }

    /**
     * Builds a lightweight queue entry that has only a media id and the extras getStream needs
     * (source id, playback source and clip type) to resolve it later. Its queue id is the
     * description's hash code.
     */
    private fun createQueueItem(
        trackId: Int,
        sourceId: Int,
        playbackSourceCode: String,
        clipType: Int
    ): MediaSessionCompat.QueueItem {
        val extras = createExtras().apply {
            putInt("clip_type", clipType)
            putInt("source_id", sourceId)
            putString("playback_source", playbackSourceCode)
        }
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(trackId.toString())
            .setExtras(extras)
            .build()
        return MediaSessionCompat.QueueItem(description, description.hashCode().toLong())
    }

    /**
     * Sets the added flag on the item's extras bundle before wrapping it, so later isAddedToPlayer
     * checks on that item see the new value.
     */
    private fun updateQueueItem(
        position: Int,
        item: QueueItem,
        isPrevious: Boolean,
        isAdded: Boolean
    ): QueueItemUpdateModel {
        item.description.extras?.putBoolean("item_was_added_to_player", isAdded)
        return QueueItemUpdateModel(item, position, isPrevious, isAdded)
    }

    /**
     * Turns a bound clip into a playable queue item, or returns null when the clip, its audio URL
     * or its URI is missing. The icon URI uses the subtitle when it is non-empty, and the episode
     * description otherwise.
     */
    private fun toQueueItem(clip: ClipPlaybackState?): QueueItem? {
        val url = clip?.subtitle?.takeIf(String::isNotEmpty) ?: clip?.podcastImageUrl
        val audioUrl = clip?.audioUrl
        val uri = clip?.uri
        if (clip == null || audioUrl == null || uri == null) {
            return null
        }

        val description = MediaDescriptionCompat.Builder()
            .setMediaId(clip.episodeNumber.toString())
            .setMediaUri(uri)
            .setTitle(clip.title)
            .setSubtitle(clip.durationText)
            .setIconUri(Uri.parse(url))
            .setExtras(buildClipBundle(audioUrl, clip))
            .build()
        return QueueItem(description, description.hashCode().toLong())
    }

    /**
     * Publishes the current clip's state to analytics only once a playback source has been set on
     * it.
     */
    override fun prepareNext() {
        if (currentClip.playbackSource.isNotEmpty()) {
            currentClip.publishState(analyticsManager)
        }
    }

    override suspend fun addToQueue(item: QueueItem?) {
        prepareNext()
    }

    /**
     * Keeps a small window of loaded items around the current one and returns at most one change
     * per call. Priority is: unload the item two before, then unload the item two after (both only
     * when the queue has more than 3 items), then load the next item, then load the previous one.
     * For example, with size 5 and current 0, the item two before is index 3 and the next is 1.
     */
    override fun prepareQueue(queue: List<QueueItem>, currentIndex: Int): QueueItemUpdateModel? {
        val twoBefore = currentIndex - 2
        val isTwoBeforeAdded = isAddedToPlayer(queue[normalizeIndex(twoBefore, queue)])
        var update: QueueItemUpdateModel? = null
        if (isTwoBeforeAdded && queue.size > 3) {
            val index = normalizeIndex(twoBefore, queue)
            update = updateQueueItem(index, queue[index], true, false)
        } else {
            val twoAfter = currentIndex + 2
            if (isAddedToPlayer(queue[normalizeIndex(twoAfter, queue)]) && queue.size > 3) {
                val index = normalizeIndex(twoAfter, queue)
                update = updateQueueItem(index, queue[index], false, false)
            } else {
                val next = currentIndex + 1
                // Without the index check, a one-item queue would wrap next back to the current
                // item and mark it for loading again.
                if (!isAddedToPlayer(queue[normalizeIndex(next, queue)])) {
                    val index = normalizeIndex(next, queue)
                    if (index != currentIndex) {
                        update = updateQueueItem(index, queue[index], false, true)
                    }
                } else {
                    val previous = currentIndex - 1
                    if (!isAddedToPlayer(queue[normalizeIndex(previous, queue)])) {
                        val index = normalizeIndex(previous, queue)
                        if (index != currentIndex) {
                            update = updateQueueItem(index, queue[index], true, true)
                        }
                    }
                }
            }
        }
        return update
    }

    override fun setShuffle(playButton: Boolean) {
        // This value becomes the default playButton flag in trackPodcastEvent.
        currentClip.setDownloaded(playButton)
    }

    override fun handleCommand(playbackCallback: MediaSessionCallback.PlaybackCallback) {
        this.playbackCallback = playbackCallback
    }

    override fun notifyPlaybackChanged(allowRetry: Boolean, metadata: MediaMetadataCompat?) {
        super.notifyPlaybackChanged(allowRetry, metadata)
    }

    override fun resetPlayer() {
        super.resetPlayer()
    }

    override fun setMediaSource(controlType: String, source: String) {
    }

    override fun selectStation(errorCode: Int, errorMessage: String) {
    }

    override fun onPlay(): MediaAction {
        return super.onPlay()
    }

    override fun onPause(): MediaAction {
        return super.onPause()
    }

    override fun seekRelative(delta: Long): MediaAction {
        return MediaAction.createSeekDeltaWithinMediaSource(TimeUnit.SECONDS.toMillis(15))
    }

    override fun seekToTime(position: Long): MediaAction {
        return MediaAction.createSeekDeltaWithinMediaSource(TimeUnit.SECONDS.toMillis(-15))
    }

    override fun skipBy(delta: Long, baseMillis: Int): MediaAction {
        return super.skipBy(delta, baseMillis)
    }

    override fun skipToSegment(offset: Int): MediaAction {
        return super.skipToSegment(offset)
    }

    override fun seekToPosition(positionMs: Long): MediaAction {
        return super.seekToPosition(positionMs)
    }

    override fun stopPlayback() {
        super.stopPlayback()
    }

    override fun setPlaybackEnabled(playbackEnabled: Boolean) {
        super.setPlaybackEnabled(playbackEnabled)
    }

    override fun calculatePosition(
        state: Int,
        limitToQueueBounds: Boolean,
        currentIndex: Int,
        queueSize: Int,
        applicationContext: Application
    ): Long? {
        // Play or pause flags are chosen from the state, for example pause only while playing or
        // connecting; the skip flags are then adjusted below.
        var actions = AdFlags.getAdLayoutFlags(applicationContext) or when (state) {
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED -> AdFlags.getFlagSilent()
            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_CONNECTING -> PlaybackStateCompat.ACTION_PAUSE
            else -> AdFlags.getFlagQuiet()
        }
        // The skip flags are flipped at the queue bounds and while idle, buffering or connecting
        if (isLastItem(currentIndex, queueSize) && limitToQueueBounds ||
            state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_CONNECTING ||
            state == PlaybackStateCompat.STATE_NONE
        ) {
            actions = actions xor PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        // For example, at index 0 of a 4-item queue with limitToQueueBounds set, the
        // SKIP_TO_PREVIOUS bit is flipped even while playing.
        return if (isFirstItem(currentIndex, queueSize) && limitToQueueBounds ||
            state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_CONNECTING ||
            state == PlaybackStateCompat.STATE_NONE
        ) {
            actions xor PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        } else {
            actions
        }
    }

    /**
     * Clears the added flag on every item, so getQueueItemToUpdate treats them all as not yet
     * loaded.
     */
    override fun updateQueue(queueItem: List<QueueItem>) {
        for (item in queueItem) {
            item.description.extras?.putBoolean("item_was_added_to_player", false)
        }
    }

    override fun onCustomAction(
        action: String,
        extras: Bundle?,
        metadata: MediaMetadataCompat?
    ): MediaAction {
        return super.onCustomAction(action, extras, metadata)
    }

    override fun getCustomActions(): List<PlaybackStateCompat.CustomAction>? {
        return super.getCustomActions()
    }

    /**
     * Entry point for starting playback from a bundle holding a list of track ids and a start
     * position. It resolves only the selected clip now; every other entry becomes a placeholder
     * that getStream resolves later.
     */
    override suspend fun fetchMetadata(
        sourceUri: String,
        config: Bundle?
    ): MediaToPrepareModel? {
        MediaRouteManager.getInstance(applicationContext).isEnabled = true
        // Bundle.getInt returns 0 for an absent key, so startIndex, sourceId and clipType are null
        // or -1 only when config itself is null.
        val trackIds = config?.getIntegerArrayList("playlist_array")
        val startIndex = config?.getInt("playlist_position")
        val playbackSource = config?.getString("playback_source") ?: TuneSources.TUNE_REF.undeterminedValue
        val sourceId = config?.getInt("source_id") ?: -1
        val clipType = config?.getInt("clip_type") ?: -1

        // Ends the previous listening session before the new clip is bound.
        tritonListenerTrackerManager.endSession()
        config?.putInt(
            "audio_type",
            AudioTypes.AudioType.CLIP.ordinal
        )

        if (startIndex == null) {
            return null
        }

        val playIndex = trackIds?.get(startIndex) ?: -1
        // Binds the selected clip into currentClip as a side effect, so analytics calls made after
        // this point describe the new clip.
        val clip = updateSummaryEvent(playIndex, sourceId, playbackSource, clipType)
        val selectedItem = toQueueItem(clip)
        val queueItems = trackIds?.map {
            createQueueItem(it, sourceId, playbackSource, clipType)
        } ?: listOf()

        return MediaToPrepareModel(queueItems, selectedItem, startIndex)
    }

    /**
     * Resolves the clip and swaps it into currentClip on the Main dispatcher. A null result leaves
     * the previous clip in place.
     */
    private suspend fun updateSummaryEvent(
        clipId: Int,
        sourceId: Int,
        playbackSource: String,
        clipType: Int
    ): ClipPlaybackState? {
        var summaryClip = getEpisodePlayInfo(clipId, sourceId, playbackSource, clipType)
        withContext(Dispatchers.Main) {
            summaryClip?.let { currentClip = it }
        }
        return summaryClip
    }

    /**
     * Turns a placeholder made by createQueueItem into a playable item. The extras supply the
     * source and type, and the caller's playbackSource is used when the item has none. An item
     * with no media id is returned unchanged.
     */
    override suspend fun replaceItem(queueItem: QueueItem?, playbackSource: String?): QueueItem? {
        queueItem ?: return null
        val clipId = queueItem.description.mediaId?.toInt() ?: return queueItem
        val sourceId = queueItem.getExtras()?.getInt("source_id") ?: -1
        val source = queueItem.getExtras()?.getString("playback_source") ?: playbackSource.orEmpty()
        val clipType = queueItem.getExtras()?.getInt("clip_type") ?: -1
        val clip = getEpisodePlayInfo(clipId, sourceId, source, clipType)
        return toQueueItem(clip)
    }

    /**
     * Saves the session position in milliseconds into the item and persists progress, but only
     * while playing or paused; in any other state the item is returned untouched.
     */
    override suspend fun resolveNextItem(
        state: PlaybackStateCompat?,
        item: QueueItem?
    ): QueueItem? {
        if (state == null || item == null) return item
        if (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_PAUSED) {
            item.description.extras?.putInt("position", state.position.toInt())
            updateClipProgress(state, item)
        }
        return item
    }

    override fun updateMetadata(metadata: RadioMetadata) {
        super.updateMetadata(metadata)
    }

    override suspend fun loadMetadata(
        queueItem: QueueItem?,
        sourceUri: String?,
        config: Bundle?
    ) = super.loadMetadata(queueItem, sourceUri, config)

    /**
     * Records every player control command with the fields of the currently bound clip.
     */
    override fun executeCommand(
        playbackEvent: PlayerController.PlaybackCommand,
        metadata: MediaMetadataCompat
    ) {
        analyticsManager.trackEvent(
            PlayerControlsInteractedEvent(
                currentClip.episodeNumber.toString(),
                currentClip.title,
                currentClip.album,
                currentClip.podcastId.toString(),
                currentClip.genre,
                currentClip.episodeId.toString(),
                playbackEvent.toString()
            )
        )
    }

    /**
     * Takes position as a percentage. Progress is written only when a clip-progress row exists,
     * and that path also stamps the last-played time. The program row is then deleted once the
     * episode is treated as finished.
     */
    suspend fun updateClipProgressById(episodeId: Int, position: Int) {
        val roomClip =
            roomRadioDatabase.clipProgressDao().getClip(episodeId)
        if (roomClip != null) {
            roomRadioDatabase.clipProgressDao().updateProgress(episodeId, position)
            updateLastPlayedTimeRoomEpisodeEntity(episodeId)
        }
        val roomEpisode = roomRadioDatabase.queueDao().getEpisodeById(episodeId)
        if (roomEpisode != null) {
            val durationSeconds = AppHelper.parseDoubleOrZero(roomEpisode.durationSeconds)
            // Near end means within 90 s of the end, for episodes of at least 30 minutes. For
            // example, 3600 s at 98 % gives 3528 ≥ 3510, which is true; any episode at 90 % or
            // more also counts as finished.
            val isNearEnd = durationSeconds >= TimeUnit.MINUTES.toSeconds(30) && (
                position * durationSeconds / 100) >= (durationSeconds - 90)
            if (isNearEnd || position >= 90) {
                roomRadioDatabase.episodeDao().deleteById(episodeId)
            }
        }
    }

    /**
     * Converts the session position and the bundle duration, both in milliseconds, into a rounded
     * percentage. For example, 900000 / 3600000 gives 25. Nothing is saved when the position is 0,
     * the duration is missing, or the media id is missing.
     */
    suspend fun updateClipProgress(state: PlaybackStateCompat, item: QueueItem) {
        val currentPosition = state.position
        val duration = item.description.extras?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: -1L
        val episodeId = item.description.mediaId?.toInt() ?: -1
        if (currentPosition != 0L && duration > 0L && episodeId != -1) {
            val progress = Math.round((currentPosition.toDouble() / duration) * 100).toInt()
            currentClip.position = progress
            currentClip.progress = currentPosition.toInt()
            updateClipProgressById(episodeId, progress)
        }
    }

    /**
     * Lookup order: a downloaded program that has a file path, then a stored queue episode, then
     * the network. Progress is read before insertClipProgress runs, so a clip with no row starts
     * at 0 and gets a fresh row.
     */
    private suspend fun getEpisodePlayInfo(
        clipId: Int,
        sourceId: Int,
        playbackSourceCode: String,
        clipType: Int
    ): ClipPlaybackState? {
        val clip = roomRadioDatabase.clipProgressDao().getClip(clipId)
        val progress = clip?.playProgress ?: 0
        val program = roomRadioDatabase.episodeDao().getProgram(clipId)
        val roomEpisodeEntity = roomRadioDatabase.queueDao().getEpisodeById(clipId)
        // Adds a progress row only if none exists, so updateClipProgressById has a row to update
        // once playback reports a position.
        insertClipProgress(clipId)
        when {
            program != null && program.filePath.isNotEmpty() -> {
                val newClip = ClipPlaybackState()
                newClip.bindClip(program, progress, playbackSourceCode)
                return newClip
            }
            roomEpisodeEntity != null -> {
                val newClip = ClipPlaybackState()
                newClip.bindClip(roomEpisodeEntity, progress, playbackSourceCode)
                return newClip
            }
            // A non-on-demand type is fetched as a podcast episode. A missing podcast is
            // tolerated, but a missing episode makes the whole lookup return null.
            clipType != ContentType.ON_DEMAND.ordinal -> {
                val fetchedEpisode = getEpisodeById(clipId)
                val fetchedPodcast = getDetailedPodcast(sourceId)
                val podcast = fetchedPodcast.getOrNull()
                val episode = fetchedEpisode.getOrNull() ?: return null
                insertPodcastEpisodeToRoomEpisodeEntity(episode, podcast)
                val newClip = ClipPlaybackState()
                newClip.bindEpisode(episode, podcast, progress, playbackSourceCode)
                return newClip
            }
            else -> {
                val fetchedEpisode = getStationClipById(clipId)
                val fetchedPodcast = getStationById(sourceId)
                val podcast =
                    fetchedPodcast.getOrNull()?.station
                val episode = fetchedEpisode.getOrNull() ?: return null
                insertStationClipToRoomEpisodeEntity(episode.clip, podcast)
                val newClip = ClipPlaybackState()
                newClip.bindClipPayload(episode, podcast, progress, playbackSourceCode)
                return newClip
            }
        }
    }

    /**
     * Returns the whole payload, and callers read station from it; any failure becomes
     * ApiError.instance.
     */
    suspend fun getStationById(id: Int): Result<ApiError, StationsPayload> {
        val response = stationsService.getStationById(id)
        if (response.isSuccessful && response.body() != null) {
            response.body()?.let { return Result.success(it) }
        }
        return Result.failure(ApiError.instance)
    }

    suspend fun getStationClipById(clipId: Int): Result<ApiError, ClipAndPlaylists> {
        val response = playlistsService.getClipById(clipId)
        if (response.isSuccessful && response.body() != null) {
            response.body()?.let { return Result.success(it) }
        }
        return Result.failure(ApiError.instance)
    }

    /**
     * Does nothing unless the entity is flagged shouldBeDeleted. Otherwise it removes the file and
     * the download fields, drops saved progress and marks the episode played in the queue.
     */
    suspend fun clearCompletedEpisodeFromCache(podcastEntity: RoomEpisodeEntity) {
        if (!podcastEntity.shouldBeDeleted) return
        clearDownloadedEpisodeState(podcastEntity)
        val episodeId = podcastEntity.episodeId
        roomRadioDatabase.clipProgressDao().deleteClip(episodeId)
        roomRadioDatabase.queueDao().markEpisodePlayed(episodeId)
    }

    /**
     * Always removes the queue row and the progress row, and removes the download only when asked.
     * The callback runs last, after the database work.
     */
    suspend fun clearEpisodeFromCache(
        episodeId: Int,
        deleteDownloadedFile: Boolean,
        clearPlaybackState: () -> Unit
    ) {
        if (deleteDownloadedFile) {
            roomRadioDatabase.episodeDao().getProgramById(episodeId)
                ?.let { clearDownloadedEpisodeState(it) }
        }
        roomRadioDatabase.queueDao().deleteEpisodeById(episodeId)
        roomRadioDatabase.clipProgressDao().deleteClip(episodeId)
        clearPlaybackState()
    }

    /**
     * Deletes the file first, then passes only the episode id, so updatePodcastProgram uses its
     * defaults.
     */
    suspend fun clearDownloadedEpisodeState(podcastEntity: RoomEpisodeEntity) {
        AppHelper.deleteFileIfExists(podcastEntity.filePath)
        updatePodcastProgram(podcastEntity.episodeId)
    }

    /**
     * Unlike clearEpisodeFromCache, this keeps the queue and progress rows. The callback runs only
     * when a program row exists.
     */
    suspend fun deleteDownloadedEpisode(
        episodeId: Int,
        deleteDownloadedFile: Boolean,
        clearPlaybackState: () -> Unit
    ) {
        val program = getEpisodeByIdFromDb(episodeId)
        program?.let {
            if (deleteDownloadedFile) {
                AppHelper.deleteFileIfExists(it.filePath)
            }
            updatePodcastProgram(it.episodeId)
            clearPlaybackState()
        }
    }

    /**
     * Clears every downloaded episode of one podcast one at a time, skipping null rows.
     */
    suspend fun deleteDownloadedEpisodes(podcastId: Int) {
        for (podcastEntity in getPodcastListById(podcastId)) {
            podcastEntity?.let { clearDownloadedEpisodeState(it) }
        }
    }

    /**
     * Writes into the podcast DAO only when the queue has no row with the same episode id; a null
     * episode id is looked up as -1.
     */
    suspend fun insertDownloadedClip(
        podcastEpisode: PodcastEpisode,
        podcast: Podcast,
        isDownloadComplete: Boolean = false,
        podcastId: Long = -1
    ) {
        val episodeId = podcastEpisode.episodeId ?: -1
        val queueEpisode = roomRadioDatabase.queueDao().getEpisodeById(episodeId)
        if (queueEpisode == null) {
            val roomEpisode = RoomEpisodeEntity(
                podcastEpisode,
                podcast,
                isDownloadComplete,
                podcastId
            )
            roomRadioDatabase.episodeDao().upsert(roomEpisode)
        }
    }

    /**
     * Either refreshes the last-played time of an existing queue row or inserts a new one, so
     * repeated plays never create duplicates.
     */
    private suspend fun insertPodcastEpisodeToRoomEpisodeEntity(
        podcastEpisode: PodcastEpisode,
        podcast: Podcast?
    ) {
        val roomEpisodeEntity = roomRadioDatabase.queueDao().getEpisodeById(podcastEpisode.episodeId ?: -1)
        if (roomEpisodeEntity != null) {
            val timeNow = dateWrapper.now()
            roomRadioDatabase.queueDao().updateEpisodePosition(roomEpisodeEntity.episodeId, timeNow)
        } else {
            val roomEpisode = RoomEpisodeEntity(podcastEpisode, podcast)
            roomRadioDatabase.queueDao().upsert(roomEpisode)
        }
    }

    private suspend fun insertClipProgress(clipId: Int) {
        val clipProgress = RoomClipProgressEntity(clipId)
        roomRadioDatabase.clipProgressDao().insertIgnore(clipProgress)
    }

    /**
     * Same refresh-or-insert rule as for podcast episodes, keyed by clip id, with -1 used when the
     * id is null.
     */
    private suspend fun insertStationClipToRoomEpisodeEntity(clip: StationClip, station: StationsPayload.Station?) {
        val roomEpisodeEntity = roomRadioDatabase.queueDao().getEpisodeById(clip.id ?: -1)
        if (roomEpisodeEntity != null) {
            val timeNow = dateWrapper.now()
            roomRadioDatabase.queueDao().updateEpisodePosition(roomEpisodeEntity.episodeId, timeNow)
        } else {
            val roomEpisode = RoomEpisodeEntity(clip, station)
            roomRadioDatabase.queueDao().upsert(roomEpisode)
        }
    }

    /**
     * Fetches episodes one podcast at a time. A single failed fetch fails the whole call, and no
     * subscriptions gives an empty success.
     */
    suspend fun getSubscribedPodcastAllEpisodes(podcasts: List<PodcastEntity>)
        : Result<ApiError, List<RoomEpisodeEntity>> {
        val podcastIds = podcasts.map { it.id }
        val episodesList = ArrayList<PodcastEpisode>()
        for (podcastId in podcastIds) {
            val apiPodcastEpisode = getPodcastEpisodesById(podcastId)
            when (apiPodcastEpisode) {
                is Result.Success -> episodesList.addAll(apiPodcastEpisode.value.sortedEpisodes)
                is Result.Failure -> return Result.failure(ApiError.instance)
            }
        }
        return Result.success(getEpisodes(episodesList, podcasts).toList())
    }

    private suspend fun getEpisodes(
        episodesList: List<PodcastEpisode>,
        podcasts: List<PodcastEntity>
    ): List<RoomEpisodeEntity> {
        // Keeps only episodes that name their podcast, then pairs each with the subscribed entity
        // of that id.
        val filteredEpisodesList = episodesList.filter { it.podcastId != null }
        val episodesList2: MutableList<Pair<PodcastEpisode, PodcastEntity?>> = ArrayList()
        for (podcastEpisode in filteredEpisodesList) {
            val podcastId = podcastEpisode.podcastId
            var testPodcastEntity: PodcastEntity? = null
            for (podcastEntity in podcasts) {
                if (podcastEntity.id == podcastId) {
                    testPodcastEntity = podcastEntity
                    break
                }
            }
            episodesList2.add(Pair(podcastEpisode, testPodcastEntity))
        }
        // Episodes whose podcast is not among the subscribed entities are dropped, so second is
        // non-null in the map below.
        val filteredEpisodesList2 = episodesList2.filter { it.second != null }
        val recentEpisodesActual = filteredEpisodesList2.map { (first, second) ->
            createRoomEpisodeWithSavedProgress(first, second!!)
        }

        return recentEpisodesActual
    }

    /**
     * Inserts only episodes whose id is not already queued, so existing rows keep their stored
     * fields. The podcastIds argument is not read.
     */
    suspend fun insertSubscribedPodcastEpisodesListAndGetRecentEpisodes(
        podcastIds: List<Int>,
        episodesRoomList: List<RoomEpisodeEntity>
    ): List<RoomEpisodeEntity> {
        for (roomEpisode in episodesRoomList) {
            val queueEpisode = roomRadioDatabase.queueDao().getEpisodeById(roomEpisode.episodeId)
            if (queueEpisode == null) {
                roomRadioDatabase.queueDao().upsert(roomEpisode)
            }
        }
        return getAllEpisodes()
    }
}
