/*
 * Prepares and controls playback of exclusive, per-listener stations. fetchMetadata turns a
 * station id into a one-item queue whose stream URL carries the listener's tracking id, plus the
 * last play id and saved playlist offset read from Room. Metadata arriving through updateMetadata
 * is forwarded to the session callback, its play id is stored, and the player position is turned
 * into a playlist offset and saved so a later start can resume there. Skips, likes and dislikes go
 * to the remote data source on a background scope, and a skip response reloads the station with
 * the returned URL. handleCommand must be called first, because notifications, loads and position
 * reads all go through the stored callback and are silently dropped while it is null.
 */
package com.brirevio.playerComponents.exclusive

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.google.android.gms.cast.framework.CastContext
import com.brirevio.R
import com.brirevio.api.exclusive.response.SkipResponse
import com.brirevio.analytics.station.PlayerControlsInteractedEvent
import com.brirevio.analytics.station.SongDislikedEvent
import com.brirevio.analytics.station.SongLikedEvent
import com.brirevio.analytics.station.SongSkippedEvent
import com.brirevio.analytics.station.StationListenStartedEvent
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.model.AppLogging
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.MediaRouteManager
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.manager.RemoteDataSource
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.playerComponents.interactive.MediaMetadataFactory
import com.brirevio.playerComponents.interactive.MediaSessionCallback
import com.brirevio.playerComponents.interactive.MediaToPrepareModel
import com.brirevio.playerComponents.interactive.PlayerController
import com.brirevio.playerComponents.interactive.QueueItemUpdateModel
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.metadata.RadioMetadata
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.RoomExclusiveStationUserEntity
import com.brirevio.repository.room.entity.RoomExclusiveStationUserPlaylistOffsetEntity
import com.brirevio.repository.StationSource
import com.brirevio.util.Reaction
import com.brirevio.util.DefaultValues
import com.brirevio.util.AppConstants.ScreenNames.SCREEN_REF
import com.brirevio.exclusive.ExclusiveNetworkManager
import com.brirevio.util.AppConstants.TuneSources
import com.brirevio.util.extensions.AdFlags
import com.brirevio.util.extensions.appendQuestionMark
import com.brirevio.util.extensions.buildQueryParam
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.toBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * PlayerController for exclusive stations. Queue building, seeking, shuffle and station selection
 * are fixed no-ops or empty results, and many other members defer to the interface defaults; the
 * behaviour specific to this type lives in metadata handling, custom actions, pause/play and skip.
 */
