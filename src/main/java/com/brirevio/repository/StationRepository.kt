/*
 * Live stations for the media session: RepositoryManager picks this repository for items of the
 * LIVE audio type. fetchMetadata looks the station up, resolves its stream through a
 * PlaybackSession (a full URL for partners whose streams the app plays itself, else the Triton
 * mount), and prepares a queue of the stations in the caller's playlist_array with the chosen one
 * current. Skipping moves through that playlist by re-preparing the neighbouring station; live
 * audio has no seek, so seek answers are empty.
 */
package com.brirevio.repository

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.HomeModuleViewMoreQuery
import com.brirevio.PageQuery
import com.brirevio.SearchFeaturedQuery
import com.brirevio.StationDetailsQuery
import com.brirevio.StationsQuery
import com.brirevio.BrirevioApplication
import com.brirevio.api.response.StationsPayload
import com.brirevio.di.OkHttpClientProvider
import com.brirevio.di.ServiceModule
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.GraphQLManager
import com.brirevio.manager.LiveStationMetadataManager
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.playerComponents.interactive.MediaMetadataFactory
import com.brirevio.playerComponents.interactive.MediaSessionCallback
import com.brirevio.playerComponents.interactive.MediaToPrepareModel
import com.brirevio.playerComponents.interactive.PlayerController
import com.brirevio.playerComponents.interactive.QueueItemUpdateModel
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.PlaybackSession
import com.brirevio.registration.AccountRepository
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.util.AdHelper
import com.brirevio.util.extensions.AdFlags
import java.util.concurrent.Callable

