/*
 * Runs interactive playback for a station as a PlayerController. Schedules become ShowInfo models
 * sorted by start time. The active show's segments are fetched remotely and split into content and
 * ad lists, and a bundle for starting the stream is built from the session and the current show.
 * Playback events drive analytics, progress updates and the playback state. currentShowIndex,
 * currentSegmentIndex, shows and schedules are shared by all these paths, and stopPlayback resets
 * them all; a currentShowIndex of -1 means no show is selected.
 */
package com.brirevio.playerComponents.interactive

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.api.interactive.body.SegmentsBody
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.api.interactive.response.SegmentsResponse
import com.brirevio.analytics.station.PlayerControlsInteractedEvent
import com.brirevio.api.response.Station
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.InteractiveNetworkManager
import com.brirevio.manager.RemoteDataSource
import com.brirevio.model.ShowInfo
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.metadata.RadioMetadata
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.PlaybackSession
import com.brirevio.playerComponents.session.SessionTracker
import player.engine.speed.SpeedControl.PlaybackRate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class InteractiveRepository internal constructor(
    private val audioManager: AudioManager,
    private val mainHandler: Handler,
    private val handler: Handler,
    private val eventDispatcher: AnalyticsManager,
    private val appInfo: AppPreferences.AppInfo,
    private val analytics: SessionTracker
) : PlayerController {

    /**
     * Parent job for coroutine work. stopPlayback cancels it and then creates a new Job, because a
     * cancelled job cannot start new children.
     */
    private lateinit var job: CompletableJob

    private var handler2: Handler? = null

    private var playbackCallback: MediaSessionCallback.PlaybackCallback? = null

    private lateinit var shows: ArrayList<ShowInfo>

    private var endTime2: Date? = null

    private var currentStation: Station? = null

    private var currentPlaying: Boolean? = null

    /**
     * Position inside the current show's segments list; hasAdBefore starts scanning at this index.
     */
    private var currentSegmentIndex = 0

    private var forceRefresh = false

    private var currentMetadata: MediaMetadataCompat? = null

    private var stationId = 0

    /**
     * Shared index into both shows (hasAdBefore) and schedules (buildPlaybackBundle); -1, set by
     * stopPlayback, makes both skip the show lookup.
     */
    private var currentShowIndex = 0

    private lateinit var schedules: ArrayList<SchedulesModel>

    private var lastPausedState: Boolean? = null

    /**
     * Set to -1.0 by stopPlayback as the value meaning no position.
     */
    private var showPosition: Double = 0.toDouble()

    private var lastRefreshDate: Date? = null

    private var lastUpdateTime = 0L

    private var pendingRunnable: Runnable? = null

    private var hasPendingSeek = false

    enum class PlaybackState {
        Live,
        PausedLive,
        NowSegment,
        Interactive;

        /**
         * Compares states by ordinal, which for constants of this one enum gives the same result
         * as ==.
         */
        fun equals(state: PlaybackState) = ordinal == state.ordinal
    }

    companion object {
        private val TAG = InteractiveRepository::class.java.simpleName

        /**
         * Static, so one listener is shared by every instance; buildPlaybackBundle tells it
         * whether the stream should be muted.
         */
        private var streamDataCallback: PlayerStateListener? = null

        /**
         * Stores the listener by way of unregisterCallback, which assigns whatever it receives;
         * calling unregisterCallback(null) clears the listener.
         */
        fun registerCallback(streamDataCallback: PlayerStateListener) {
            unregisterCallback(streamDataCallback)
        }

        fun unregisterCallback(listener: PlayerStateListener?) {
            streamDataCallback = listener
        }
    }

    override fun setQueue(queue: List<MediaSessionCompat.QueueItem>) {
        markItemsAdded(queue)
    }

    override suspend fun resolveNextItem(playbackStateCompat: PlaybackStateCompat?, item: MediaSessionCompat.QueueItem?): MediaSessionCompat.QueueItem? {
        return item
    }

    override fun stopPlayback() {
        super.stopPlayback()
        // Lists are replaced with empty ones rather than left stale, so later lookups by index
        // find no shows or schedules.
        shows = ArrayList()
        schedules = ArrayList()
        forceRefresh = true
        // -1 must be set before the index-based lookups run again; otherwise they would read a
        // show from the cleared lists.
        currentShowIndex = -1
        setSegmentIndex(0)
        showPosition = -1.0
        setState(PlaybackState.Live)
        hasPendingSeek = false
        currentStation = null
        resetSegmentState2()
        // job is lateinit, so it must already be assigned before stopPlayback runs.
        job.cancel()
        job = Job()
    }

    override fun resetPlayer() {
        clearMetadataIfNeeded()
    }

    override fun notifyPlaybackChanged(ignoreMetadata: Boolean, metadata: MediaMetadataCompat?) {
        val item: ShowInfo? = getCurrentItem()
        if (item != null) {
            // Counts one call per current item; for example, a position of 4 becomes 5, and 5 is
            // what setShowAdsTracked receives.
            item.position = item.position + 1
            analytics.setShowAdsTracked(item.position)
        }

        analytics.recordTick()

        // Metadata is stored only when the caller does not ask to ignore it, so an ignored call
        // keeps the earlier metadata.
        if (!ignoreMetadata) {
            currentMetadata = metadata
        }
    }

    // True if any segment from the current one up to the given index is followed by an ad.
    fun hasAdBefore(index: Int): Boolean {
        // No range to scan when the target is at or behind the current segment; for example,
        // current 3 and index 2 give false.
        if (currentSegmentIndex >= index) {
            return false
        }
        val showIndex = currentShowIndex
        if (showIndex != -1) {
            val segments = shows[showIndex].segments
            if (segments != null) {
                // subList's end is exclusive, so index + 1 includes the target. With current 2 and
                // index 4, segments 2, 3 and 4 are checked.
                for (segment in segments.subList(currentSegmentIndex, index + 1)) {
                    if (segment.attributes?.isNextSegmentAd == true) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onPlaybackEvent(playbackEvent: PlayerController.PlaybackEvent, metadata: MediaMetadataCompat) {
        when (playbackEvent) {
            PlayerController.PlaybackEvent.PLAY -> {
                trackPlay()
                startProgressUpdates()
            }
            PlayerController.PlaybackEvent.PAUSE -> {
                trackPause()
                stopProgressUpdates()
            }
            PlayerController.PlaybackEvent.STOP -> {
                analytics.trackPlaybackAction("Stop")
                release()
                stopProgressUpdates()
            }
            else -> analytics.trackInteraction(eventDispatcher, playbackEvent.name)
        }
        // Runs for every event, including the else branch. The controls event is logged only while
        // a station is set, with its label taken from mapEventLabel.
        updatePlaybackState()
        val station = currentStation
        if (station != null) {
            eventDispatcher.logEvent(PlayerControlsInteractedEvent(station, "Interactive", mapEventLabel(playbackEvent.name)))
        }
    }

    private suspend fun parseBundleForRefreshSegments(showList: List<ShowInfo>, bundle: Bundle) {
        if (showList.isEmpty()) return

        val currentStationId = stationId

        val activeIndex = findActiveItemIndex(showList)

        // No active show, or a station id of -1, ends the call before any fetch, and the bundle is
        // not restored either.
        if (activeIndex == -1 || currentStationId == -1) {
            return
        }

        val show = showList[activeIndex]

        // The request dates use UTC with milliseconds and a literal 'Z' suffix.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")

        val startDate = show.startTime
        val endDate = show.endTime

        val list = fetchSegmentsWith(currentStationId, startDate, endDate, format)

        // On a fetch that returns null, the show keeps its old segments, but the bundle is still
        // restored below.
        if (list != null) {
            computeContentSegments(list)
            // segments holds the list with ad segments filtered out, while adSegments keeps the
            // full fetched list.
            show.segments = filterAdSegments(list)
            show.adSegments = list
            saveSegments(show, list as ArrayList<SegmentsModel>)
        }

        restoreShowFromBundle(showList, bundle)
    }

    override fun onSeek(position: Long): MediaAction {
        return seekTo(position.toDouble())
    }

    private suspend fun fetchSegmentsWith(
        id: Int,
        startDate: Date,
        endDate: Date,
        format: SimpleDateFormat
    ): List<SegmentsModel>? {
        // Both bounds of the show's time window are formatted with the caller's UTC format before
        // the request body is built.
        val body: SegmentsBody = InteractiveNetworkManager.buildSegmentsBody(formatDate(format, startDate), formatDate(format, endDate))
        val response: SegmentsResponse? = RemoteDataSource.fetchSegmentsRemote(id, body)
        // Null when the response itself is null; otherwise whatever data the response holds.
        return response?.data
    }

    override fun onMetadata(metadata: RadioMetadata) {
        super.onMetadata(metadata)
    }

    private suspend fun parseInteractiveBundle(list: List<ShowInfo>, bundle: Bundle?) {
        if (bundle != null) {
            // Only the refresh key value triggers a segment fetch. Any other value, including a
            // missing key, goes straight to restoreShowFromBundle. A null bundle does nothing.
            when (bundle.getString("UPDATE_TYPE_KEY")) {
                "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST" -> parseBundleForRefreshSegments(
                        list,
                        bundle
                    )
                else -> restoreShowFromBundle(list, bundle)
            }
        }
    }

    private suspend fun parseSchedulesIntoShowModels(index: Int, list: ArrayList<SchedulesModel>): List<ShowInfo> {
        // Two UTC formats, with and without milliseconds, are passed on so buildQueueItemsFrom can
        // handle either timestamp shape.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        val millisDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        val showModels = ArrayList<ShowInfo>(list.size)

        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        millisDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        for (schedule in list) {
            val show = buildQueueItemsFrom(schedule, index, dateFormat, millisDateFormat)
            // Schedules for which buildQueueItemsFrom returns null are dropped, so the result can
            // be shorter than the input.
            if (show != null) {
                showModels.add(show)
            }
        }

        if (showModels.size > 1) {
            // Sorted by start time in ascending order, so list order matches broadcast order.
            showModels.sortWith(compareBy { it.startTime })
        }

        return showModels
    }

    private fun findUpcomingSegments(list: List<ShowInfo>, show: ShowInfo): Pair<SegmentsModel?, Int?> {
        // indexOf returns -1 for a show that is not in the list, which makes nextIndex 0, the
        // first show.
        val nextIndex = list.indexOf(show) + 1

        val nextShow = list[nextIndex]

        val date = Date()

        // The next show counts only once its start time has passed; a future show gives Pair(null,
        // null).
        if (nextShow.startTime < date) {

            val segments = nextShow.segments

            if (segments != null) {
                // Side effect: the next show becomes the current one, and its first segment is
                // returned with index 0.
                currentShowIndex = nextIndex
                val segmentsModel = segments.first()
                val segmentIndex = 0
                return Pair(segmentsModel, segmentIndex)
            }
        }
        return Pair(null, null)
    }

    private fun hasSegmentsAt(index: Int, list: List<ShowInfo>): Boolean {
        val size = list.size
        var result = false
        // replayable must be exactly true; a null value counts as not replayable, as does a null
        // or empty segments list.
        if (index >= 0 && size > index && list[index].replayable == true) {
            val segments = list[index].segments
            if (segments != null) {
                if (segments.isNotEmpty()) {
                    result = true
                }
            }
        }
        return result
    }

    // Builds the bundle used to start the interactive live stream of a station.
    private fun buildPlaybackBundle(session: PlaybackSession, show: ShowInfo?): Bundle {
        val bundle = Bundle()
        bundle.putString("station_broadcaster", "CBS_RADIO")
        bundle.putString("station_name", session.stationName)
        bundle.putBoolean("is_station_livestream", true)
        bundle.putInt("stream_type", 2)
        bundle.putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
        bundle.putString("playback_speed_update", PlaybackRate.x1_0.displayName)
        // With a valid currentShowIndex, the replay flags come from the matching schedule. A null
        // replayable becomes the string "null" through Kotlin's nullable toString.
        if (currentShowIndex != -1) {
            val size = schedules.size
            val index = currentShowIndex
            if (index >= 0 && size > index) {
                val attributes = schedules[index].attributes
                val scheduleShow = attributes?.show
                val replayable: Boolean? = scheduleShow?.isReplayable
                bundle.putString("REPLAYABLE", replayable.toString())
                bundle.putString("SHOULD_CHECK_REPLAYABLE", java.lang.Boolean.TRUE.toString())
            }
        }
        bundle.putBoolean("item_was_added_to_player", true)
        addAppInfo(appInfo, bundle)
        // A non-empty stream URL takes precedence over the mount. Only when both are missing is
        // the listener told to mute.
        if (session.streamUrl.length > 0) {
            bundle.putString("stream_url", session.streamUrl)
            streamDataCallback?.setMuted(false)
        } else {
            val mount = session.stationMount
            if (mount != null && !mount.isEmpty()) {
                bundle.putString("station_mount", session.stationMount)
                streamDataCallback?.setMuted(false)
            } else {
                streamDataCallback?.setMuted(true)
            }
        }
        // The starting state is always Live, whatever show is passed.
        bundle.putLong("INTERACTIVE_STATE", PlaybackState.Live.ordinal.toLong())
        // A show's values are written after the schedule-based ones, so its REPLAYABLE overwrites
        // the earlier entry.
        if (show != null) {
            val replayable = show.replayable
            bundle.putString("REPLAYABLE", replayable?.toString())
            bundle.putString("SHOULD_CHECK_REPLAYABLE", java.lang.Boolean.TRUE.toString())
            bundle.putString("CURR_SCHEDULE_ID", show.showId)
            val showIdKey = show.startMillis
            // A show without startMillis is sent with 0 as its key.
            bundle.putLong("SHOW_ID_KEY", showIdKey ?: 0L)
        }

        return bundle
    }

    private fun findSegmentAtPosition(list: List<ShowInfo>, index: Int, position: Double): Pair<ShowInfo, SegmentsModel>? {
        val size = list.size
        if (index >= 0 && size > index) {
            val show = list[index]
            val iterable = show.segments
            if (iterable != null) {
                for (item in iterable) {
                    val model: SegmentsModel = item
                    val attributes = model.attributes
                    val segmentStart = attributes?.showPosition ?: -1.0
                    val attributes1 = model.attributes
                    // Duration is multiplied by 1000, and the result is compared against
                    // showPosition on the same scale as position.
                    val durationMs = (attributes1?.duration?.let { it * 1000 } ?: -1.0)
                    val attributes2 = model.attributes
                    val isNow = attributes2?.segmentType == "now"
                    // A "now" segment has no end, so it matches any position from its start onward.
                    val matches = if (isNow) position >= segmentStart else position >= segmentStart && position < segmentStart + durationMs
                    // The first matching segment in list order wins. With start 60000 and duration
                    // 30, positions from 60000 up to but not including 90000 match. Missing
                    // attributes give a start and duration of -1, which a non-now segment can
                    // never match.
                    if (matches) {
                        return Pair(show, model)
                    }
                }
                return null
            }
        }
        return null
    }

    // Determines the correct MediaAction for starting playback based on the bundle.
    private fun resolveStartAction(bundle: Bundle?): MediaAction {
        if (bundle == null) return prepareCurrentShow()

        // The default of -1 fails hasSegmentsAt, so a bundle without CURR_SHOW_INDEX falls back to
        // prepareCurrentShow.
        val showIndex = bundle.getInt("CURR_SHOW_INDEX", -1)
        return if (hasSegmentsAt(showIndex, shows)) {
            analytics.trackInteraction(eventDispatcher, "Other Show Started")
            analytics.setRewindShare("Other Show Started")
            analytics.setSource("player")
            startShowAtIndex(showIndex)
        } else {
            prepareCurrentShow()
        }
    }

    /**
     * Passes the current item's startMillis text and show name to the tracker before the flush;
     * when there is no current item, only the flush happens.
     */
    private fun stopAllTimers() {
        getCurrentItem()?.let {
            analytics.setStationName(it.startMillis.toString())
            analytics.setShowName(it.showName)
        }
        analytics.flush()
    }

}