class ExclusiveStationMediaPreparer(
    val applicationContext: Context,
    private val newStationsRepository: StationSource,
    private val analyticsManager: AnalyticsManager,
    private val roomRadioDatabase: RoomRadioDatabase,
    private val tritonListenerTrackerManager: PlaybackSessionTracker,
) : PlayerController {

    /**
     * Set only by handleCommand. Every use is a safe call, so nothing is notified, loaded or
     * measured before it is set.
     */
    private var callback: MediaSessionCallback.PlaybackCallback? = null
    /**
     * Cache for fetchUdid. It is cleared at the start of every playlist URL build, so each prepare
     * reads the tracking id from preferences again.
     */
    private var udid: String? = null
    /**
     * The last metadata received. updateMetadata compares incoming data against this value before
     * replacing it, and stopPlayback clears it.
     */
    var currentMetadata: RadioMetadata? = null
        private set
    private val sessionManager = AppPreferences.getInstance(applicationContext)
    /**
     * Its station field marks the current listen session. Analytics events are only sent while it
     * is non-null.
     */
    private val playbackSession = SessionPlayerComponent()
    /**
     * Both scopes share this Job, so every coroutine launched here is a child of the same parent.
     */
    private val job = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Used for Room writes and remote requests that must not run on the main thread.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.Default + job)

    override fun handleCommand(playbackCallback: MediaSessionCallback.PlaybackCallback) {
        callback = playbackCallback
    }

    /**
     * The offset is saved first, while currentMetadata still describes the outgoing station.
     * Clearing the session station afterwards makes the next getMediaToPrepare treat its station
     * as new and track a listen-start event.
     */
    override fun prepareNext() {
        savePlaybackOffset()
        if (playbackSession.currentEvent == null) {
            playbackSession.eventName = "Other Station Started"
        }

        playbackSession.analytics = analyticsManager
        playbackSession.eventName = null
        playbackSession.isSessionActive = false
        playbackSession.station = null
    }

    override fun getNextState(): MediaAction = super.getNextState()
    /**
     * Going back stops playback instead of moving to an earlier item.
     */
    override fun getPreviousState(): MediaAction = MediaAction.createStop()
    /**
     * Seeking is not supported; both seek methods return an empty action.
     */
    override fun seekRelative(positionMs: Long): MediaAction =
        MediaAction.createNoAction()

    override fun seekToTime(positionMs: Long): MediaAction =
        MediaAction.createNoAction()


    /**
     * Only PLAY has an effect: it starts the session component's playback and ends the tracker
     * session. Every other command is ignored.
     */
    override fun executeCommand(playbackEvent: PlayerController.PlaybackCommand, metadata: MediaMetadataCompat) {
        if (playbackEvent == PlayerController.PlaybackCommand.PLAY) {
            playbackSession.startPlayback()
            tritonListenerTrackerManager.endSession()
        }
    }

    /**
     * The position argument is compared against playback state constants. None, stopped and paused
     * give the full flag set, playing and buffering give the partial set, and any other value
     * gives null. showValue, ea, eb and applicationContext are not read.
     */
    override fun calculatePosition(position: Int, showValue: Boolean, ea: Int,  eb: Int,  applicationContext: Application): Long? {
        return when (position) {
            PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED -> AdFlags.getFullFlags()
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_BUFFERING -> AdFlags.getPartialFlags()
            else -> null
        }
    }

    override suspend fun resolveMetadata(item: QueueItem?): MediaMetadataCompat? {
        return super.resolveMetadata(item)
    }
    override fun updateQueue(queueItem: List<QueueItem>) {
        super.updateQueue(queueItem)
    }
    override fun resetPlayer() {
        super.resetPlayer()
    }

    /**
     * Order matters. notifyMetadataChanged and saveExclusiveStationUserEntity compare against the
     * previous currentMetadata to detect a new item or play id, so they must run before the
     * assignment. The offset is saved afterwards so it uses the new track's timing.
     */
    override fun updateMetadata(metadata: RadioMetadata) {
        AppLogging.log(Log.DEBUG, "Exclusive Stations: onExoMetadataReceived $metadata")
        notifyMetadataChanged(metadata)
        saveExclusiveStationUserEntity(metadata)
        currentMetadata = metadata
        savePlaybackOffset()
    }

    /**
     * A skip reads the ids of the current track. The remote skip is launched only when play id,
     * station id and item id are all non-null, while the skip analytics are sent regardless. The
     * method always returns an empty action; any new stream arrives later through
     * notifySkipResponse.
     */
    override fun getStateForIndex(index: Int): MediaAction =
        currentMetadata.let {
            val playId = it?.playId
            val stationId = it?.stationId
            val itemId = it?.itemId

            requestSessionSkipSynchronously(playId, stationId, itemId)
            sendMetadataEvent()
            sendAnalyticsEvent(DefaultValues.skipEvent())
            MediaAction.createNoAction()
        }

    /**
     * Station selection, shuffle and media source changes are ignored.
     */
    override fun selectStation(stationId: Int, errorMessage: String) {}
    override fun setShuffle(shuffleMode: Boolean) {}
    override fun setMediaSource(controlType: String, source: String) {}

    /**
     * With currentMetadata cleared, a later onPlay finds no station id and loads nothing, and
     * skip, like and dislike have no ids to send.
     */
    override fun stopPlayback() {
        super.stopPlayback()
        currentMetadata = null
    }

    override fun skipBy(n: Long,direction: Int): MediaAction = super.skipBy(n,direction)


    /**
     * Queues are never prepared here; the single-item playlist comes from fetchMetadata.
     */
    override fun prepareQueue(
        queue: List<QueueItem>,
        startIndex: Int,
    ): QueueItemUpdateModel? = null


    override suspend fun addToQueue(item: QueueItem?) {
    }

    /**
     * Every prepare request goes through getMediaToPrepare, which can return null when the station
     * has no stream URL.
     */
    override suspend fun fetchMetadata(
        mediaID: String,
        extras: Bundle?,
    ): MediaToPrepareModel? = getMediaToPrepare(mediaID, extras)

    override suspend fun loadMetadata(item: QueueItem?, selectedMediaId: String?, requireCallback: Bundle? ): MediaMetadataCompat? = super.loadMetadata(item,selectedMediaId, requireCallback )

    override fun notifyPlaybackChanged(isPlaying: Boolean, currentMetadata: MediaMetadataCompat?) = super.notifyPlaybackChanged(isPlaying,currentMetadata)

    override suspend fun getCurrentState(): MediaAction? = super.getCurrentState()
    override fun selectIndex(index: Int, pos: Int): MediaAction = super.selectIndex(index,pos)
    override fun skipToSegment(segmentCount: Int): MediaAction = super.skipToSegment(segmentCount)
    override fun skipToIndex(index: Int): MediaAction = super.skipToIndex(index)
    override fun seekToPosition(seek: Long): MediaAction = super.seekToPosition(seek)
    override fun setPlaybackEnabled(enabled: Boolean) = super.setPlaybackEnabled(enabled)

    override fun setQueue(queue: List<QueueItem>) = super.setQueue(queue)

    /**
     * The given item is returned unchanged, so the next item is whatever the caller passed in.
     */
    override suspend fun resolveNextItem(state: PlaybackStateCompat?, queue: QueueItem?): QueueItem? = queue

    /**
     * Action ids are matched against the same strings registered in getCustomActions, and unknown
     * actions are ignored. The preference request runs in the background and reads currentMetadata
     * when it executes, while the analytics event is sent immediately.
     */
    override fun onCustomAction(action: String, extras: Bundle?, updateState: MediaMetadataCompat?): MediaAction {
        if (action == "LIKE_ACTION") {
            handleSongLikeDislikePreference(Reaction.LIKE)
            sendLikeDislikeEvent(true)
        } else if (action == "DISLIKE_ACTION") {
            handleSongLikeDislikePreference(Reaction.DISLIKE)
            sendLikeDislikeEvent(false)
        }
        return MediaAction.createNoAction()
    }

    /**
     * Each action id also serves as its display name, and both actions use the unselected icons.
     */
    override fun getCustomActions(): List<PlaybackStateCompat.CustomAction> =
        listOf(
            PlaybackStateCompat.CustomAction.Builder(
                "LIKE_ACTION",
                "LIKE_ACTION",
                R.drawable.ic_like_unselected,
            ).build(),
            PlaybackStateCompat.CustomAction.Builder(
                "DISLIKE_ACTION",
                "DISLIKE_ACTION",
                R.drawable.ic_dislike_unselected,
            ).build(),
        )

    /**
     * Reporting the active state behaves exactly like a pause: the offset is saved and a pause
     * analytics event is sent.
     */
    override fun getActiveState(): MediaAction = onPause()

    /**
     * Saving the offset before pausing lets the next fresh playlist URL resume from this point.
     */
    override fun onPause(): MediaAction {
        savePlaybackOffset()
        sendAnalyticsEvent(DefaultValues.pauseEvent())
        return MediaAction.createPause()
    }

    /**
     * Play reloads the station by id rather than resuming the old stream. The extras carry only
     * the exclusive flags and no media URI. Without a current station id nothing is loaded or
     * tracked, but an empty action is still returned.
     */
    override fun onPlay(): MediaAction {
        val stationId = currentMetadata?.stationId
        stationId?.let {
            callback?.handleMediaAction(
                MediaAction.createReprepare(
                    it,
                    withExclusiveFlags(null),
                ),
            )
            sendAnalyticsEvent(DefaultValues.playEvent())
        }

        return MediaAction.createNoAction()
    }

    override suspend fun replaceItem(
        newItem: QueueItem?,
        selectedMediaId: String?,
    ): QueueItem? = null

    /**
     * Resolves a station, builds its stream URL and queue item, and marks the session active.
     * Returns null when the station's first stream entry has no URL.
     */
    private suspend fun getMediaToPrepare(
        selectedMediaId: String,
        requireCallback: Bundle?,
    ): MediaToPrepareModel? {
        // The cast shutdown is launched on the main scope and is not awaited.
        blockChromecast()
        // A media id that is not numeric, such as "abc", is looked up as -1.
        val stationId = selectedMediaId.toIntOrNull() ?: -1
        val response = newStationsRepository.getStationById(stationId).a()
        val station = response?.station
        // Only the URL of the first stream entry is used.
        val smartStreamUrl = station?.stationStream?.firstOrNull()?.url
        if (smartStreamUrl == null) {
            AppLogging.log(
                Log.WARN,
                "Exclusive Stations: getMediaToPrepare() no smartstream url for station $selectedMediaId",
            )
            return null
        }

        // The caller's bundle is copied rather than changed, and the copy gains the exclusive
        // flags and the station name.
        var extras = withStationName(requireCallback, station)
        // The caller's original bundle is passed here, so a media URI key in it selects the skip
        // path.
        val url = getPlaylistUrl(smartStreamUrl, selectedMediaId, requireCallback)
        val queueItem = buildQueueItem(selectedMediaId, station, extras, url)
        playbackSession.isSessionActive = true
        val currentStationId = playbackSession.station?.stationId
        val isSameStation = currentStationId == selectedMediaId.toInt()
        // A listen start is tracked only when there is no session station or it differs from the
        // requested one. For example, with session station 12, preparing "12" again tracks
        // nothing, while preparing "15" replaces the station and tracks an event.
        if (currentStationId == null || !isSameStation) {
            playbackSession.station = station
            // Missing screen and source values fall back to the undetermined value; the module id
            // may stay null.
            val screenName = requireCallback?.getString(SCREEN_REF.sourceNameKey)
                ?: TuneSources.TUNE_REF.undeterminedValue
            val sourceName = requireCallback?.getString("Output Source")
                ?: TuneSources.TUNE_REF.undeterminedValue
            val moduleId = requireCallback?.getString("module_id")

            analyticsManager.trackEvent(
                StationListenStartedEvent(
                    station,
                    screenName,
                    sourceName,
                    true,
                    false,
                    moduleId,
                ),
            )
        }
        // The playlist always holds exactly one item, started at window 0.
        val playlist = mutableListOf(queueItem)
        return MediaToPrepareModel(
            playlist,
            queueItem,
            0,
        )

    }

    private fun withStationName(
        extras: Bundle?,
        station: Station?,
    ): Bundle {
        val updated = withExclusiveFlags(extras)
        putStationName(updated, station)
        return updated
    }

    /**
     * Always returns a new Bundle, copying the input when present. The audio type is stored as an
     * enum ordinal, so it depends on the declaration order of AudioType.
     */
    private fun withExclusiveFlags(extras: Bundle?): Bundle {
        val flagged = if (extras != null) Bundle(extras) else Bundle()
        flagged.putBoolean("IS_EXCLUSIVE", true)
        flagged.putInt("audio_type", AudioType.EXCLUSIVE.ordinal)
        return flagged
    }

    /**
     * When the station or its name is null, the STATION_NAME key is left unset.
     */
    private fun putStationName(
        extras: Bundle,
        station: Station?,
    ) {
        val stationName = station?.name
        if (stationName != null) {
            extras.putString("STATION_NAME", stationName)
        }
    }

    // Exclusive stations may not be cast: disable routing and end any running cast session.
    private fun blockChromecast() {
        mainScope.launchWithLog {
            val router =
                MediaRouteManager.getInstance(applicationContext)
            router.setEnabled(false)

            val castContext =
                CastContext.getSharedInstance(applicationContext)
            castContext.sessionManager.endCurrentSession(true)
        }
    }

    /**
     * Title prefers the bundle's title and then the station name. Subtitle defaults to an empty
     * string. Art prefers the bundle's art URI and then the station's large square logo. The queue
     * id is the description's hash code widened to Long.
     */
    private fun buildQueueItem(
        selectedMediaId: String,
        station: Station?,
        extras: Bundle,
        url: String,
    ): QueueItem {
        val descriptionBuilder =
            MediaDescriptionCompat.Builder()
                .setMediaId(selectedMediaId)
                .setMediaUri(Uri.parse(url))

        val title =
            extras.getString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                null,
            ) ?: station?.name

        val subtitle =
            extras.getString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                "",
            )

        val art =
            extras.getString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                null,
            ) ?: station?.squareLogoLarge.orEmpty()

        val description =
            descriptionBuilder
                .setTitle(title)
                .setSubtitle(subtitle)
                .setIconUri(Uri.parse(art))
                .setExtras(extras)
                .build()

        return QueueItem(description, description.hashCode().toLong())
    }

    /**
     * The cached udid is dropped first. When there is no bundle, or the bundle lacks a media URI
     * key, a fresh URL is built; otherwise the skip path is taken.
     */
    private suspend fun getPlaylistUrl(
        smartStreamUrl: String,
        selectedMediaId: String,
        requireCallback: Bundle?,
    ): String {
        clearUdid()
        return if (requireCallback == null ||
            !requireCallback.containsKey(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        ) {
            completePlaylistUrlWith(smartStreamUrl, selectedMediaId)
        } else {
            getPlaylistUrlForSkip(smartStreamUrl, selectedMediaId, requireCallback)
        }
    }

    private fun clearUdid() {
        udid = null
    }

    /**
     * On a skip, the saved offset for this listener and station is deleted so a later fresh URL
     * does not resume from the old point. The skip-supplied URI is returned; if the key is present
     * but its value is null, a fresh URL is built instead.
     */
    private suspend fun getPlaylistUrlForSkip(
        smartStreamUrl: String,
        selectedMediaId: String,
        requireCallback: Bundle,
    ): String {
        clearPlaylistOffsetEntity(fetchUdid(), selectedMediaId)
        val mediaUri = requireCallback.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        AppLogging.log(
            Log.WARN,
            "Exclusive Stations: getPlaylistUrl() from SKIP=$mediaUri",
        )
        return mediaUri ?: completePlaylistUrlWith(smartStreamUrl, selectedMediaId)
    }

    /**
     * The udid parameter is always included. The play id and playlist offset come from Room and
     * are added only as a pair.
     */
    private suspend fun completePlaylistUrlWith(
        stationStreamUrl: String,
        stationId: String,
    ): String {
        val udid = fetchUdid()
        val udidParam = buildUdidParam(udid)
        val playIdParam = getPlayIdParam(udid)
        val offsetParam = getPlaylistOffsetParam(udid, stationId)
        val queryParams = buildQueryParams(udidParam, playIdParam, offsetParam)
        AppLogging.log(
            Log.DEBUG,
            "Exclusive Stations: completePlaylistUrlWith " +
                "stationStreamUrl=$stationStreamUrl queryParams $queryParams",
        )
        return buildStationUrl(stationStreamUrl, queryParams)
    }

    /**
     * The parameters are joined with "&" after a prefix of the base passed through
     * appendQuestionMark. For example, ["udid=u", "playId=p"] becomes that prefix followed by
     * "udid=u&playId=p".
     */
    private fun buildStationUrl(
        base: String,
        queryParams: List<String>,
    ): String =
        queryParams.joinToString(separator = "&", prefix = base.appendQuestionMark())

    /**
     * The play id and offset are both added or both left out. For example, a stored play id with
     * no usable offset yields only the udid parameter.
     */
    private fun buildQueryParams(
        udidParam: String,
        playIdParam: String?,
        offsetParam: String?,
    ): MutableList<String> {
        val queryParams = mutableListOf(udidParam)
        if (playIdParam != null && offsetParam != null) {
            queryParams.add(playIdParam)
            queryParams.add(offsetParam)
        }
        return queryParams
    }

    /**
     * Reads orCreateTrackingId from preferences only when the cache is empty, and keeps the result
     * for later calls.
     */
    private fun fetchUdid(): String {
        return udid ?: sessionManager.getOrCreateTrackingId().also {
            udid = it
        }
    }

    private fun buildUdidParam(udid: String): String = "udid".buildQueryParam(udid)

    /**
     * Null when no user entity is stored for this udid, which also drops the offset parameter in
     * buildQueryParams.
     */
    private suspend fun getPlayIdParam(udid: String): String? = getPlayId(udid)?.let { "playId".buildQueryParam(it) }

    private suspend fun getPlaylistOffsetParam(
        udid: String,
        stationId: String,
    ): String? {
        val offset = getPlaylistOffset(udid, stationId)
        return offset?.let { "playlistOffset".buildQueryParam(it.toString()) }
    }

    /**
     * Offsets of zero or below become null, so a play starting from the beginning sends neither
     * offset nor play id. For example, 0f gives null and 12.5f gives 12.5f.
     */
    private suspend fun getPlaylistOffset(
        udid: String,
        stationId: String,
    ): Float? {
        val offsetEntity = getPlaylistOffsetEntity(udid, stationId)
        AppLogging.log(
            Log.DEBUG,
            "Exclusive Stations: getPlaylistOffset $offsetEntity",
        )
        val playlistOffset = offsetEntity?.playlistOffset
        return playlistOffset?.takeIf { it > 0 }
    }

    private suspend fun getPlayId(udid: String): String? = getExclusiveStationUserEntity(udid)?.playId

    /**
     * The Room read runs on the IO dispatcher.
     */
    private suspend fun getExclusiveStationUserEntity(udid: String): RoomExclusiveStationUserEntity? =
        withContext(Dispatchers.IO) {
            roomRadioDatabase.feedDao().getUserEntity(udid)
        }

    /**
     * Holds the exclusive flags and five metadata keys. These include METADATA_KEY_MEDIA_URI, the
     * key getPlaylistUrl checks to choose the skip path.
     */
    private fun buildMetadataBundle(
        stationId: String,
        albumArtUrl: String,
        title: String,
        artistName: String,
        mediaUri: String,
    ): Bundle {
        val metadata =
            withExclusiveFlags(null).apply {
                putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                    stationId,
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    albumArtUrl,
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    title,
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                    artistName,
                )
                putString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                    mediaUri,
                )
            }
        return metadata
    }

    /**
     * The string is passed as the event's third argument. Nothing is sent while no session station
     * is set, such as before the first prepare or after prepareNext.
     */
    private fun sendAnalyticsEvent(screenName: String) {
        val session = playbackSession.station ?: return
        analyticsManager.trackEvent(PlayerControlsInteractedEvent(session, "Exclusive", screenName))
    }

    /**
     * Adds NEW_TRACK on top of the exclusive flags, on a copy of the given bundle.
     */
    private fun withNewTrackFlag(
        extras: Bundle?,
        isNewItem: Boolean,
    ): Bundle {
        return withExclusiveFlags(extras).apply {
            putBoolean("NEW_TRACK", isNewItem)
        }
    }

    /**
     * isNewItem is true when the item id differs from the current one, including the first
     * metadata when currentMetadata is null and the new item id is non-null. For example, current
     * "a" and new "b" give true, while "a" and "a" give false. Metadata without a station id is
     * skipped, and no state refresh follows.
     */
    private fun notifyMetadataChanged(metadata: RadioMetadata) {
        val itemId = metadata.itemId
        metadata.stationId?.let { stationId ->
            val isNewItem = currentMetadata?.itemId != itemId
            callback?.onMetadataChanged(
                MediaMetadataFactory.companion.fromStationMetadata(
                    stationId,
                    metadata,
                    withNewTrackFlag(metadata.toBundle(), isNewItem),
                ),
            )
            callback?.refreshPlaybackState()
        }
    }

    /**
     * The string templates turn a missing title or artist into the text "null".
     */
    private fun sendMetadataEvent() {
        val session = playbackSession.station ?: return
        val title = "${currentMetadata?.title}"
        val artist = "${currentMetadata?.artist}"
        val playId = currentMetadata?.playId
        analyticsManager.trackEvent(
            SongSkippedEvent(
                session,
                artist,
                title,
                playId,
            ),
        )
    }

    /**
     * The response handler reads currentMetadata when the reply arrives, which may be a later
     * track than the one skipped.
     */
    private fun requestSessionSkipSynchronously(
        playId: String?,
        stationId: String?,
        itemId: String?,
    ) {
        if (playId != null && stationId != null && itemId != null) {
            synchronized(ExclusiveStationMediaPreparer::class.java.simpleName) {
                backgroundScope.launchWithLog {
                    val skipResponse = ExclusiveNetworkManager.requestSessionSkip(playId, stationId, itemId)
                    notifySkipResponse(skipResponse, currentMetadata)
                }
            }
        }
    }

    /**
     * A reload happens only when the response has a URL and the metadata has a station id. A
     * missing title becomes "No Track Title", and a missing art URL or artist becomes an empty
     * string.
     */
    private fun notifySkipResponse(
        skipResponse: SkipResponse?,
        currentMetadata: RadioMetadata?,
    ) {
        val stationId = currentMetadata?.stationId
        val albumArtUrl = currentMetadata?.albumArtUrl.orEmpty()
        val title = currentMetadata?.title ?: "No Track Title"
        val artistName = currentMetadata?.artist.orEmpty()
        val mediaUri = skipResponse?.url
        if (mediaUri != null && stationId != null) {
            val metadata = buildMetadataBundle(stationId, albumArtUrl, title, artistName, mediaUri)
            callback?.handleMediaAction(
                MediaAction.createReprepare(
                    stationId,
                    metadata,
                ),
            )
        }
    }

    /**
     * Both the like and the dislike event are marked exclusive and carry the current play id,
     * which may be null.
     */
    private fun sendLikeDislikeEvent(isLike: Boolean) {
        val session = playbackSession.station ?: return
        val title = "${currentMetadata?.title}"
        val artist = "${currentMetadata?.artist}"
        val playId = currentMetadata?.playId
        val event =
            if (isLike) {
                SongLikedEvent(
                    session,
                    artist,
                    title,
                    true,
                    playId,
                )
            } else {
                SongDislikedEvent(
                    session,
                    artist,
                    title,
                    true,
                    playId,
                )
            }
        analyticsManager.trackEvent(event)
    }

    /**
     * The ids are read inside the coroutine. A station id that does not parse as Int sends
     * nothing.
     */
    private fun handleSongLikeDislikePreference(value: Reaction) {
        backgroundScope.launchWithLog {
            val playId = currentMetadata?.playId
            val stationId = currentMetadata?.stationId?.toIntOrNull()
            val itemId = currentMetadata?.itemId
            if (playId != null && stationId != null && itemId != null) {
                sendSongPreference(playId, stationId, value, itemId)
            }
        }
    }

    private suspend fun sendSongPreference(
        playId: String,
        stationId: Int,
        value: Reaction,
        itemId: String,
    ) {
        ExclusiveNetworkManager.setSessionPreference(playId, stationId, value.value, itemId)
    }

    /**
     * The entity is written only for a non-null play id that differs from the current one, so
     * repeated metadata for the same play causes no write. The write runs on the background scope.
     */
    private fun saveExclusiveStationUserEntity(metadata: RadioMetadata) {
        val playId = metadata.playId
        if (playId != null && playId != currentMetadata?.playId) {
            backgroundScope.launchWithLog {
                roomRadioDatabase.feedDao()
                    .saveSetting(
                        RoomExclusiveStationUserEntity(
                            fetchUdid(),
                            playId,
                        ),
                    )
            }
        }
    }

    /**
     * The lookup is awaited, but the deletion is launched separately and not awaited.
     */
    private suspend fun clearPlaylistOffsetEntity(
        udid: String,
        stationId: String,
    ) {
        val offsetEntity = getPlaylistOffsetEntity(udid, stationId)
        if (offsetEntity != null) {
            backgroundScope.launchWithLog {
                roomRadioDatabase.playlistDao().deleteOffsetEntity(offsetEntity)
            }
        }
    }

    /**
     * Needs both a player position and current metadata. The millisecond result is stored as
     * seconds: for example, 95000 ms is saved as 95.0f.
     */
    private fun savePlaybackOffset() {
        val position = callback?.position
        val metadata = currentMetadata
        if (position != null && metadata != null) {
            val playlistOffset = calculatePlaylistOffset(position, metadata)
            metadata.stationId?.let { stationId ->
                savePlaylistOffsetEntity(
                    udid = fetchUdid(),
                    stationId = stationId,
                    playlistOffset = playlistOffset.toFloat() / 1000f,
                )
            }
        }
    }

    /**
     * Second-based fields are converted to milliseconds, and a missing field counts as 0. For
     * example, datum start 100 s, track start 90 s, duration 200 s and position 30000 ms give an
     * adjusted value of 30000 + 10000 = 40000, inside [0, 200000], so the offset is 90000 + 40000
     * = 130000 ms. With no duration the adjusted value clamps to 0 and the offset equals the track
     * start.
     */
    private fun calculatePlaylistOffset(
        position: Long,
        metadata: RadioMetadata,
    ): Long {
        val datumStartTime = metadata.datumStartTime?.times(1000)?.toLong() ?: 0L
        val playlistTrackStartTime = metadata.playlistTrackStartTime?.times(1000)?.toLong() ?: 0L
        val duration = metadata.duration?.times(1000)?.toLong() ?: 0L
        val adjustedPosition = (position + (datumStartTime - playlistTrackStartTime))
            .coerceAtLeast(0L)
            .coerceAtMost(duration)
        val playlistOffset = playlistTrackStartTime + adjustedPosition
        AppLogging.log(
            Log.DEBUG,
            "Exclusive Stations: calculatePlaylistOffset adjustedPosition=$adjustedPosition, " +
                "playlistOffset=$playlistOffset, duration=$duration",
        )
        return playlistOffset
    }

    /**
     * The offset is expected in seconds. The write is fire-and-forget on the background scope.
     */
    fun savePlaylistOffsetEntity(
        udid: String,
        stationId: String,
        playlistOffset: Float,
    ) {
        AppLogging.log(
            Log.DEBUG,
            "Exclusive Stations: savePlaylistOffsetEntity udid=$udid, stationId=$stationId, " +
                "playlistOffset=$playlistOffset",
        )
        backgroundScope.launchWithLog {
            roomRadioDatabase.playlistDao()
                .saveOffset(
                    RoomExclusiveStationUserPlaylistOffsetEntity(
                        udid,
                        stationId,
                        playlistOffset,
                    ),
                )
        }
    }

    /**
     * The lookup by listener and station runs on the IO dispatcher and returns null when no offset
     * is stored.
     */
    private suspend fun getPlaylistOffsetEntity(
        udid: String,
        stationId: String,
    ): RoomExclusiveStationUserPlaylistOffsetEntity? =
        withContext(Dispatchers.IO) {
            roomRadioDatabase.playlistDao().getOffsetEntity(udid, stationId)
        }
}