open class StationRepository(
    private val context: Context,
    private val graphQLManager: GraphQLManager,
    private val sessionTracker: PlaybackSessionTracker,
    private val appPreferences: AppPreferences,
    private val database: RoomRadioDatabase,
    private val liveMetadata: LiveStationMetadataManager,
    private val analyticsManager: AnalyticsManager,
    private val accountRepository: AccountRepository,
    private val stationSource: StationSource
) : PlayerController {

    private var callback: MediaSessionCallback.PlaybackCallback? = null
    /** Station ids of the current playlist, in order; one id when the caller gave none. */
    private var playlist: List<Int> = emptyList()
    private var playlistIndex = 0
    private var extras: Bundle? = null

    override suspend fun fetchMetadata(mediaId: String, extras: Bundle?): MediaToPrepareModel? {
        val stationId = mediaId.toIntOrNull() ?: return null
        val station = when (val result = stationSource.getStationById(stationId)) {
            is d.b.a.c_2 -> result.c().station
            else -> null
        } ?: return null
        this.extras = extras
        playlist = extras?.getIntegerArrayList("playlist_array")?.takeIf { stationId in it }
            ?: listOf(stationId)
        playlistIndex = playlist.indexOf(stationId)
        val prepared = queueItemFor(station, PlaybackSession(station, extras), extras)
        val queue = playlist.map { id -> if (id == stationId) prepared else placeholderFor(id) }
        return MediaToPrepareModel(queue, prepared, playlistIndex)
    }

    /**
     * The session's stream URL when it resolved one (played by ExoPlayer, flagged as migrated),
     * else the Triton mount (played by the Triton backend).
     */
    private fun queueItemFor(
        station: StationsPayload.Station,
        session: PlaybackSession,
        callerExtras: Bundle?
    ): QueueItem {
        val streamUrl = session.streamUrl
        val itemExtras = Bundle().apply {
            callerExtras?.let { putAll(it) }
            putInt("audio_type", AudioType.LIVE.ordinal)
            putBoolean("IS_AMPERWAVE_MIGRATED", !streamUrl.isNullOrEmpty())
            putString("station_mount", session.audioUrl)
            putString("station_name", station.name)
        }
        val mediaUri = if (!streamUrl.isNullOrEmpty()) streamUrl else session.audioUrl
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(station.stationId.toString())
            .setTitle(station.name)
            .setSubtitle(station.slogan)
            .setIconUri(station.squareLogoLarge?.let { Uri.parse(it) })
            .setMediaUri(mediaUri?.let { Uri.parse(it) })
            .setExtras(itemExtras)
            .build()
        return QueueItem(description, station.stationId?.toLong() ?: 0L)
    }

    private fun placeholderFor(stationId: Int): QueueItem {
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(stationId.toString())
            .setExtras(Bundle().apply { putInt("audio_type", AudioType.LIVE.ordinal) })
            .build()
        return QueueItem(description, stationId.toLong())
    }

    /** Re-prepares the playlist's station at index, wrapping at both ends. */
    private fun reprepareAt(index: Int): MediaAction {
        if (playlist.isEmpty()) return MediaAction.createNoAction()
        val wrapped = ((index % playlist.size) + playlist.size) % playlist.size
        val next = Bundle().apply {
            extras?.let { putAll(it) }
            putInt("audio_type", AudioType.LIVE.ordinal)
            putIntegerArrayList("playlist_array", ArrayList(playlist))
            putInt("playlist_position", wrapped)
        }
        return MediaAction.createReprepare(playlist[wrapped].toString(), next)
    }

    override fun getStateForIndex(index: Int): MediaAction = reprepareAt(index)

    override fun skipToSegment(direction: Int): MediaAction = reprepareAt(direction)

    /** Asked on a transient focus loss: live audio pauses rather than stops. */
    override fun getPreviousState(): MediaAction = MediaAction.createPause()

    override fun handleCommand(operation: MediaSessionCallback.PlaybackCallback) {
        callback = operation
    }

    /** A station that starts playing starts a track: the session asks for the song on air (loadMetadata). */
    override fun executeCommand(
        playbackCommand: PlayerController.PlaybackCommand,
        mediaMetadataCompat: MediaMetadataCompat
    ) {
        if (playbackCommand == PlayerController.PlaybackCommand.PLAY) {
            playlistIndex = playlist.indexOf(
                mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull()
            ).coerceAtLeast(0)
            callback?.onPlayerEvent("track_event")
        }
    }

    /**
     * The station's item with the song on air from the live song service (its title, artist and art); the
     * item's own title and slogan where the service has no song.
     */
    override suspend fun loadMetadata(queueItem: QueueItem?, mediaId: String?, extras: Bundle?): MediaMetadataCompat? {
        val item = queueItem ?: return null
        val stationId = item.description.mediaId?.toIntOrNull() ?: return null
        val event = liveMetadata.getCurrentlyPlayingEventCoroutine(stationId).getOrNull()
        val itemExtras = Bundle().apply {
            item.description.extras?.let { putAll(it) }
            extras?.let { putAll(it) }
        }
        return MediaMetadataFactory().fromCurrentEvent(item, event, itemExtras)
    }

    /** The session's actions as the exclusive stream's: play while stopped or paused, pause while it plays. */
    override fun calculatePosition(
        windowIndex: Int,
        isAd: Boolean,
        adIndex: Int,
        errorTimeUs: Int,
        context: Application
    ): Long? = when (windowIndex) {
        PlaybackStateCompat.STATE_NONE,
        PlaybackStateCompat.STATE_STOPPED,
        PlaybackStateCompat.STATE_PAUSED -> AdFlags.getFullFlags()
        PlaybackStateCompat.STATE_PLAYING,
        PlaybackStateCompat.STATE_BUFFERING -> AdFlags.getPartialFlags()
        else -> null
    }

    override fun prepareQueue(queue: List<QueueItem>, currentIndex: Int): QueueItemUpdateModel? = null

    override suspend fun resolveNextItem(playbackState: PlaybackStateCompat?, queueItem: QueueItem?): QueueItem? =
        queueItem

    override suspend fun replaceItem(queueItem: QueueItem?, mediaId: String?): QueueItem? = queueItem

    override fun seekRelative(position: Long): MediaAction? = null

    override fun seekToTime(time: Long): MediaAction? = null

    override fun setPlaybackEnabled(isPlaybackEnabled: Boolean) {
    }

    override fun setMediaSource(mediaSource: String, metadata: String) {
    }

    override fun selectStation(stationId: Int, callerId: String) {
    }

    override fun prepareNext() {
    }

    override suspend fun addToQueue(queueItem: QueueItem?) {
    }

    /**
     * The recently played stations (the station table, newest first) that the current ad target
     * lets through, as the home page's recents are chosen.
     */
    suspend fun getRecentStations(): List<StationEntity> =
        database.stationDao().findMatching(AdHelper.getAdTargetType())
            .filter { AdHelper.isEligibleItem(it) }

    /** The recents the Auto browser lists as playable items. */
    suspend fun getRecentStationsPlayerMedia(): List<StationEntity> = getRecentStations()

    /** The station of that id from the station service, or null when the call fails. */
    suspend fun getStationDataCoroutine(stationId: Int): StationsPayload.Station? =
        when (val result = stationSource.getStationById(stationId)) {
            is d.b.a.c_2 -> result.c().station
            else -> null
        }

    /** The featured stations of the given markets (the search screen's local stations). */
    suspend fun getStationsByIds(ids: List<Int>): SearchFeaturedQuery.Data? = graphQLManager.fetchSearchFeaturedQueryCoroutine(ids)

    /** A station's details page (schedule, podcasts, playlist, modules), through the GraphQL client's cache. */
    suspend fun getStationDetails(stationId: Int): StationDetailsQuery.Data? = graphQLManager.fetchStationsDetailsQueryCoroutine(stationId)

    suspend fun getStations(ids: List<Int>): StationsQuery.Data? = graphQLManager.fetchStationsQueryCoroutine(ids)

    /** A page module's "view more" page (its stations, clips or playlists), as the module page's presenter reads it. */
    fun getPageById(moduleId: Int): h.b.l_2<HomeModuleViewMoreQuery.Data> =
        h.b.l_2.t(Callable { graphQLManager.fetchShow(moduleId).blockingGet() })

    /** A station playlist's "view more" page (its clips), as the playlist page's presenter reads it. */
    fun loadAudioViewMore(stationId: Int, playlistId: Int): h.b.l_2<PageQuery.AudioViewMoreData> =
        h.b.l_2.t(Callable { graphQLManager.fetchPage(stationId, playlistId).blockingGet() })

    suspend fun getStation(stationId: Int): StationsPayload.Station? = getStationDataCoroutine(stationId)

    /** Stores the station in the recent-stations table, stamped now (newest first). */
    suspend fun saveRecentStation(station: StationsPayload.Station) {
        database.stationDao().upsert(StationEntity(station))
    }

    /** Stores the station of that id as the newest recent station; an unknown id stores nothing. */
    suspend fun markStationPlayed(stationId: Int) {
        getStationDataCoroutine(stationId)?.let { saveRecentStation(it) }
    }

    /**
     * The station's live stream data: the station from the station service with its stream
     * resolved (the partner's URL or the Triton mount), or null when the lookup fails.
     */
    suspend fun getLiveTritonData(stationId: Int): PlaybackSession? =
        getStationDataCoroutine(stationId)?.let { PlaybackSession(it, null) }

    fun setLastPlayedStation(station: StationsPayload.Station) {
        station.stationId?.let { appPreferences.setLastPlayedStation(it) }
    }

    /**
     * A voice search from the media session plays the last played live station (nothing when none
     * was played yet), prepared with the search's extras.
     */
    fun onPlayFromSearch(extras: Bundle?): MediaAction {
        val stationId = appPreferences.getLastPlayedStation()
        if (stationId == -1) return MediaAction.createNoAction()
        val bundle = Bundle().apply {
            extras?.let { putAll(it) }
            putInt("audio_type", AudioType.LIVE.ordinal)
        }
        return MediaAction.createReprepare(stationId.toString(), bundle)
    }

    companion object {
        @Volatile
        private var instance: StationRepository? = null

        /** One repository for the app, built from the application's component. */
        fun getInstance(context: Context): StationRepository =
            instance ?: synchronized(StationRepository::class.java) {
                instance ?: (context.applicationContext as BrirevioApplication).appComponent.let { c ->
                    StationRepository(
                        context.applicationContext, c.graphQLManager(), c.playbackSessionTracker(),
                        c.sharedPrefsManager(), c.roomDatabase(),
                        ServiceModule.companion.provideLiveMetadataManager(
                            OkHttpClientProvider.provideOkHttpClient(), c.sharedPrefsManager()),
                        c.analyticsManager(), c.accountRepository(), c.newStationsRepository()
                    )
                }.also { instance = it }
            }
    }
}
