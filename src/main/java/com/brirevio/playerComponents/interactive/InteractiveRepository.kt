/*
 * Fetches interactive schedule segments for a live show, hands them to handleNewSegments on
 * mainScope, and pushes rebuilt show metadata to the player session; two comparators order shows
 * and schedules by start time.
 *
 * Turns show schedules and their segments into player actions for interactive, replayable radio
 * playback, and keeps the listening analytics for the session in step. Lookup helpers map a
 * wall-clock time, a show id or a show position to a show and segment, and most of them record
 * what they find in the shared index fields currentShowIndex and segmentIndex. Position builders
 * then read those indexes to choose between seeking inside the media source, seeking within the
 * concatenated segments, or showing a pending ad first.
 *
 * Keeps a station's interactive schedule and works out what should play from it: the show and
 * segment lists, which show is on air by the wall clock, and the playback position, metadata and
 * tracking calls that follow. Segment timestamps arrive as ISO-8601 UTC strings and are parsed
 * into Date fields, and "-now" stream segments get a duration measured up to the present. Show
 * selection finds the show whose time window contains now and stores it with a segment index and
 * offset in shared mutable fields, then switches to that segment to produce a MediaAction. Those
 * fields are read by later helpers, so setCurrentShow has to run before switchToSegment and before
 * metadata is rebuilt. Analytics events are sent only when the show's start time differs from the
 * current one.
 *
 * Keeps the playback state of an interactive station stream and turns it into MediaAction results
 * and Bundle payloads for the player. The shows and schedules lists, together with the current
 * show, segment and position fields, are shared state that most helpers read, and many helpers
 * index shows directly, so shows must be set before they run. A result either goes straight back
 * to the caller or, while a media route is active, is parked in pendingResult behind a no-rewind
 * error action until clearPendingResult hands it to the playback callback. Index changes go out
 * through the static StreamDataCallback, and a Handler timer re-fetches schedules shortly after
 * the active show ends.
 *
 * Builds media-session queue items for an interactive radio player from request bundles, tracks
 * which show and segment are current, and produces the bundles and MediaAction values returned to
 * the player. queueFromBundle is the entry point: it chooses a show by id, by start time or by the
 * live fallback, and each route ends in queueLiveItem or queueSegments, which append to the
 * caller's mutable queue. These methods read and write shared properties such as currentShowIndex,
 * currentSegmentIndex, showPosition, playbackState and currentStation, so later bundles and
 * actions depend on which queueing path ran last. Pause tracking uses ensurePauseTimeSet and
 * accumulatePauseTime as a pair.
 *
 * Runs interactive playback for a station as a PlayerController. Schedules become ShowInfo models
 * sorted by start time. The active show's segments are fetched remotely and split into content and
 * ad lists, and a bundle for starting the stream is built from the session and the current show.
 * Playback events drive analytics, progress updates and the playback state. currentShowIndex,
 * currentSegmentIndex, shows and schedules are shared by all these paths, and stopPlayback resets
 * them all; a currentShowIndex of -1 means no show is selected.
 *
 * Acts as the player controller for an interactive, rewindable station stream, turning requests
 * for seeks, skips, index selection, ad breaks and custom actions into MediaAction results. The
 * result chosen depends on the shared playbackState together with shows, schedules,
 * currentShowIndex and currentSegment. When new segments arrive, they are merged into the tracked
 * segment, saved to the database on a background executor, and then trigger a metadata refresh for
 * the current show.
 *
 * Resolves a numeric media id to a station and turns it into a playable queue of shows, while
 * keeping the selected show, the station id and a pending-seek flag between calls. fetchMetadata
 * is the main path: it resets ad and analytics state, looks the station up through stationSource,
 * and builds a PlaybackSession. It then builds or reuses the show list and fills the queue. The
 * bundle builders write update keys such as UPDATE_TYPE_KEY, CURR_SHOW_INDEX and REPLAYABLE into
 * the caller's Bundle.
 *
 * Backs an interactive radio player by turning a station's remote schedules into show queue items
 * with ad segments, then answering media-session requests for metadata, transport actions and
 * allowed action flags. updateInteractiveQueueFor fills the shows, schedules and stationId that
 * the other methods read, together with currentShowIndex. The transport methods branch first on
 * playbackState and then on currentShowIndex. A single listener lives in the companion object and
 * is shared by every instance.
 */
package com.brirevio.playerComponents.interactive

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import com.brirevio.BrirevioApplication
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.model.ShowInfo
import com.brirevio.analytics.station.ShowListenStartedEvent
import com.brirevio.api.response.StationsPayload
import com.brirevio.logging.Logger
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.util.extensions.AdFlags
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import android.media.AudioManager
import android.os.Handler
import com.brirevio.api.triton.TritonTrackerEventModel
import com.brirevio.manager.LocationTracker
import com.brirevio.analytics.station.PlayerControlsInteractedEvent
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.utilities.SettingContentObserver as FocusListener
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.StationSource
import com.brirevio.util.extensions.launchWithLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import android.database.ContentObserver
import android.net.Uri
import android.os.HandlerThread
import android.os.Looper
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.manager.MediaRouteManager
import com.brirevio.playerComponents.session.PlaybackSession
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.brirevio.analytics.station.StationListenStartedEvent
import android.provider.Settings
import com.brirevio.model.VastAdUrl
import java.util.UUID
import kotlin.math.max
import com.brirevio.api.interactive.body.SegmentsBody
import com.brirevio.api.interactive.response.SegmentsResponse
import com.brirevio.manager.InteractiveNetworkManager
import com.brirevio.manager.RemoteDataSource
import com.brirevio.playerComponents.metadata.RadioMetadata
import app.player.BasePlayer.PlaybackRate
import com.brirevio.R
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.repository.room.entity.SegmentEntity
import java.util.ArrayList
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import com.brirevio.util.Result
import com.brirevio.model.ShowInfo as InteractiveShowQueueItem
import com.brirevio.analytics.error.PlayerErrorEvent
import com.brirevio.util.ScheduleTimeUtils
import com.brirevio.util.AppConstants.TuneSources as TrackingParam

/** The listener the older versions registered under this name. */
private typealias StreamDataCallback = PlayerStateListener

class InteractiveRepository(
        private val context: Context,
        private val deviceInfo: LocationTracker,
        private val appInfo: AppPreferences.CachedPreferences,
        private val player: AppPreferences,
        private val database: RoomRadioDatabase,
        private val stationSource: StationSource,
        private val adController: PlaybackSessionTracker,
        private val eventDispatcher: AnalyticsManager
) : PlayerController {

    companion object {
        /**
         * Kept in the companion object, so one listener is shared by every instance of the
         * repository.
         */
        private var streamDataCallback: PlayerStateListener? = null

        @JvmStatic
        fun setCallback(callback: PlayerStateListener) {
            streamDataCallback = callback
        }

        private val TAG = InteractiveRepository::class.java.simpleName

        fun registerCallback(streamDataCallback: PlayerStateListener) {
            setCallback(streamDataCallback)
        }

        fun unregisterCallback(callback: PlayerStateListener) {
            if (streamDataCallback == callback) streamDataCallback = null
        }

        fun registerStreamDataCallback(streamDataCallback: StreamDataCallback) {
            this.streamDataCallback = streamDataCallback
        }
    }

    private val analytics = SessionTracker()

    private var playbackState: PlaybackState = PlaybackState.Live

    private var shows: ArrayList<ShowInfo> = ArrayList()

    private var endTime2: Date? = null

    /**
     * Together with showPosition, holds a seek that consumeSeekPosition applies and then clears.
     */
    private var hasPendingSeek: Boolean = false

    private var segmentIndex = 0

    private var showPosition: Double = 0.0

    /**
     * Written as a side effect by findItemById, findItemContainingTime and addShowIndexToBundle,
     * and read by the builders that take no show index.
     */
    private var currentShowIndex = 0

    /**
     * Flipped by updateAdDisplayedFlag so that an ad start is seen once before the ad controller
     * session is ended.
     */
    private var adWasDisplayed: Boolean = false

    /**
     * Null while not playing; accumulatePlayTime adds the time since this instant to
     * lastUpdateTime, in whole seconds.
     */
    private var playStartTime: Date? = null

    private var lastUpdateTime: Long = 0L

    private var currentMetadata: MediaMetadataCompat? = null

    private var currentPlaying: Boolean? = null

    private var lastPausedState: Boolean? = null

    private var schedules: ArrayList<SchedulesModel> = ArrayList()

    /**
     * Playback states of the interactive player.
     */
    enum class PlaybackState {
        Live, PausedLive, NowSegment, Interactive;


        // An overload and not an override of equals(Any?); since enum constants are unique,
        // comparing ordinals gives the same result as comparing identity.
        fun equals(state: PlaybackState) = (this.ordinal == state.ordinal)
    }

    /**
     * Returns the segment of [segments] that starts at the same time as the segment picked from
     * [showSegments], falling back to the second-to-last segment.
     */
    private fun findMatchingSegment(
        segments: List<SegmentsModel>,
        showSegments: List<SegmentsModel>,
    ): SegmentsModel {
        // Callers must pass at least two segments, because the fallback reads the item at size -
        // 2; with exactly two segments it returns the first one.
        val indexToFind = segments.size - 2
        val adSegment = findFirstAdSegment(showSegments) ?: return segments[indexToFind]

        for (segment in segments) {
            // Both start times must be present and equal, so a segment with no start time never
            // matches, even against an ad segment that also has none.
            if (segment.attributes?.startTime != null && segment.attributes?.startTime == adSegment.attributes?.startTime) {
                return segment
            }
        }
        return segments[indexToFind]
    }

    /**
     * Marks an instant when playback begins so that listening time can be tracked.
     */
    private fun markPlayStart() {
        playStartTime = Date()
    }

    /**
     * Resets the segment index and the stored end time.
     */
    private fun resetSegmentState2() {
        segmentIndex = 0
        endTime2 = null
    }

    /**
     * Returns the nearest index at or before [selectedIndex] whose show is replayable, or -1.
     */
    private fun findLastMarkedIndex(list: List<ShowInfo> = shows, selectedIndex: Int = findActiveItemIndex(list)): Int {
        // Scans backwards, so the closest replayable show wins; selectedIndex must be below
        // list.size. For replayable flags [true, false, null] and selectedIndex 2, it returns 0,
        // because a null flag counts as not replayable.
        for (i in selectedIndex downTo 0) {
            if (list[i].isReplayable == true) {
                return i
            }
        }
        return -1
    }

    /**
     * Adds the time since playback started to the listening time and reports a play interaction
     * unless an ad is displayed.
     */
    private fun accumulatePlayTime() {
        val lastTime = playStartTime
        if (lastTime != null) {
            val application = context as? BrirevioApplication
            // Time is still added below when the context is not a BrirevioApplication or an ad is
            // showing; only the interaction event is skipped.
            if (application != null && !GoogleIMAAdManager.getInstance(application).isAdDisplayed()) {
                analytics.trackInteraction(
                    eventDispatcher,
                    PlayerController.PlaybackCommand.PLAY.name
                )
            }
            // The conversion truncates, so a start at 10:00:00.000 and a call at 10:00:02.900 give
            // 2900 ms and add 2 seconds; abs keeps the total from shrinking if the clock moved
            // backwards.
            lastUpdateTime += abs(TimeUnit.MILLISECONDS.toSeconds(Date().time - lastTime.time))
        }
        // Cleared even when no start was recorded, so a second call without markPlayStart adds
        // nothing.
        playStartTime = null
    }

    /**
     * Clears the current metadata when [hasMetadata] returns true.
     */
    private fun clearMetadataIfNeeded() {
        if (hasMetadata()) currentMetadata = null
    }

    /**
     * Finds the show with the given [showId] and stores its index as the current show index.
     */
    private fun findItemById(showId: Long, list: List<ShowInfo>): ShowInfo? {
        // The first show whose startMillis equals showId wins; currentShowIndex changes only on a
        // hit and stays as it was when null is returned.
        list.forEachIndexed { i, show ->
            if (show.startMillis != null && showId == show.startMillis) {
                currentShowIndex = i
                return show
            }
        }
        return null
    }

    /**
     * Stops the timers, registers the observer again and clears the playback timing.
     */
    private fun resetPlaybackState() {
        stopAllTimers()
        registerSettingsObserver()
        clearPlaybackTiming()
    }

    /**
     * Resets segment progress and the per-show analytics values.
     */
    private fun resetShowState() {
        resetSegmentState2()
        getCurrentItem()?.position = 0
        analytics.setRewindShare(null)
        analytics.setShowName(null)
        analytics.setShowAdsTracked(0)
    }

    /**
     * Finds the show that contains the provided wall-clock time and updates the current index.
     */
    private fun findItemContainingTime(time: Long, list: List<ShowInfo>): ShowInfo? {
        list.forEachIndexed { i, show ->
            val startTime = show.startTime.time
            val endTime = show.endTime.time
            // Intervals are half-open, so a time equal to one show's end time selects the
            // following show that starts at that instant.
            if (startTime <= time && endTime > time) {
                currentShowIndex = i
                return show
            }
        }
        return null
    }

    /**
     * Resets the show state and all analytics session values.
     */
    private fun resetAllPlaybackState() {
        // Clears the per-show values and then the session-wide counters and live flag, a wider
        // reset than resetShowState alone.
        resetShowState()
        analytics.setRewindCount(0)
        analytics.setAdsTracked(false)
        if (analytics.isLive) analytics.setLive(false)
    }

    /**
     * Finds the segment of [show] that is playing at [time] together with its index.
     */
    private fun findSegmentInShow(
        list: List<ShowInfo>,
        show: ShowInfo,
        time: Long,
    ): Pair<SegmentsModel?, Int?> {
        show.segments?.let { segments ->
            checkSegmentsOrdered(segments)
            segments.forEachIndexed { index, segment ->
                val nextIndex = index + 1
                val nextSegment = if (nextIndex < segments.size) segments[nextIndex] else null
                val startTime = segment.attributes?.startTimeDate
                val endTime = segment.attributes?.endTimeDate
                val startNextSegment = nextSegment?.attributes?.startTimeDate

                if (startTime != null && endTime != null) {
                    val segmentStartTime = startTime.time
                    val segmentEndTime = endTime.time
                    val hasMatch = (segmentStartTime <= time && segmentEndTime >= time)
                    val canTransition = startNextSegment != null && segmentEndTime <= time && startNextSegment.time >= time
                    val endOfSegments = nextSegment == null && time > segmentEndTime
                    // canTransition is tested first, so at a boundary, or in a gap before the next
                    // segment starts, the next segment is returned. For example, if segment 0 ends
                    // at 1000, segment 1 starts at 1000 and time is 1000, the result is (segment
                    // 1, 1) even though segment 0 also matches.
                    when {
                        canTransition -> {
                            return Pair(nextSegment, nextIndex)
                        }

                        endOfSegments -> {
                            return findUpcomingSegments(list, show)
                        }

                        hasMatch -> {
                            val seg_type = segment.attributes?.oldSubtype
                            // A break returns (null, null), which callers can tell apart from
                            // (null, 0), the result when nothing matches or the show has no
                            // segments.
                            if (seg_type == "break")
                                return Pair(null, null)
                            else return Pair(segment, index)
                        }
                    }
                }
            }
            return Pair(null, 0)
        }
        return Pair(null, 0)
    }

    /**
     * Applies the segment index stored in [bundle]; -2 selects the last segment of the show.
     */
    private fun restoreSegmentIndex(
        bundle: Bundle,
        list: List<ShowInfo>,
        showIndex: Int,
    ) {
        var index = bundle.getInt("CURR_SEGMENT_INDEX", 0)
        // -2 asks for the last segment: with five segments the index becomes 4, and with null
        // segments it becomes 0. The concrete value is written back so later reads of the bundle
        // see a real index.
        if (index == -2) {
            index = list[showIndex].segments?.size?.minus(1) ?: 0
            bundle.putInt("CURR_SEGMENT_INDEX", index)
        }
        setSegmentIndex(index)
    }

    /**
     * Adds the interactive audio type marker to the metadata bundle.
     */
    private fun tagAsInteractive(metadata: MediaMetadataCompat) {
        // Stores the ordinal of the INTERACTIVE audio type under audio_type, the same key
        // createAdCuepointBundle writes.
        metadata.bundle.putInt(
            "audio_type",
            AudioTypes.AudioType.INTERACTIVE.ordinal
        )
    }

    /**
     * Converts skip previous/next commands into skip-back or skip-forward segment actions.
     */
    private fun mapSkipCommand(action: String): String {
        return when (action) {
            // Matches on the enum's toString, so only the exact command names are mapped; any
            // other string comes back unchanged.
            PlayerController.PlaybackCommand.SKIP_PREV.toString() -> {
                PlayerController.SkipMode.skipBackSegment.toString()
            }

            PlayerController.PlaybackCommand.SKIP_FWD.toString() -> {
                PlayerController.SkipMode.skipForwardSegment.toString()
            }

            else -> action
        }
    }

    /**
     * Builds the position action for the segment playing at [realTimePosition].
     */
    private fun buildPositionFromSegment(
        list: List<ShowInfo>,
        showIndex: Int,
        realTimePosition: Double,
    ): MediaAction {
        val target = findSegmentAtPosition(list, showIndex, realTimePosition)

        if (target != null) {
            val (currentShow, currentSegment) = target
            currentShow.segments?.let { segments ->
                val segmentIndex = segments.indexOf(currentSegment)
                return buildPosition(list, realTimePosition, segmentIndex)

            }
        }
        return MediaAction.createNoAction()
    }

    /**
     * Stores the show index and its replay flags in [bundle] and makes the show current.
     */
    private fun addShowIndexToBundle(
        bundle: Bundle?,
        showIndex: Int,
    ) {

        bundle?.let {
            it.putInt("CURR_SHOW_INDEX", showIndex)
            // Requires schedules to be set and showIndex to be within it; a null isReplayable is
            // stored as the string "null".
            it.putString(
                "REPLAYABLE",
                schedules[showIndex].attributes?.show?.isReplayable.toString()
            )
            it.putString("SHOULD_CHECK_REPLAYABLE", true.toString())
        } ?: Logger.log(
            Log.ERROR, "addIndexesToBundle interactiveBundle null"
        )
        // Set even when the bundle is null and only the error is logged.
        currentShowIndex = showIndex
    }

    /**
     * Switches live playback to paused live and returns [AdFlags.getFlagSilent].
     */
    private fun getLiveTimeAndPause(): Long {
        // Only Live moves to PausedLive; any other state is left as it is, and the same flag is
        // returned either way.
        if (playbackState == PlaybackState.Live) setState(PlaybackState.PausedLive)
        return AdFlags.getFlagSilent()
    }

    /**
     * Seeks directly inside the last segment of a show; other segments go through
     * [buildPositionFromSegment].
     */
    private fun buildPositionForSegment(
        list: List<ShowInfo>,
        showIndex: Int,
        realTimePosition: Double,
    ): MediaAction {
        val target = findSegmentAtPosition(list, showIndex, realTimePosition)

        if (target != null) {
            val (currentShow, currentSegment) = target
            currentShow.segments?.let { segments ->
                val currentSegmentIndex = segments.indexOf(currentSegment)

                val action = if (currentShow.segments?.lastIndex == currentSegmentIndex) {
                    // Subtract the segment's recorded show position from the real time position to calculate the seek position
                    val position: Long =
                        (realTimePosition - (currentSegment.attributes?.showPosition ?: 0.0)).toLong()
                    MediaAction.createSeekToMediaSource(position)

                } else buildPositionFromSegment(list, showIndex, realTimePosition)

                return action
            }
        }
        return MediaAction.createNoAction()

    }

    /**
     * Marks the action's extras with the now-segment state when [segmentIndex] is the last
     * segment of the show.
     */
    private fun markNowSegmentState(
        list: List<ShowInfo>,
        segmentIndex: Int,
        showIndex: Int,
        mediaAction: MediaAction,
    ) {
        list[showIndex].segments?.let { segments ->
            if (segmentIndex == segments.lastIndex) {
                mediaAction.extras.putInt(
                    "INTERACTIVE_STATE",
                    PlaybackState.NowSegment.ordinal
                )
            }
        }
    }

    /**
     * Returns the time value for the current show, which differs for shows that are not replayable.
     */
    private fun getPositionTime(): Long {
        val size = shows.size
        val item =
            if (currentShowIndex in 0 until size) shows[currentShowIndex] else null
        // Only an explicit false returns the non-replayable flag; a null isReplayable counts as
        // replayable.
        return if (item?.isReplayable == false) AdFlags.nonReplayableFlag else AdFlags.replayableFlag
    }

    /**
     * Builds the action for [realTimePosition] in the current show, showing a pending ad first
     * when one lies ahead.
     */
    private fun buildNextPosition(
        list: List<ShowInfo>,
        realTimePosition: Double,
    ): MediaAction {
        val target = findSegmentAtPosition(list, currentShowIndex, realTimePosition)

        if (target != null) {
            val (currentShow, currentSegment) = target
            val segmentIndex = currentShow.segments?.indexOf(currentSegment) ?: -1
            val activeShowIndex = findActiveItemIndex(list)
            val mediaAction =
                when {
                    // buildPosition is used only when the segment is the last of the show and that
                    // show is the active one; every other case seeks within the concatenated
                    // segments at the raw position.
                    currentShow.segments?.lastIndex == segmentIndex && activeShowIndex == list.indexOf(
                        currentShow
                    ) -> buildPosition(list, realTimePosition, segmentIndex)

                    else -> MediaAction.createSeekWithinConcat(realTimePosition.toLong(), segmentIndex)
                }

            val isAdPresent = hasAdBefore(segmentIndex)
            // Records the resolved segment as current before returning, even when an ad is shown
            // first.
            setSegmentIndex(segmentIndex)

            return if (isAdPresent) {
                // The built action is wrapped rather than dropped, so it can run after the ad.
                MediaAction.createDisplayAdWithPending(mediaAction)
            } else mediaAction
        } else return buildDefaultPosition()
    }

    /**
     * Copies the segment's show position and duration into the queue item's extras.
     */
    private fun putShowPositionExtras(
        item: MediaSessionCompat.QueueItem,
        segmentAttr: SegmentsModel.SegmentsAttributes?,
    ) {
        item.description.extras?.let { bundle ->
            val showPositionValue = segmentAttr?.showPosition?.toLong() ?: 0L
            bundle.putLong(
                "SHOW_POSITION_KEY",
                showPositionValue
            )
            val currentDuration = segmentAttr?.duration?.toLong() ?: 0L
            bundle.putLong("INTERACTIVE_DURATION", currentDuration)
        }
    }

    /**
     * Creates a bundle that supplies ad metadata for an interactive cuepoint.
     */
    private fun createAdCuepointBundle(): Bundle {
        return Bundle().apply {
            putInt(
                "audio_type",
                AudioTypes.AudioType.INTERACTIVE.ordinal
            )
            // An ad cuepoint never points at a show, so the show index is always -1 here.
            putInt("CURR_SHOW_INDEX", -1)
            if (currentShowIndex != -1) {
                // The replay keys are added only when currentShowIndex is a valid schedules index;
                // otherwise the bundle carries just the ad markers.
                if (currentShowIndex in 0 until schedules.size) {
                    putString(
                        "REPLAYABLE",
                        schedules[currentShowIndex].attributes?.show?.isReplayable.toString()
                    )
                    putString("SHOULD_CHECK_REPLAYABLE", true.toString())
                }
            }
            putInt("HAS_AD", 1)
            putString("UPDATE_TYPE_KEY", "UPDATE_TYPE_AD_CUEPOINT")
        }
    }

    /**
     * Seeks to the stored show position within its segment and clears the pending seek.
     */
    private fun consumeSeekPosition(): MediaAction {
        val target = findSegmentAtPosition(shows, currentShowIndex, showPosition)

        if (target != null) {
            val (_, currentSegment) = target
            val realTimePosition =
                showPosition - (currentSegment.attributes?.showPosition
                    ?: 0.0)
            val action = MediaAction.createSeekToMediaSource(realTimePosition.toLong())
            // The pending seek is cleared only on success; when no segment is found,
            // hasPendingSeek and showPosition are kept.
            hasPendingSeek = false
            showPosition = 0.0
            return action
        } else return MediaAction.createNoAction()
    }

    /**
     * Reports a show listen started event for [show] on [station].
     */
    private fun trackShowListenStarted(
        station: StationsPayload.Station?,
        show: ShowInfo?,
        bundle: Bundle?,
        session: SessionTracker?,
    ) {
        if (station == null || show == null) return

        // True only when the value is non-blank and parses as true; String.toBoolean ignores case,
        // so "TRUE" also counts and any other text is false.
        val rewindShare = !bundle?.getString("REWIND_SHARE").isNullOrBlank() &&
                bundle?.getString("REWIND_SHARE")?.toBoolean() ?: false

        eventDispatcher.trackEvent(
            ShowListenStartedEvent(
                show.startMillis.toString(),
                show.showName.orEmpty(),
                station,
                bundle?.getString("source") ?: session?.stationName.orEmpty(),
                bundle?.getString("Output Source") ?: session?.sessionTitle.orEmpty(),
                rewindShare,
                bundle.isLiveBundle(),
                bundle?.getString("module_id"),
            )
        )
    }

    /**
     * Stores the show position inside the queue item extras.
     */
    private fun putShowPosition(item: MediaSessionCompat.QueueItem, position: Long?) {
        item.description.extras?.let { bundle ->
            bundle.putLong(
                "SHOW_POSITION_KEY",
                position ?: 0L
            )
        }
    }

    /**
     * Builds the bundle used when refreshing the schedules for the show at [showIndex].
     */
    private fun createRefreshBundle(showIndex: Int): Bundle {
        val bundle = createBaseBundle()
        val activeShowIndex = findActiveItemIndex()
        bundle.putString(
            "UPDATE_TYPE_KEY",
            "UPDATE_TYPE_REFRESH_SCHEDULES"
        )
        bundle.putInt("CURRENT_SHOW_KEY", showIndex)
        bundle.putInt("CURR_SHOW_INDEX", showIndex)
        bundle.putInt(
            "IS_LIVE_KEY",
            if (playbackState == PlaybackState.Live) 1 else 0
        )
        // 1 when the requested show is the active one, so a past show refreshed during live
        // playback is marked as not live.
        bundle.putInt(
            "IS_A_LIVE_SHOW_KEY",
            if (activeShowIndex != showIndex) 0 else 1
        )

        return bundle
    }

    /**
     * Determines the correct media action to run when a caller requests a specific show index.
     */
    private fun resolvePosition(index: Int): MediaAction {
        // For an invalid index, the end position is used when the current show index is still
        // within shows, and the start position otherwise.
        return if (index.isIndexInvalid()) {
            if (currentShowIndex.isIndexInRange(shows.size)) buildEndPosition() else buildStartPosition()
        } else buildFallbackPosition()
    }

    /**
     * Applies source, rewind share and new-show values from [bundle] to the analytics session.
     */
    private fun applyUpdateBundle(bundle: Bundle?) {
        bundle?.let {
            analytics.setStationName(it.getString("source", null))
            analytics.setSessionTitle(it.getString("Output Source", null))
            val rewindShareFlag = it.getString("REWIND_SHARE")
            if (!rewindShareFlag.isNullOrBlank()) {
                // A non-blank REWIND_SHARE value sets the live flag; a missing or blank value
                // leaves it unchanged.
                analytics.setLive(rewindShareFlag.toBoolean())
            }

            val updateType = it.get("UPDATE_TYPE_KEY")

            if (updateType == "UPDATE_TYPE_NEW_SHOW" || it.getBoolean("WILL_SEND_SHOW_SUMMARY", false)) {
                clearShowMetadata()

                // Fills in a default rewind share and station name only when none was set, so a
                // share value from the caller is kept.
                if (analytics.rewindShare == null){
                    analytics.setRewindShare("Other Show Started")
                    analytics.setStationName("player")
                }

                // Runs before resetShowState, which sets the rewind share and show name back to
                // null just after.
                analytics.trackShowStart(eventDispatcher)
                resetShowState()
            }
        }
    }

    /**
     * Adds the ad targeting parameters, including the user's gender and age, to [bundle].
     */
    private fun addTargetingParams(
        cachedPreferences: AppPreferences.CachedPreferences?,
        bundle: Bundle,
    ) {
        val map = HashMap<String, String>().apply {
            put("SRC", "EXAMPLE")
            put("DIST", "EXAMPLE")
            put("TGT", "exampleAndroid")
            put(
                "Gender",
                cachedPreferences?.getGender() ?: ""
            )
            put("Age", "${cachedPreferences?.getAge()}")
        }
        // HashMap is Serializable, so the map can be stored in the bundle as one value.
        bundle.putSerializable("targeting_params", map)
        bundle.putBoolean("targeting_location_tracking_enabled", true)
    }

    /**
     * Computes the show and real-time positions of the segments and returns only the segments
     * of the content subtype.
     */
    private fun computeContentSegments(segments: List<SegmentsModel>): List<SegmentsModel> {
        var oldSegment: SegmentsModel? = null
        var showPosition = 0.0
        var realTimePosition = 0.0

        segments.forEach { newSegment ->
            newSegment.attributes?.let { attributes ->
                if (attributes.duration == null) {
                    // A segment with no duration is first passed to applyNowSegment with the
                    // segment before it, before its duration is read below.
                    applyNowSegment(newSegment, oldSegment)
                }

                // Positions are written into the input segments' attributes, scaled by 1000. With
                // content 30, ad 15 and content 20, the first content segment gets 0 and 0, and
                // the second gets a show position of 30000 and a real-time position of 45000.
                if (attributes.subtype == "content") {
                    attributes.showPosition = showPosition * 1000
                    attributes.realTimePosition = realTimePosition * 1000
                    attributes.duration?.let { showPosition += it }
                }

                // Every segment with a duration moves the real-time position forward, while the
                // show position counts content segments only.
                attributes.duration?.let { realTimePosition += it }
            }
            oldSegment = newSegment
        }
        // Returns a new filtered list, but the position values set above stay on every segment
        // passed in.
        return segments.filter { it.attributes?.subtype == "content" }
    }

    /**
     * Sets [adWasDisplayed] when an ad has just started showing; otherwise ends the ad
     * controller's session and clears the flag.
     */
    private fun updateAdDisplayedFlag() {
        (context as? Application)?.let { application ->
            adWasDisplayed = if (GoogleIMAAdManager.getInstance(application).isAdDisplayed() && !adWasDisplayed) {
                true
            } else {
                // Also runs whenever no ad is displayed, so endSession can be called many times
                // while the flag stays false.
                adController.endSession()
                false
            }
        }
    }

    /**
     * Compared against -1 in resetIfShowChanged and against incoming station ids in
     * sendStreamUpdate.
     */
    var stationId: Int = 0

    // region <fields>
    var currentStation: StationsPayload.Station? = null

    private var playbackCallback: MediaSessionCallback.PlaybackCallback? = null

    private var lastRefreshDate: Date? = null

    private val audioManager: AudioManager

    private val focusListener: FocusListener

    private val mainHandler: Handler

    /**
     * Fills in the start and end dates of the segments.
     * Returns true if any segment has a negative duration or could not be parsed.
     */
    private fun checkSegmentsOrdered(segments: List<SegmentsModel>?): Boolean {
        var segmentError = false
        if(segments!=null) {
            val isoSDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            val currentTime = GregorianCalendar()
            currentTime.timeZone = Calendar.getInstance().timeZone
            isoSDF.timeZone = TimeZone.getTimeZone("UTC")
            var startTime: Date
            var endTime: Date
            var segmentStartTime: Long
            var segmentEndTime: Long
            for (segment in segments) {
                try {
                    // A null or malformed startTime makes parse throw; the catch flags the list
                    // and the loop moves on to the next segment.
                    startTime = isoSDF.parse(segment.attributes?.startTime)
                    segmentStartTime = startTime.time
                    // A segment without an end time is treated as ending at the moment of parsing.
                    endTime = if (segment.attributes?.endTime == null) Date() else isoSDF.parse(segment.attributes?.endTime)
                    segmentEndTime = endTime.time
                    // Routing through the local-zone calendar leaves the instant unchanged;
                    // startTimeDate and endTimeDate hold the same moments that were parsed.
                    currentTime.time = Date(segmentStartTime)
                    segment.attributes?.startTimeDate = currentTime.time
                    currentTime.time = Date(segmentEndTime)
                    segment.attributes?.endTimeDate = currentTime.time
                    if (segment.attributes?.duration ?: 0.0 < 0) {
                        segmentError = true
                        continue
                    }
                } catch (e: Exception) {
                    segmentError = true
                }
            }
        }
        return segmentError
    }

    private fun applyNowSegment(segment: SegmentsModel, previousSegment: SegmentsModel?) {
        try {
            // The regex matches any stream URL that contains "-now", wherever it appears.
            if (segment.attributes?.streamUrl?.contains("[.]*-now[.]*".toRegex()) == true) {
                // The original subtype is kept in oldSubtype; relabelling as content with
                // segmentType "now" lets filterContentSegments and markBreaksAndFilterContent keep
                // the segment.
                segment.attributes?.oldSubtype = segment.attributes?.subtype
                segment.attributes?.subtype = "content"
                segment.attributes?.segmentType = "now"
                val nowSegmentDate = Date()
                val locale = Locale.getDefault()
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val startTime = formatter.parse(segment.attributes?.startTime ?: "")
                val currentTime = GregorianCalendar()
                currentTime.timeZone = Calendar.getInstance().timeZone
                currentTime.time = Date(startTime.time)
                segment.attributes?.startTimeDate = currentTime.time

                // Seconds from the segment start to now, less 15: a start at 10:00:00 read at
                // 10:05:00 gives 300 - 15 = 285.
                var duration = TimeUnit.MILLISECONDS.toSeconds((nowSegmentDate.time - currentTime.time.time)).toDouble() - 15
                // This fallback applies when the start is less than 15 s ago or lies in the
                // future, for example a previous end at 10:04:00 at 10:05:00 gives 60 - 15 = 45;
                // with no previous segment the duration is 0.0.
                if (duration < 0) {
                    // Find the previous segment's end time and compute the duration from that.
                    duration = previousSegment?.attributes?.endTimeDate?.let { TimeUnit.MILLISECONDS.toSeconds((nowSegmentDate.time - it.time)).toDouble() - 15 } ?: 0.0
                }
                segment.attributes?.duration = duration
            }
        } catch (e: ParseException) {
            // unable to parse the start time, figure out the duration from the previous segment's end time until now
            previousSegment?.attributes?.endTimeDate?.let { segment.attributes?.duration = TimeUnit.MILLISECONDS.toSeconds((Date().time - it.time)).toDouble() }
        }
    }

    /**
     * Builds a new list instead of filtering in place; null input gives an empty list.
     */
    private fun filterContentSegments(list: List<SegmentsModel>?) : List<SegmentsModel> {
        if (list == null)
            return ArrayList()

        val newList = ArrayList<SegmentsModel>()
        for(segment in list) {
            if (segment.attributes?.subtype == "content")
                newList.add(segment)
        }
        return newList
    }

    /**
     * Always restarts at offset 0.0 of the given segment, which defaults to the first.
     */
    private fun beginUpdate(position: Int, seg: Int = 0, description: String = "UPDATE_TYPE_NEW_SHOW"): MediaAction {
        setCurrentShow(position, seg, 0.0)
        return selectSegment(position, seg, description)
    }

    /**
     * Returns the first show with startTime <= now <= customActions, with both bounds inclusive,
     * so when windows overlap the earlier list entry wins; returns -1 when none matches.
     */
    private fun findActiveItemIndex(items: List<ShowInfo> = shows): Int {
        var index = 0
        val now = Date()
        for (item in items) {
            val startDate = item.startTime
            val endDate = item.endTime
            if (now >= startDate && now <= endDate) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Bundle.getString falls back to its default only when the key is absent or null, so the
     * slogan is used only when no artist key exists.
     */
    private fun buildAdMetadata(ad: Bundle?): MediaMetadataCompat? {
        if (ad == null) {
            return null
        }

        // Can either be null or an empty, non-null string.
        val adTitleOrNull: String? = ad.getString("track_artist_name", currentStation?.slogan)
        // The cover is taken from track_cover_url, then legacy_ad_image_url, then the station's
        // large square logo.
        val adCoverUrl: String = ad.getString("track_cover_url", ad.getString("legacy_ad_image_url", currentStation?.squareLogoLarge)) ?: ""
        // A key that is present but empty also falls back to the station logo.
        val adImageUrl: String = if (adCoverUrl.isEmpty()) {
            currentStation?.squareLogoLarge.orEmpty()
        } else {
            adCoverUrl
        }

        val advertisement = MediaMetadataFactory.companion.forTitle(
            stationId,
            "Advertisement",
            adTitleOrNull,
            adImageUrl,
            AudioTypes.AudioType.INTERACTIVE.ordinal,
            createStatusBundle()
        )
        return advertisement
    }

    /**
     * Reads the outgoing show from currentShowIndex, so call it before currentShowIndex moves to
     * showIndex.
     */
    private fun returnToLive(showIndex: Int, showList: List<ShowInfo>, ad: Bundle?) {

        val old = showList.getOrNull(currentShowIndex)
        val new = showList.getOrNull(showIndex)

        analytics.rewindShare = "Back To Live"
        if (analytics.playerName == null)
            analytics.playerName = "player"

        // Without a current station, neither the controls event nor the show event is sent.
        currentStation?.let {
            eventDispatcher.trackEvent(PlayerControlsInteractedEvent(it, "Interactive", mapSkipCommand("goToLive")))

            if (old?.startMillis != new?.startMillis) {
                trackShowListenStarted(it, new, ad, analytics)
            }
        }
    }

    /**
     * Returns null when no show is active or the stored index is past the end of shows.
     */
    private fun buildCurrentMetadata(): MediaMetadataCompat? {
        if (currentShowIndex != -1 && currentShowIndex < shows.size) {
            val metadata = MediaMetadataFactory.companion.fromQueueItem(createLiveQueueItem(stationId.toString(), shows[currentShowIndex]))
            tagAsInteractive(metadata)
            return metadata
        }
        return null
    }

    /**
     * Create a position action for the currently active show.
     *
     * @param list      The complete list of shows.
     * @param position  The position to start in the current show.
     * @param segmentIx The segment index to start in the current show.
     */
    private fun buildPosition(list: List<ShowInfo>, position: Double, segmentIx: Int): MediaAction {
        val items = list
        val segment = segmentIx

        // The show is chosen by the clock, not by the caller; if nothing is on air the state stays
        // as it was and noChange is returned.
        val newIdx = findActiveItemIndex(items)
        val count = items.size
        if (newIdx < 0 || count <= newIdx) {
            return MediaAction.createNoAction()
        }
        // The state is stored first so switchToSegment and the queue update see the new show; both
        // receive the same action.
        setCurrentShow(newIdx, segment, position)
        val a1 = selectSegment(newIdx, segment, "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST")
        markNowSegmentState(items, segment, newIdx, a1)
        return a1
    }

    /**
     * Three paths: the ad flag is still set, live or playing, which ends the session, or paused
     * interactive, which restarts tracking for the station.
     */
    private fun clearPlaybackTiming() {
        if (!adWasDisplayed) {
            if (playbackState.equals(PlaybackState.Live) || currentPlaying != false) {
                stopTracking()
            } else {
                // Signed-out listeners report an empty tracking id.
                val tritonId = if (player.isSignedIn()) {
                    player.getTrackingId()
                } else {
                    ""
                }
                // The schedule tag includes the schedule id and startTimeNoSeconds only when
                // currentShowIndex is valid for schedules and the id is non-null; otherwise the
                // bare prefix is sent.
                currentStation?.tritonId?.let { stationTritonId ->
                    val trackingModel = TritonTrackerEventModel(
                        stationTritonId.toInt().toString(),
                        tritonId,
                        "sampleAppAndroid",
                        appInfo.getYearOfBirth(),
                        appInfo.getGender(), appInfo.getZipcode().toString(), "ACME-tsr",
                        "sampleappandroidtritonmobilesdk_android",
                        if (currentShowIndex != -1 && schedules.size > currentShowIndex && currentShowIndex >= 0 && schedules[currentShowIndex].id != null) "ACME-" + schedules[currentShowIndex].id + "-" + schedules[currentShowIndex].attributes?.startTimeNoSeconds else "ACME",
                        playbackSpeed = player.getPlaybackSpeed().playbackSpeedFactor,
                        lat = deviceInfo.latitude,
                        lon = deviceInfo.longitude
                    )
                    adController.onStationChanged(
                        trackingModel,
                        stationId.toString()
                    )
                }
            }
        } else { // reset google ad status
            // The flag is cleared only once the IMA manager reports no ad on screen, so tracking
            // stays skipped while an ad is showing.
            if(context is BrirevioApplication && !GoogleIMAAdManager.getInstance(context as BrirevioApplication).isAdDisplayed()) adWasDisplayed = false
        }


    }

    private fun clearShowMetadata() {
        // Pause time is accumulated before elapsedSeconds is overwritten with segmentIndex.
        accumulatePauseTime()
        analytics.elapsedSeconds = segmentIndex
    }

    // Runs the update of the current show in a coroutine.
    private fun launchShowSync() {
        // The show is read on the calling thread before launch, so a later change of
        // currentShowIndex does not change which show gets refreshed.
        val count = shows.size
        if (currentShowIndex >= 0 && count > currentShowIndex) {
            // SimpleDateFormat is not thread-safe, so each coroutine gets its own instance.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val show = shows[currentShowIndex]
            launchWithLog(getBackgroundScope()) {
                refreshSegmentsForLiveShow(show, dateFormat)
            }
        }
    }

    /**
     * One below the last placeholder index: a placeholder at 4 gives 3, and no placeholder gives
     * -1 - 1 = -2.
     */
    private fun findPreviousAdIndex(listIndex: Int): Int {
        return findLastAdIndex(listIndex) - 1
    }

    // Returns the first segment of [segments] that starts after the first "now" segment of [placeholderSegments].
    private fun findSegmentAfterPlaceholder(segments: List<SegmentsModel>, placeholderSegments: List<SegmentsModel>?): SegmentsModel? {
        val placeholder = findFirstAdSegment(placeholderSegments)
        if (placeholder != null) {
            for (segment in segments) {
                val startTimeDate = segment.attributes?.startTimeDate
                // Strictly later starts only; segments without a parsed start date are skipped.
                if (startTimeDate != null && startTimeDate.compareTo(placeholder.attributes?.startTimeDate) > 0) {
                    return segment
                }
            }
        }
        return null
    }

    // Flags segments that are followed by a break, then keeps only content and "now" segments.
    private fun markBreaksAndFilterContent(segments: List<SegmentsModel>?): List<SegmentsModel>? {
        // Flags are set before filtering because the break segments are removed by the filter. The
        // last segment is never flagged, and the flags change the input objects in place.
        segments?.forEachIndexed { index, segment ->
            if (index + 1 < segments.size && segments[index + 1].attributes?.subtype == "break") {
                segment.attributes?.isNextSegmentAd = true
            }
        }
        // Null input gives null; "now" segments are kept whatever their subtype.
        return segments?.filter { it.attributes?.subtype == "content" || it.attributes?.segmentType == "now" }
    }

    /**
     * Returns the first placeholder in list order, or null for a null list or when there is none.
     */
    private fun findFirstAdSegment(segmentList: List<SegmentsModel>?): SegmentsModel? {
        segmentList?.let {
            for (segment in segmentList)
                if (isNowPlaceholder(segment.attributes?.streamUrl)) {
                    return segment
                }

        }
        return null
    }

    /**
     * Scans backward so the last placeholder wins; -1 for an out-of-range show, a null segment
     * list, or no placeholder.
     */
    private fun findLastAdIndex(listIndex: Int = findActiveItemIndex()): Int {
        return if (listIndex in 0 until shows.size) {
            val segmentList: List<SegmentsModel>? = shows[listIndex].segments
            segmentList?.let {
                for (lastIndex in segmentList.lastIndex downTo 0) {
                    if (isNowPlaceholder(segmentList[lastIndex].attributes?.streamUrl)) {
                        return lastIndex
                    }
                }
            }
            -1
        } else {
            -1
        }
    }

    /**
     * Looks for the first replayable show from newIdx up to the on-air show, inclusive; for
     * example newIdx 2, on-air 5 and show 3 replayable gives 3. It returns -1 when newIdx is past
     * the on-air show.
     */
    private fun findNextContentIndex(list: List<ShowInfo>, newIdx: Int): Int {
        val idx = findActiveItemIndex(list)
        if (newIdx <= idx) {
            for (x in newIdx..idx) {
                if (list[x].isReplayable == true) {
                    return x
                }
            }
        }
        return -1
    }

    // sets the current show, segment index and position
    private fun setCurrentShow(index: Int, segment: Int, position: Double) {
        // Also sets hasPendingSeek, so each selection asks for a seek to position.
        currentShowIndex = index
        setSegmentIndex(segment)
        showPosition = position
        hasPendingSeek = true
    }

    /**
     * Compares against the show at currentShowIndex, so it must run before that index is updated.
     */
    private fun updateShowIfChanged(showIndex: Int, ad: Bundle?) {
        val show = shows.getOrNull(showIndex)
        val oldShow = shows.getOrNull(currentShowIndex)
        // Only send the event when the show changes
        if (oldShow?.startMillis != show?.startMillis) {
            currentStation?.let { trackShowListenStarted(it, show, ad, analytics) }
        }
    }

    /**
     * Pending state is cleared before the cleared action is returned.
     */
    private fun cancelPendingResult(): MediaAction {
        clearPendingResult()
        return MediaAction.createNoAction()
    }

    private fun stopTracking() {
        adController.endSession()
    }

    private fun resetSegmentState() {
        // The refresh time is stamped as now while the play start and last update are reset, so
        // elapsed-time tracking starts over.
        lastRefreshDate = Date()
        playStartTime = null
        lastUpdateTime = 0
    }

    private fun resetSegmentTracking(): MediaAction {
        resetSegmentState()
        return MediaAction.createNoAction()
    }

    /**
     * An interactive ad has ended: the action that waited behind it is handed to the player.
     */
    private fun completeInteractiveAd(): MediaAction {
        actionPending = false
        return cancelPendingResult()
    }

    /**
     * The earliest replayable show with segments, started from its first segment; with none,
     * playback goes back to live.
     */
    private fun buildStartPosition(): MediaAction =
        findNextContentIndex(shows, 0).takeIf { hasSegmentsAt(it, shows) }
            ?.let { beginUpdate(it) } ?: prepareCurrentShow()

    /**
     * Moves on to the show at [index] from its first segment once the current show has ended.
     */
    private fun endShowAtSegment(index: Int): MediaAction = beginUpdate(index)

    /**
     * As endShowAtSegment, for a show with one segment or none: one without segments (only the
     * on-air show gets here) is played live.
     */
    private fun endShowAt(index: Int): MediaAction =
        if (hasSegmentsAt(index, shows)) beginUpdate(index) else prepareCurrentShow()

    /**
     * One poll of the player, every 5 s while scheduled: a pause or resume since the last poll
     * ends or restarts listener tracking (currentPlaying holds whether the player is paused now,
     * lastPausedState what it was at the poll before), and while the on-air show is played at its
     * latest segment, that show's newest segments are fetched. The poll runs on the main thread,
     * where the player answers.
     */
    private fun handleTick() {
        Handler(Looper.getMainLooper()).post {
            lastPausedState = currentPlaying
            currentPlaying = playbackCallback?.playbackState == PlaybackStateCompat.STATE_PAUSED
            checkStateChange()
            if (playbackState == PlaybackState.NowSegment && currentShowIndex == findActiveItemIndex()) {
                launchShowSync()
            }
        }
    }

    private var metadata            : MediaMetadataCompat?      = null

    private var forceRefresh        : Boolean                   = false

    /**
     * Index into the current show's segments, changed through setSegmentIndex;
     * selectCurrentQueueItem reads it to pick the queue item when not Live.
     */
    private var currentSegmentIndex : Int                       = 0

    private var isPreparing         : Boolean                   = false

    /**
     * Holds an action that was deferred while a media route was active; clearPendingResult
     * delivers it once and then drops it.
     */
    private var pendingResult: MediaAction? = null

    private var currentSegment      : SegmentsModel?            = null

    private var actionPending       : Boolean                   = false

    private var lastPosition        : Long                      = 0L

    private var pausedAt            : Date?                     = null

    private var resumedAt           : Date?                     = null

    private var pollCount           : Int                       = 0

    /**
     * Parent job of every scope that getBackgroundScope creates, so cancelling it cancels all
     * background work started from here.
     */
    private var job: CompletableJob = Job()

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the repository
     * must be created on a thread that has one, and volume callbacks are delivered there.
     */
    private var handler2        = Handler()

    private lateinit var handler: Handler

    private val pollingThread: HandlerThread

    /**
     * Both handlers use the looper of one background thread, so posts to either run one at a time
     * on that thread, not on the main thread.
     */
    init {
        val thread = HandlerThread("interactive_polling_thread", Thread.NORM_PRIORITY)
        thread.start()
        handler = Handler(thread.looper)
        mainHandler = Handler(thread.looper)
        pollingThread = thread
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The settings observer reports the music volume; at zero the listener is told it is muted.
        focusListener = FocusListener(context, mainHandler).apply {
            setmVolumeListener { volume -> streamDataCallback?.setMuted(volume == 0) }
        }
    }

    /**
     * Reposts itself 5,000 ms after each handleTick returns, so ticks are spaced from the end of
     * the previous one; the loop stops only when the runnable is removed from mainHandler.
     */
    private var pendingRunnable: Runnable = object : Runnable {
        override fun run() {
            handleTick()
            mainHandler.postDelayed(this, 5_000)
        }
    }

    /**
     * Builds a single segment spanning the whole schedule, or returns an empty list when either
     * date is missing. Example: a start at 10:00:00 and an end at 11:00:00 give elapsed = 3600,
     * and the stream URL carries the station id, the start in epoch seconds and 3600. A missing
     * station id yields -1. The local stationId hides the field of the same name.
     */
    private fun buildSegmentsForSchedule(show: ShowInfo, model: SchedulesModel):List<SegmentsModel>{
        val segments = arrayListOf<SegmentsModel>()
        val start = model.attributes?.startTimeDate
        val end   = model.attributes?.endTimeDate
        val startTime   = model.attributes?.startTime
        val endTime     = model.attributes?.endTime
        val stationId   = model.attributes?.stationId?.toInt() ?: -1

        if (start != null && end != null) {
            val elapsed = TimeUnit.MILLISECONDS.toSeconds(
                (end.time - start.time)
            )
            val streamUrl = String.format(
                System.getProperty("url.rewind.streams", "https://rewind-streams.example/radio/%s/playlist_dvr_range-%s-%s.m3u8"),
                stationId, TimeUnit.MILLISECONDS.toSeconds(start.time), elapsed
            )

            val attrs = SegmentsModel.SegmentsAttributes(
                elapsed.toDouble(),
                endTime,
                "content",
                show.startMillis?.toDouble(),
                startTime,
                streamUrl,
                stationId.toDouble()
            )
            val rewindSegment = SegmentsModel(attrs, null)
            attrs.subtype = "content"
            segments.add(rewindSegment)
            // The same list object becomes both adSegments and segments, so a change through one
            // reference is visible through the other.
            show.adSegments = segments
            show.segments   = segments
            checkSegmentsOrdered(segments)
        }
        return segments
    }

    /**
     * Returns null for any index outside the list, such as -1 or the list size.
     */
    private fun getShowPositionAt(segments: List<SegmentsModel>, index: Int): Double? {
        return if (index in segments.indices) {
            segments[index].attributes?.showPosition
        } else null
    }

    /**
     * resolveStartAction runs either way; with an active media route its result is kept in
     * pendingResult and a no-rewind error state is returned instead.
     */
    private fun resolveSegmentResult(bundle: Bundle): MediaAction {
        val inRoute = MediaRouteManager.getInstance(context).isRouteActive()
        val result  = resolveStartAction(bundle)
        return if (inRoute) {
            pendingResult   = result
            createStateFromBundle(createNoRewindErrorBundle())
        } else {
            result
        }
    }

    private fun createSegmentQueueItem(
        mediaId     : String?,
        attrs       : SegmentsModel.SegmentsAttributes,
        session     : PlaybackSession?,
        show        : ShowInfo
    ): MediaSessionCompat.QueueItem {
        // With a playback session the extras come from the interactive bundle, which also records
        // whether the stream URL is a "now" placeholder; without one, a plain stream bundle is
        // used.
        val bundle  = session?.let { createInteractiveBundle(it, attrs, isNowPlaceholder(attrs.streamUrl), show)  } ?: createStreamBundle(attrs.streamUrl, show)
        val item    = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setMediaUri(Uri.parse(attrs.streamUrl))
            .setTitle(show.showName)
            .setSubtitle(currentStation?.slogan ?: "")
            .setIconUri(Uri.parse(show.imageUrl))
            .setExtras(bundle)
            .build()
        // The queue id is the description's hash code; the show-position extras are added after
        // the item is built.
        return MediaSessionCompat.QueueItem(item, item.hashCode().toLong()).apply {
            putShowPositionExtras(this, attrs)
        }
    }

    private fun getStartTimeAt(segments: List<SegmentsModel>, index: Int): Date? {
        return if (index in segments.indices) {
            segments[index].attributes?.startTimeDate
        } else null
    }

    /**
     * Acts only while the active show is still the current one; a segment whose URL is a "now"
     * placeholder and whose subtype is "break" makes this return to live through
     * prepareCurrentShow, and every other case gives null.
     */
    private fun findBreakResult(segmentIndex: Int): MediaAction? {
        val activeIndex = findActiveItemIndex(shows)
        if (activeIndex != currentShowIndex) return null

        val currentShow = shows.getOrNull(activeIndex) ?: return null
        val segment     = currentShow.segments?.getOrNull(segmentIndex) ?: return null

        val isBreak = isNowPlaceholder(segment.attributes?.streamUrl)
                && segment.attributes?.subtype == "break"

        return if (isBreak) prepareCurrentShow() else null
    }

    private fun createLiveQueueItem(
        mediaId : String,
        show    : ShowInfo
    ): MediaSessionCompat.QueueItem {
        // Flags go in as strings: "true"/"false", and a null isReplayable is stored as a null
        // string. INTERACTIVE_STATE holds the enum ordinal, e.g. 0 for Live and 3 for Interactive.
        val bundle = createCloseAdBundle().apply {
            putString("REPLAYABLE", show.isReplayable?.toString())
            putString("SHOULD_CHECK_REPLAYABLE", true.toString())
            putString("CURR_SCHEDULE_ID", show.showId)
            putLong("INTERACTIVE_STATE", playbackState.ordinal.toLong())
        }

        val item = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setTitle(show.showName)
            .setSubtitle(currentStation?.slogan ?: "")
            .setIconUri(Uri.parse(show.imageUrl))
            .setExtras(bundle)
            .build()

        return MediaSessionCompat.QueueItem(item, item.hashCode().toLong())
    }

    /**
     * Live always takes the last item, which is null for an empty queue. An out-of-range index,
     * e.g. 5 with 3 items, is reset to 0 and this call returns null.
     */
    private fun selectCurrentQueueItem(
        queue: List<MediaSessionCompat.QueueItem>
    ): MediaSessionCompat.QueueItem? {
        return when {
            playbackState == PlaybackState.Live -> queue.lastOrNull()
            currentSegmentIndex !in queue.indices -> {
                setSegmentIndex(0)
                null
            }
            else -> queue[currentSegmentIndex]
        }
    }

    /**
     * Live adds up the pause time already taken; every other state only makes sure a pause
     * timestamp exists.
     */
    private fun refreshForState() {
        if (playbackState.equals(PlaybackState.Live)) {
            accumulatePauseTime()
        } else {
            ensurePauseTimeSet()
        }
    }

    private fun createStationQueueItem(
        mediaId     : String?,
        session     : PlaybackSession?,
        show        : ShowInfo?
    ): MediaSessionCompat.QueueItem {

        // Without a session there is no stream to describe yet: the item carries the live keys only.
        val bundle = session?.let { buildPlaybackBundle(it, show) } ?: createLiveBundle()
        // A blank or null call sign falls back to the session's own stream URL; otherwise the URL
        // is built from the call sign.
        val uri = if (session?.station?.callsign.isNullOrBlank()) {
            session?.streamUrl
        } else {
            String.format(
                System.getProperty("url.livestream.redirect", "https://playerservices.streamtheworld.com/api/livestream-redirect/%s.aac"),
                session?.station?.callsign
            )
        }
        // The title falls back from show name to station name to an empty string, and the icon
        // from show image to station logo.
        val item   = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setMediaUri(uri?.let { Uri.parse(it) })
            .setTitle(show?.showName ?: currentStation?.name ?: "")
            .setSubtitle(currentStation?.slogan ?: "")
            .setIconUri(Uri.parse(show?.imageUrl ?: currentStation?.squareLogoLarge ?: ""))
            .setExtras(bundle)
            .build()

        return MediaSessionCompat.QueueItem(item, item.hashCode().toLong())
    }

    /**
     * Seconds since lastRefreshDate minus lastUpdateTime: 120 s since the refresh with
     * lastUpdateTime = 30 gives 90. With no refresh date it returns 901.
     */
    private fun getElapsedSeconds(): Int {
        val start = lastRefreshDate
        return start
            ?.let {
                val metaDuration = TimeUnit.MILLISECONDS.toSeconds(Date().time - it.time)
                (metaDuration - lastUpdateTime).toInt()
            }
            ?: 901
    }

    /**
     * Only content segments are counted. The first branch runs when the session index is in range
     * and the count falls by more than one, e.g. 6 segments becoming 4; a drop from 6 to 5 goes to
     * the else branch.
     */
    private fun updateCurrentSegment(segments: List<SegmentsModel>, nextSegments: List<SegmentsModel>) {
        val currentSegments     = filterContentSegments(segments)
        val newCurrentSegments  = filterContentSegments(nextSegments)
        val sessionIndex        = playbackCallback?.currentIndex ?: currentSegmentIndex

        if (sessionIndex >= 0 && sessionIndex < currentSegments.size &&
            (currentSegments.size - newCurrentSegments.size) > 1) {

            // Prefer the segment right after the current one, then the first one after now
            var result = currentSegments.getOrNull(sessionIndex + 1)?.attributes?.showPosition
                ?.let { buildPositionFromSegment(shows, currentShowIndex, it) }
                ?: findSegmentAfterPlaceholder(segments, nextSegments)
                    ?.attributes?.showPosition
                    ?.let { buildPositionFromSegment(shows, currentShowIndex, it) }

            // With neither the next segment nor a segment after now having a position, -1.0 is
            // passed to buildNowSegmentResult.
            if (result == null) result = buildNowSegmentResult(-1.0)

            pendingResult   = result
            actionPending   = true
            playbackCallback?.handleMediaAction(MediaAction.createDisplayAdWithPending(result))

        } else {
            // oldSubtype takes precedence over subtype; an empty list gives null, which leads to
            // prepareCurrentShow.
            val subtype = segments.firstOrNull()?.attributes?.let { it.oldSubtype ?: it.subtype }

            if (subtype == "content") {
                val result = buildNowSegmentResult(-1.0)
                pendingResult   = result
                actionPending   = true
                playbackCallback?.handleMediaAction(MediaAction.createDisplayAdWithPending(result))
            } else {
                playbackCallback?.handleMediaAction(prepareCurrentShow())
            }
        }
    }

    /**
     * Each call gives a new scope on the main dispatcher tied to the shared job.
     */
    private fun createScope() = CoroutineScope(job + Dispatchers.Main)

    /**
     * On resume, ad state and timing are cleared only if the callback reports STATE_PLAYING; on
     * pause, the listener-tracking session is ended. Both flags are checked, so both blocks can
     * run.
     */
    private fun checkStateChange() {
        if (lastPausedState != currentPlaying) {
            if (isResumeFlagSet()) {
                if (playbackCallback?.playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    adWasDisplayed = false
                    clearPlaybackTiming()
                }
            }
            if (isPausedFlagSet()) {
                adController.endSession()
            }
        }
    }

    /**
     * Reads the flag from the segment before segmentIndex: segmentIndex = 2 with 4 segments checks segments[1].
     * Missing attributes count as true, an exception as false, and segmentIndex ≤ 0 or segmentIndex beyond the last
     * segment as false.
     */
    private fun isNextSegmentAd(segmentIndex: Int): Boolean {
        if (segmentIndex > 0 && currentShowIndex >= 0 && shows.size > currentShowIndex) {
            val currShow    = shows[currentShowIndex]
            val totalSize   = currShow.segments?.size ?: 1
            if (segmentIndex >= 1 && totalSize > segmentIndex) {
                try {
                    val currSegment = currShow.segments?.get(segmentIndex - 1)
                    return currSegment?.attributes?.isNextSegmentAd ?: true
                } catch (e: Exception) {
                    return false
                }
            }
        }
        return false
    }

    /**
     * When no active show is found the replayable value is "false" and the segment index is left
     * as it was; otherwise it is set to the last segment, or -1 if the show has none.
     */
    private fun prepareCurrentShow(): MediaAction {
        val found       = findActiveItemIndex()
        val foundShow   = shows.getOrNull(found)
        val isNowShow   = if (found !in shows.indices) {
            false.toString()
        } else {
            setSegmentIndex((foundShow?.segments?.size ?: 0) - 1)
            foundShow?.isReplayable.toString()
        }
        val bundle      = createShowUpdateBundle(
            found,
            "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST",
            PlaybackState.Live, isNowShow
        )

        // Runs before currentShowIndex is overwritten, so isIndexChanged compares the old index
        // with the new one and resets segment state only on a real change.
        returnToLive(found, shows, bundle)
        if (isIndexChanged(currentShowIndex, found)) resetSegmentState()
        currentShowIndex = found
        clearMetadataIfNeeded()
        return createStateForSchedule(bundle)
    }

    /**
     * Sets forceRefresh before preparing, then marks the returned action's extras with
     * WILL_REPREPARE = false.
     */
    private fun forceRefreshShow(): MediaAction {
        forceRefresh = true
        return prepareCurrentShow().apply {
            extras.putBoolean("WILL_REPREPARE", false)
        }
    }

    /**
     * -1 in CURR_SHOW_INDEX means no index was stored. A stored index outside the list is still
     * kept as currentShowIndex while the segment index goes back to 0.
     */
    private fun restoreShowFromBundle(shows: List<ShowInfo>, bundle: Bundle) {
        val index = bundle.getInt("CURR_SHOW_INDEX", -1)
        if (index != -1) {
            currentShowIndex = index
            if (index < 0 || index >= shows.size) {
                setSegmentIndex(0)
            } else {
                setScheduleId(shows[index].showId, bundle)
                restoreSegmentIndex(bundle, shows, index)
            }
        } else {
            updateScheduleIdFromShow(bundle, shows)
        }
    }

    /**
     * Checks the ordering before computing the content segments.
     */
    private fun processSegments(segments: List<SegmentsModel>): List<SegmentsModel> {
        checkSegmentsOrdered(segments)
        return computeContentSegments(segments)
    }

    /**
     * showIndex must be a valid index into shows, or the first lookup throws. The step order
     * matches prepareCurrentShow: update the show, reset on an index change, store the indices,
     * clear the metadata.
     */
    private fun selectSegment(showIndex: Int, segmentIndex: Int, updateType: String): MediaAction {
        val replayable = shows[showIndex].isReplayable.toString()
        val show       = shows[showIndex]
        val bundle     = createInteractiveBundle(show.startMillis, showIndex, segmentIndex, updateType, replayable, show.showId)
        updateShowIfChanged(showIndex, bundle)
        if (isIndexChanged(currentShowIndex, showIndex)) resetSegmentState()
        currentShowIndex = showIndex
        setSegmentIndex(segmentIndex)
        clearMetadataIfNeeded()
        return createStateForSchedule(bundle)
    }

    // endregion
    // region <streaming>
    private fun sendStreamUpdate(stationReceived: Int, extra: Bundle?) {
        val currentStation = currentStation ?: return
        if (extra == null) return
        val rewindString = extra.getString("REWIND_SHARE")
        // The flag is stored as a string. A missing or blank value counts as false, and toBoolean
        // accepts only "true" in any letter case. The mere presence of the key still triggers
        // tracking on the next lines, even when its value is "false".
        val isRewind = !rewindString.isNullOrBlank() && rewindString.toBoolean()
        val containsRewind = extra.containsKey("REWIND_SHARE")
        val isExclusive = extra.getBoolean("IS_EXCLUSIVE")
        val shouldTrack =
            containsRewind || isExclusive || this.stationId != stationReceived
        if (shouldTrack) {
            eventDispatcher.trackEvent(
                StationListenStartedEvent(
                    currentStation,
                    extra.getString("source") ?: "",
                    extra.getString("Output Source") ?: "",
                    isRewind,
                    isExclusive,
                    extra.getString("module_id")
                )
            )
        }
    }

    // endregion
    private fun createNoRewindErrorBundle() = createAudioBundle().apply {
        putString("ERROR_TYPE_KEY", "UPDATE_TYPE_ERROR_NO_REWIND")
    }

    /**
     * Returns milliseconds into the active show. With no segments, this is the wall-clock time
     * since the show started. Otherwise the last segment ends at start plus realTimePosition plus
     * duration, and the result is its showPosition plus its duration plus any time elapsed since
     * that end. Example: the show starts at T, realTimePosition is 60000, duration is 30 s,
     * showPosition is 50000 and now is T+100000. The segment ends at T+90000, so the result is
     * 50000+30000+10000 = 90000.
     */
    private fun getCurrentPlaybackPosition(): Long {
        val currIndex = findActiveItemIndex()

        // Any index outside shows, including -1, returns a position of 0.
        if (currIndex in 0..<shows.size) {
            val currentDate = Date()
            val segments = shows[currIndex].segments
            if (segments.isNullOrEmpty()) return currentDate.time - shows[currIndex].startTime.time

            val lastSegmentIndex = shows[currIndex].segments?.lastIndex ?: -1
            val lastSegmentForUnknownDuration: SegmentsModel? = shows[currIndex].segments?.lastOrNull()
            val segment: SegmentsModel? = lastSegmentForUnknownDuration
            val attributes = segment?.attributes
            if (segment != null && attributes != null) {
                // When the last segment has no duration, applyNowSegment receives it together with
                // the segment before it. maxOf clamps the index at 0, so a single-segment show
                // passes the same segment twice.
                if (attributes.duration == null) {
                    val secondToLastSegment = shows[currIndex].segments?.get(maxOf(0, lastSegmentIndex - 1))
                    applyNowSegment(segment, secondToLastSegment)
                }
                val showRealTimePosition = attributes.realTimePosition
                val showPosition = attributes.showPosition
                val durationSeconds = attributes.duration
                val showStartTime = shows[currIndex].startTime

                if (showRealTimePosition != null && durationSeconds != null && showPosition != null) {
                    val segmentEndTimeMillis = TimeUnit.SECONDS.toMillis(durationSeconds.toLong())
                    val segmentEndDateTime = Date(
                        showStartTime.time + showRealTimePosition.toLong() + segmentEndTimeMillis
                    )

                    val timeDifference = currentDate.time - segmentEndDateTime.time
                    return showPosition.toLong() + segmentEndTimeMillis + maxOf(
                        timeDifference,
                        0L
                    )
                }
            }

            // Used when one of the three attributes is missing: the last segment's showPosition is
            // returned on its own.
            shows[currIndex].segments?.lastOrNull()?.attributes?.showPosition?.let {
                return it.toLong()
            }
            // Final fallback: the elapsed time since the start of the last show in the list.
            return currentDate.time - shows[shows.lastIndex].startTime.time
        } else {
            return 0
        }
    }

    /**
     * Does nothing when nothing is parked. The parked action is dropped even if playbackCallback
     * is null.
     */
    private fun clearPendingResult() {
        pendingResult?.let {
            playbackCallback?.handleMediaAction(it)
            pendingResult = null
        }
    }

    /**
     * Calls prepareNext when stationId is not -1 and differs from showIndex. It also calls it
     * whenever the extras contain a REWIND_SHARE key, whatever the key's value.
     */
    private fun resetIfShowChanged(showIndex: Int, extra: Bundle?) {
        val containsRewind: Boolean = extra?.containsKey("REWIND_SHARE") ?: false
        if ((this.stationId != -1 && this.stationId != showIndex) || containsRewind) {
            prepareNext()
        }
    }

    private fun putNoLiveShowError(extra: Bundle) {
        extra.putString("ERROR_TYPE_KEY", "UPDATE_TYPE_ERROR_NO_LIVE_SHOW")
    }

    private fun getCurrentItem(): ShowInfo? {
        return when {
            currentShowIndex < 0 || currentShowIndex >= shows.size -> null
            else -> shows[currentShowIndex]
        }
    }

    /**
     * A result is produced only in PausedLive with extras present. CURRENT_POSITION is read (0
     * when absent, as Bundle.getLong defaults) and passed with 0 to computeShowPosition, then
     * through the pending check. Every other case yields a no-action result.
     */
    private fun getPausedLiveResult(extra: Bundle?): MediaAction = when {
        playbackState != PlaybackState.PausedLive || extra == null -> MediaAction.createNoAction()
        else -> {
            val current = extra.getLong("CURRENT_POSITION")
            resultWithPendingCheck(computeShowPosition(current, 0L))
        }
    }

    private fun putNoSchedulesError(extra: Bundle) {
        extra.putString("ERROR_TYPE_KEY", "UPDATE_TYPE_ERROR_NO_SCHEDULES")
    }

    /**
     * First scans backward from currentIndex to 0, then forward to the end, and returns the first
     * item whose extras read item_was_added_to_player as false. Items without extras never match,
     * because the safe call yields null rather than false. Extras that lack the key do match,
     * because getBoolean defaults to false. Example: flags [false, true, true] with currentIndex 2
     * give 0.
     */
    private fun findNextUnplayedItem(
        queueItems: List<MediaSessionCompat.QueueItem>,
        currentIndex: Int,
    ): Int? {
        if (currentIndex < 0 || currentIndex >= queueItems.size) return null

        for (index in currentIndex downTo 0) {
            val extras = queueItems[index].description.extras
            if (extras?.getBoolean("item_was_added_to_player") == false)
                return index
        }
        for (index in currentIndex until queueItems.size) {
            val extras = queueItems[index].description.extras
            if (extras?.getBoolean("item_was_added_to_player") == false)
                return index
        }
        return null
    }

    /**
     * Picks the nearest replayable show with segments at or before the active show. If that is the
     * active show itself, segment -2 and NowSegment are used; otherwise segment 0 and Interactive.
     * setCurrentShow runs before switchToSegment builds the action. With no playable show,
     * buildStartPosition is returned.
     */
    private fun buildNowSegmentResult(position: Double): MediaAction {
        val currentIndex = findActiveItemIndex()
        val targetIndex = findLastPlayableIndex(currentIndex)
        if (targetIndex < 0 || targetIndex >= shows.size) return buildStartPosition()

        val (segmentResume, interactiveState) =
            if (targetIndex == currentIndex) -2 to PlaybackState.NowSegment.ordinal
            else 0 to PlaybackState.Interactive.ordinal

        setCurrentShow(targetIndex, segmentResume, position)
        return selectSegment(targetIndex, segmentResume, "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST")
            .apply { extras.putInt("INTERACTIVE_STATE", interactiveState) }
    }

    /**
     * Every state change goes through here, so schedulePositionUpdate always sees the new state.
     */
    private fun setState(newState: PlaybackState) {
        playbackState = newState
        schedulePositionUpdate(newState)
    }

    // region <bundle builders>
    private fun createInteractiveBundle(
        scheduleId: Long?,
        showIndex: Int,
        segmentIndex: Int,
        updateType: String,
        canRewindShare: String,
        currScheduleId: String?
    ) = createBaseBundle().apply {
        // A null scheduleId is written as 0. The replayable values are stored as strings.
        putLong("SHOW_ID_KEY", scheduleId ?: 0L)
        putString("CURR_SCHEDULE_ID", currScheduleId)
        putLong("INTERACTIVE_STATE", this@InteractiveRepository.playbackState.ordinal.toLong())
        putInt("CURR_SHOW_INDEX", showIndex)
        putInt("CURR_SEGMENT_INDEX", segmentIndex)
        putString("UPDATE_TYPE_KEY", updateType)
        putInt("INTERACTIVE_STATE", PlaybackState.Interactive.ordinal)
        putString("REPLAYABLE", canRewindShare)
        putString("SHOULD_CHECK_REPLAYABLE", true.toString())
    }

    private fun createAudioBundle() = Bundle().apply {
        putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
    }

    /**
     * The now-segment result is always built, so setCurrentShow runs even when the result is
     * parked. While the route is active, the caller receives the no-rewind error action instead.
     */
    private fun resultWithPendingCheck(position: Double): MediaAction {
        val isSessionActive = MediaRouteManager.getInstance(context).isRouteActive
        val baseResult = buildNowSegmentResult(position)
        return if (isSessionActive) {
            pendingResult = baseResult;
            createStateFromBundle(createNoRewindErrorBundle())
        } else {
            baseResult
        }
    }

    // endregion
    // region <state/notification helpers>
    private fun notifyStreamChanged(station: StationsPayload.Station?) {
        // A null station leaves the analytics session unchanged.
        station?.let {
            analytics.setStation(it)
        }
    }

    private fun createShowUpdateBundle(
        showIndex: Int,
        updateType: String,
        state: PlaybackState,
        canRewindShare: String
    ) = createBaseBundle().apply {
        // Compares against currentShowIndex as it is when the bundle is built, so the order
        // relative to updates of that field decides the flag.
        putBoolean("WILL_SEND_SHOW_SUMMARY", currentShowIndex != showIndex)
        putInt("INTERACTIVE_STATE", state.ordinal)
        putInt("CURR_SHOW_INDEX", showIndex)
        putString("UPDATE_TYPE_KEY", updateType)
        putString("REPLAYABLE", canRewindShare)
        putString("SHOULD_CHECK_REPLAYABLE", true.toString())
    }

    // endregion
    private fun createBaseBundle() = Bundle().apply {
        putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
        putInt("CURR_SHOW_INDEX", -1)
    }

    // region <specialized results>
    private fun seekBackResult(duration: Long): MediaAction {
        // Goes back 15 seconds from duration. Example: 20000 seeks to 5000, while 15000 gives 0,
        // which is not positive, so the callback's handlePendingSeek runs and no action is
        // returned.
        val seekTo = duration + TimeUnit.SECONDS.toMillis(-15L)
        return if (seekTo > 0L) {
            MediaAction.createSeekToMediaSource(seekTo)
        } else {
            playbackCallback?.handlePendingSeek()
            MediaAction.createNoAction()
        }
    }

    // endregion
    // region <segment helpers>
    private fun refreshShowSegments(list: List<ShowInfo>) {
        for (show in list) {
            show.adSegments?.let { computeContentSegments(it) }
            show.segments = markBreaksAndFilterContent(show.adSegments)
        }
    }

    private fun createCloseAdBundle() = createBaseBundle().apply {
        putLong("close_interactive_ad", 1L)
    }

    /**
     * Uses the same parking pattern as resultWithPendingCheck, with the position built from
     * currentShowIndex and the given duration.
     */
    private fun buildSegmentResult(duration: Double): MediaAction {
        return if (MediaRouteManager.getInstance(context).isRouteActive) {
            pendingResult = buildPositionFromSegment(shows, currentShowIndex, duration)
            createStateFromBundle(createNoRewindErrorBundle())
        } else {
            buildPositionFromSegment(shows, currentShowIndex, duration)
        }
    }

    private fun scheduleEndOfShowRefresh(shows: List<ShowInfo>) {
        // All pending handler work is cleared before the early returns, so an older timer never
        // survives a call.
        handler.removeCallbacksAndMessages(null)
        val currentShowIndex = findActiveItemIndex(shows)
        if (currentShowIndex < 0 || currentShowIndex >= shows.size) return

        val showItem = shows[currentShowIndex]
        val endTime = showItem.endTime
        val currentTime = Date()

        val delayMillis = endTime.time - currentTime.time
        // An end time at or before now schedules nothing. Example: a show ending in 60 s fires
        // after 62000 ms, because 2 s are added below.
        if (endTime <= currentTime) return

        handler.postDelayed({
            // The schedule fetch runs on the main scope, and its result is delivered to the playback
            // callback on the main scope.
            launchWithLog(createScope()) {
                val apiCallResult = getMediaActionToUpdateSchedules()
                launchWithLog(createScope()) {
                    playbackCallback?.handleMediaAction(apiCallResult)
                }
            }
        }, delayMillis + TimeUnit.SECONDS.toMillis(2L))
    }

// endregion

private fun getNextPlaybackResult(): MediaAction {
    // Finds the segment at showPosition in the current show, or returns no action. For a
    // placeholder URL, the seek is relative to the segment's start: showPosition 125000 with a
    // segment showPosition of 120000 seeks to 5000. Otherwise it seeks within the concatenated
    // source using the raw position and the segment's index. Null segments give index 0.
    findSegmentAtPosition(shows, currentShowIndex, showPosition)?.let { (show, segment) ->
        val attributes = segment.attributes
        val url = attributes?.streamUrl

        if (isNowPlaceholder(url)) {
            val offset = showPosition - (segment.attributes?.showPosition ?: 0.0)
            hasPendingSeek = false
            showPosition = 0.0
            return MediaAction.createSeekToMediaSource(offset.toLong())
        }

        val duration = showPosition
        hasPendingSeek = false
        showPosition = 0.0
        val index = show.segments?.indexOf(segment) ?: 0
        return MediaAction.createSeekWithinConcat(duration.toLong(), index)
    } ?: return MediaAction.createNoAction()
}

private fun isIndexChanged(currentIndex: Int, newIndex: Int) = currentIndex != newIndex

/**
 * Creates a new scope on every call; all of them share job.
 */
private fun getBackgroundScope(): CoroutineScope = CoroutineScope(Dispatchers.IO + job)

/**
 * With a valid index, not past the segment end, and a state other than Live or PausedLive, it
 * reports the index and builds the fallback result. If the active show is not after
 * currentShowIndex, or currentShowIndex is negative, the current show is prepared. All remaining
 * cases, including an invalid index, use buildDefaultPosition.
 */
private fun resolveInteractiveResult(currentIndex: Int, isValidIndex: Boolean = true): MediaAction {
    if (isValidIndex) {
        if (!isPastSegmentEnd(currentIndex) &&
            playbackState.ordinal != PlaybackState.Live.ordinal &&
            !playbackState.equals(PlaybackState.PausedLive)
        ) {
            streamDataCallback?.onIndexChanged(currentIndex)
            return buildFallbackResult(currentIndex)
        }
        val newIndex = findActiveItemIndex()
        if (currentShowIndex < 0 || newIndex <= currentShowIndex) {
            return prepareCurrentShow()
        }
    }
    return buildDefaultPosition()
}

private fun hasStreamChanged(
    current: StationsPayload.Station?,
    updated: StationsPayload.Station?
): Boolean {
    // Also true when exactly one station is null; two nulls compare equal.
    return current?.stationId != updated?.stationId
}

/**
 * Scans downward, and isReplayable must be exactly true, so null counts as not replayable. Returns
 * -1 for a negative fromIndex or when no show qualifies. fromIndex must be below shows.size.
 */
private fun findLastPlayableIndex(fromIndex: Int): Int {
    for (i in fromIndex downTo 0) {
        val showItem = shows[i]
        if (showItem.isReplayable == true && !showItem.segments.isNullOrEmpty()) {
            return i
        }
    }
    return -1
}

private fun buildFallbackResult(index: Int): MediaAction {
    // A non-null break result takes priority. Otherwise the seek state is returned, wrapped in a
    // display-ad action when the next segment is an ad.
    findBreakResult(index)?.let { return it }
    return if (isNextSegmentAd(index)) {
        MediaAction.createDisplayAdWithPending(createSeekState(index))
    } else {
        createSeekState(index)
    }
}

private fun createStatusBundle(): Bundle = createBaseBundle().apply {
    // The show index comes from findActiveItemIndex, but the replayable flag is looked up in
    // schedules by currentShowIndex. A null flag is written as the string "null".
    putInt("CURR_SHOW_INDEX", findActiveItemIndex())
    if (currentShowIndex != -1 &&
        schedules.size > currentShowIndex &&
        currentShowIndex >= 0
    ) {
        val isReplayable =
            schedules[currentShowIndex].attributes?.show?.isReplayable
        putString("REPLAYABLE", isReplayable.toString())
        putString("SHOULD_CHECK_REPLAYABLE", true.toString())
    }
}

private fun getRefreshResult(): MediaAction {
    val currentIndex = findActiveItemIndex()
    val targetIndex = findLastPlayableIndex(currentIndex)
    if (targetIndex < 0 || targetIndex >= shows.size) return buildStartPosition()

    // Unlike buildNowSegmentResult, the segment comes from findPreviousAdIndex of the active
    // index. A result of -1 returns buildEndPosition and leaves the current show unchanged.
    val segmentIndex = findPreviousAdIndex(currentIndex)
    val action =
        if (segmentIndex == -1)
            buildEndPosition()
        else {
            setCurrentShow(targetIndex, segmentIndex, 0.0)
            selectSegment(
                targetIndex,
                segmentIndex,
                "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST"
            )
        }
    // Both branches are forced to the Interactive state on the returned action's extras.
    action.extras.putInt("INTERACTIVE_STATE", PlaybackState.Interactive.ordinal)
    return action
}

private fun buildDefaultPosition(): MediaAction {
    // The target is the next content show after the current field value. The local
    // currentShowIndex below shadows the field and holds the active index instead.
    val targetShowIndex = findNextContentIndex(shows, currentShowIndex + 1)
    val currentShowIndex = findActiveItemIndex(shows)
    val targetShowItem =
        if (targetShowIndex in 0..<shows.size) shows[targetShowIndex] else null
    val segmentCount = targetShowItem?.segments?.size ?: -1

    // Ends at the target when it has segments or equals the active show. More than one segment
    // records "Show Ended" and ends at a segment. Example: a target of 3 with 4 segments calls
    // endShowAtSegment(3). A target and active index of both -1 fails both tests and prepares the
    // current show.
    return if ((targetShowIndex != -1 && segmentCount > 0) ||
        (currentShowIndex != -1 && currentShowIndex == targetShowIndex)
    ) {
        if (segmentCount > 1) {
            analytics.setRewindShare("Show Ended")
            endShowAtSegment(targetShowIndex)
        } else {
            endShowAt(targetShowIndex)
        }
    } else {
        prepareCurrentShow()
    }
}

// endregion

    /**
     * Queues a single station item for the live stream, preferring the show that is active now.
     */
    private fun queueLiveItem(
        bundle: Bundle?,
        shows: List<ShowInfo>,
        mediaQueue: MutableList<MediaSessionCompat.QueueItem>,
        session: PlaybackSession?,
        streamUrl: String?,
    ) {
        // findActiveItemIndex returns -1 when no show is active, and that -1 is later stored in
        // currentShowIndex.
        val index: Int = findActiveItemIndex(shows)
        val item = if (index != -1) {
            bundle?.let { addShowIndexToBundle(bundle, index) }
            shows[index]
        } else {
            // With no active show, a placeholder ShowInfo is built from the station name and logo;
            // with no station either, the last show is used, or null when the list is empty.
            currentStation?.let { station ->
                ShowInfo("${station.name}", station.squareLogoLarge)
            } ?: run {
                if (shows.isEmpty()) null
                else shows.last()
            }
        }

        // Live playback sits on the last segment of the item; a null item or null segments gives
        // index 0.
        setSegmentIndex(item?.segments?.lastIndex ?: 0)
        currentShowIndex = index
        setState(PlaybackState.Live)
        val queueItem = createStationQueueItem(streamUrl, session, item)
        // The position is stored as its absolute value, so a negative playback position becomes
        // positive.
        putShowPosition(queueItem, abs(getCurrentPlaybackPosition()))
        mediaQueue.add(queueItem)
    }

    /**
     * These keys are among those isLiveBundle checks, and updateInteractiveState merges them into
     * the incoming bundle for the Live state.
     */
    private fun createLiveBundle() = createAudioBundle().apply {
        putBoolean("IS_LIVE_KEY", true)
        putBoolean("IS_A_LIVE_SHOW_KEY", true)
    }

    /**
     * Clears any pending seek and the stored show position before seeking to 0, so a deferred seek
     * cannot move playback afterwards.
     */
    private fun resetPlaybackToStart(): MediaAction {
        hasPendingSeek = false
        showPosition = 0.0
        return MediaAction.createSeekToMediaSource(0L)
    }

    private fun buildFallbackPosition() = createLiveState()

    /**
     * Queues every segment of the show found by id; if no show matches, the queue is left
     * unchanged.
     */
    private fun queueShowById(
        bundle: Bundle?,
        shows: List<ShowInfo>,
        mediaQueue: MutableList<MediaSessionCompat.QueueItem>,
        session: PlaybackSession?,
        showId: Long,
        streamUrl: String?,
    ) {
        val item = findItemById(showId, shows)
        if (item != null) {
            // The bundle receives the existing currentShowIndex, not the position of the found
            // show, and currentShowIndex is not changed here.
            addShowIndexToBundle(bundle, currentShowIndex)
            queueSegments(
                item,
                mediaQueue,
                session,
                bundle?.getInt("CURR_SEGMENT_INDEX", currentSegmentIndex)
                    ?: currentSegmentIndex,
                streamUrl
            )
        }
    }

    /**
     * A break result takes priority; otherwise the queue index moves forward, wrapped in a
     * display-ad action when the next segment is an ad.
     */
    private fun createStateForIndex(index: Int) = findBreakResult(index) ?: run {
        if (isNextSegmentAd(index)) {
            MediaAction.createDisplayAdWithPending(MediaAction.createIncrementQueueIndex())
        } else MediaAction.createIncrementQueueIndex()
    }

    /**
     * Looks for the last marked show before the current one; -1 means none was found and gives a
     * no-op action.
     */
    private fun buildEndPosition() = findLastMarkedIndex(shows, currentShowIndex - 1)
        .takeUnless { it == -1 }?.let { beginUpdate(it) } ?: noAction()

    /**
     * getLong returns 0 for a missing key, which the checks below treat the same as absent; a null
     * bundle makes all three values null and falls through to the live path.
     */
    private fun queueFromBundle(
        bundle: Bundle?,
        shows: List<ShowInfo>,
        mediaQueue: MutableList<MediaSessionCompat.QueueItem>,
        session: PlaybackSession?,
        streamUrl: String?,
    ) {
        val showStartTime = bundle?.getLong("SHARE_START_TIME", 0L)
        val showId = bundle?.getLong("SHOW_ID_KEY")
        val showIndex = bundle?.getLong("CURR_SHOW_INDEX")?.toInt()

        // The show id wins over the start time, and the live queue is used only when neither is
        // set.
        when {
            showId != null && showId != 0L -> queueShowById(
                bundle,
                shows,
                mediaQueue,
                session,
                showId,
                streamUrl
            )
            showStartTime != null && showStartTime != 0L -> queueShowBySeek(
                bundle,
                shows,
                mediaQueue,
                session,
                showStartTime,
                streamUrl
            )
            else -> {
                // Before queueing live, the bundle is given the indexed show's startMillis under
                // "SHOW_ID_KEY", the same key createInteractiveBundle fills and
                // updateScheduleIdFromShow reads.
                if (showIndex != null && shows.isNotEmpty() && showIndex in shows.indices) {
                    bundle?.putLong("SHOW_ID_KEY", shows[showIndex].startMillis ?: 0L)
                }
                queueLiveItem(bundle, shows, mediaQueue, session, streamUrl)
            }
        }
    }

    /**
     * Requires a valid show index with a non-empty segment list and a currentSegmentIndex from 0
     * to the segment count inclusive; anything else returns no action.
     */
    private fun startShowAtIndex(index: Int): MediaAction = when {
        index in shows.indices && shows[index].run {
            currentSegmentIndex in 0..(segments?.size ?: 0) && !segments.isNullOrEmpty()
        } -> {
            // An index equal to the count is clamped to the last segment: with 3 segments, index 3
            // becomes 2.
            if (currentSegmentIndex > (shows[index]
                    .segments?.lastIndex ?: currentSegmentIndex)
            ) setSegmentIndex((shows[index].segments?.lastIndex
                ?: currentSegmentIndex))
            actionPending = true
            // The show position is the segment's showPosition plus the callback's current
            // position, for example 60000.0 plus 4000 gives 64000.0.
            setCurrentShow(
                index, currentSegmentIndex, (shows[index].segments?.get(
                    currentSegmentIndex
                )?.attributes?.showPosition ?: 0.0) + (playbackCallback?.position ?: 0L)
            )
            selectSegment(index, currentSegmentIndex, "UPDATE_TYPE_NEW_STATION").apply {
                // The player is told to start on prepare only when it was already playing.
                extras.putBoolean(
                    "WILL_PLAY_ON_PREPARE",
                    playbackCallback?.playbackState == PlaybackStateCompat.STATE_PLAYING
                )
            }
        }
        else -> MediaAction.createNoAction()
    }

    private fun schedulePositionUpdate(playbackState: PlaybackState) {
        val i: Int = findActiveItemIndex(shows)
        // Any pending update is cancelled first, so at most one is queued, and it is reposted only
        // while the same show is still active or the state is Live or NowSegment.
        mainHandler.removeCallbacks(pendingRunnable)

        if (currentShowIndex == i || playbackState == PlaybackState.Live || playbackState == PlaybackState.NowSegment) {
            mainHandler.postDelayed(pendingRunnable, 5000L)
        }
    }

    /**
     * Keeps the first pause timestamp; repeated calls do not move it.
     */
    private fun ensurePauseTimeSet() {
        if (endTime2 == null)
            endTime2 = Date()
    }

    /**
     * Adds the whole seconds elapsed since that timestamp to segmentIndex and clears it, for
     * example 2500 ms adds 2; without a timestamp nothing happens.
     */
    private fun setSegmentIndex(index: Int) {
        currentSegmentIndex = index
    }

    private fun accumulatePauseTime() {
        endTime2?.apply {
            val diff = Date().time - time
            segmentIndex += TimeUnit.MILLISECONDS.toSeconds(diff).toInt()
            endTime2 = null
        }
    }

    private fun createSeekState(index: Int) =
        MediaAction.createSkipToNextWithBundle(createBaseBundle(), index)

    private fun Int.isIndexInvalid() = this == -1

    /**
     * Zero is excluded: with count 3 only 1 and 2 are in range.
     */
    private fun Int.isIndexInRange(count: Int) = this in 1 until count

    private fun queueSegments(
        currentItem: ShowInfo,
        mediaQueue: MutableList<MediaSessionCompat.QueueItem>,
        session: PlaybackSession?,
        segmentIndex: Int,
        streamUrl: String?,
    ) {
        // Segments with null attributes are skipped, so queue positions can differ from segment
        // indices.
        currentItem.segments?.forEachIndexed { index, segment ->
            segment.attributes?.apply {
                // only the selected segment carries the session
                val playbackSession = if (index == segmentIndex) session else null
                mediaQueue.add(createSegmentQueueItem(streamUrl, this, playbackSession, currentItem))
            }
        }
    }

    private fun createStateForSchedule(bundle: Bundle) =
        MediaAction.createReprepare(stationId.toString(), bundle)

    /**
     * No current show, an out-of-range index or no segments all count as past the end; otherwise
     * any index at or beyond the segment count is.
     */
    private fun isPastSegmentEnd(index: Int) = if (currentShowIndex == -1 ||
        currentShowIndex !in shows.indices || shows[currentShowIndex].segments.isNullOrEmpty()
    ) true else index >= (shows[currentShowIndex].segments?.size ?: 0)

    private fun isPausedFlagSet() = lastPausedState == false && currentPlaying == true

    private fun isResumeFlagSet() = lastPausedState == true && currentPlaying == false

    private fun createStateFromBundle(bundle: Bundle?) = MediaAction.createUpdateMetadata(bundle)

    private fun createLiveState() = MediaAction.createSkipToPrevWithBundle(createBaseBundle())

    private fun noAction() = MediaAction.createNoAction()

    private fun hasMetadata() = currentMetadata != null

    /**
     * Unregistering first keeps the listener from being registered twice, and the immediate
     * onChange call delivers the current state before any change happens; descendants of the
     * system settings URI are observed too.
     */
    private fun registerSettingsObserver() {
        unregisterSettingsObserver()
        focusListener.onChange(false)
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, focusListener
        )
    }

    private fun unregisterSettingsObserver() {
        context.contentResolver.unregisterContentObserver(focusListener)
    }

    /**
     * Queues the show that contains the requested time, starting at the segment that time resolves
     * to; if no show contains it, nothing is queued.
     */
    private fun queueShowBySeek(
        bundle: Bundle?,
        shows: List<ShowInfo>,
        queue: MutableList<MediaSessionCompat.QueueItem>,
        session: PlaybackSession?,
        showTime: Long,
        streamUrl: String?,
    ) {
        findItemContainingTime(showTime, shows)?.let { item ->
            val (segment, nextIndex) = findSegmentInShow(shows, item, showTime)

            trackShowListenStarted(currentStation, item, bundle, null)

            // A time that resolves to neither a segment nor an index falls back to live.
            if (segment == null && nextIndex == null) {
                queueLiveItem(bundle, shows, queue, session, streamUrl)
            } else {
                nextIndex?.let {
                    // The segment may be null here, in which case the position becomes -1.0.
                    val segPosition = segment.computeSegmentPosition(showTime)
                    setCurrentShow(
                        currentShowIndex,
                        nextIndex,
                        segPosition
                    )
                    setSegmentIndex(nextIndex)
                    addShowIndexToBundle(bundle, currentShowIndex)
                    queueSegments(item, queue, session, nextIndex, streamUrl)
                }
            }
        }
    }

    /**
     * "[.]*" matches zero or more literal dots, so any URL containing "-now" matches, for example
     * "abc-now.m3u8"; a null URL gives false.
     */
    private fun isNowPlaceholder(streamUrl: String?) =
        streamUrl?.contains("[.]*-now[.]*".toRegex()) ?: false

    private fun updateCurrentStation(session: PlaybackSession) {
        val station = session.showData
        // The comparison must use the old station, so the reset happens before currentStation is
        // replaced.
        if (hasStreamChanged(currentStation, station)) resetSegmentState()
        currentStation = station
    }

    private fun setScheduleId(scheduleId: String?, bundle: Bundle) {
        bundle.putString("CURR_SCHEDULE_ID", scheduleId)
    }

    /**
     * Flags each item's extras so the items count as already handed to the player; items without
     * extras are skipped.
     */
    private fun markItemsAddedToPlayer(items: List<MediaSessionCompat.QueueItem>) {
        for (item in items) {
            item.description.extras?.putBoolean("item_was_added_to_player", true)
        }
    }

    private fun updateScheduleIdFromShow(bundle: Bundle, shows: List<ShowInfo>) {
        // "SHOW_ID_KEY" holds a show's startMillis in these bundles; a missing key reads as 0.
        val show = findItemById(bundle.getLong("SHOW_ID_KEY"), shows)
        setScheduleId(show?.showId, bundle)
    }

    private fun formatDate(sdf: SimpleDateFormat, date: Date): String = sdf.format(date)

    private fun setCurrentShowSegments(
        segments: List<SegmentsModel>,
        adSegments: List<SegmentsModel>,
    ) {
        // With no valid current show, the new segment lists are dropped.
        if (currentShowIndex in shows.indices) {
            shows[currentShowIndex].segments = segments
            shows[currentShowIndex].adSegments = adSegments
        }
    }

    // Seconds between the end of the current segment and the start of the next one
    private fun getGapSeconds(): Long {
        // Local copies give one consistent snapshot of the index properties for the whole
        // calculation.
        val shows = shows
        val currentShowIndex = currentShowIndex
        val currentSegmentIndex = currentSegmentIndex

        if (currentShowIndex in shows.indices) {
            val segments = shows[currentShowIndex].segments
            if (segments != null) {
                checkSegmentsOrdered(segments)
                val nextIndex = currentSegmentIndex + 1
                if (nextIndex in segments.indices) {
                    val endTime = segments[currentSegmentIndex].attributes?.endTimeDate
                    val nextStartTime = segments[nextIndex].attributes?.startTimeDate
                    if (endTime != null && nextStartTime != null) {
                        // The division truncates: an end at 10:00:00.000 and a next start at
                        // 10:00:31.500 give 31; overlapping segments give a negative value.
                        return TimeUnit.MILLISECONDS.toSeconds(nextStartTime.time - endTime.time)
                    }
                }
            }
        }
        // Also returned when the current segment is the last one or either time is missing.
        return 0L
    }

    private fun createInteractiveBundle(
        session: PlaybackSession,
        attributes: SegmentsModel.SegmentsAttributes,
        isLive: Boolean,
        showInfo: ShowInfo,
    ) = Bundle().apply {
        putString("station_broadcaster", "SAMPLE_BROADCASTER")
        putString("REWIND_SHARE", session.rewindShare)
        putString("station_name", session.name)
        putBoolean("is_station_livestream", isLive)
        putString("stream_url", attributes.streamUrl)
        // Stream type is 2 for live and 1 otherwise.
        putInt("stream_type", if (isLive) 2 else 1)
        putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
        putString("playback_speed_update", player.getPlaybackSpeed().displayName)
        // schedules is indexed with currentShowIndex, so it must hold an entry at every valid show
        // index; a null replayable flag is stored as the text "null".
        if (currentShowIndex != -1) {
            putString(
                "REPLAYABLE",
                "${schedules[currentShowIndex].attributes?.show?.isReplayable}"
            )
            putString("SHOULD_CHECK_REPLAYABLE", "${true}")
        }
        putString("CURR_SCHEDULE_ID", showInfo.showId)
        putLong("INTERACTIVE_STATE", playbackState.ordinal.toLong())
        putLong("SHOW_ID_KEY", showInfo.startMillis ?: 0L)
        putBoolean("item_was_added_to_player", true)

        addTargetingParams(appInfo, this)
    }

    /**
     * The receiver string is used as the station id.
     */
    private fun String.buildPlaybackRequest(index: Int): String =
        VastAdUrl().run {
            stationId = this@buildPlaybackRequest

            // Station fields and the time since the last ad are set only when a station is known.
            currentStation?.let {

                stationCategory = "${it.category}"
                stationCallSign = "${it.callsign}"
                stationMarket =
                    it.markets?.firstOrNull()?.displayName
                        ?: "${it.markets?.firstOrNull()?.marketId}"
                stationGenre = it.genres?.firstOrNull()?.name ?: ""
                timeSinceLastAd = index
            }

            age = appInfo.getAge()
            uuid = player.getGaid()
            // A new random id is generated on every call, so no two requests share one.
            adid = UUID.randomUUID().toString()
            zip = appInfo.getZipcode()
            gender = appInfo.getGender()
            // The break duration is the gap in seconds before the next segment, or 0 when
            // getGapSeconds finds none.
            broadcastBreakDuration = getGapSeconds()

            buildUrl()
        }

    /**
     * Marks the item as not yet added to the player; markItemsAddedToPlayer sets the same flag to
     * true later.
     */
    private fun createStreamBundle(streamUrl: String?, item: ShowInfo) = Bundle().apply {
        putBoolean("item_was_added_to_player", false)
        putString("stream_url", streamUrl)
        putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
        putString("REPLAYABLE", "${item.replayable}")
        putString("SHOULD_CHECK_REPLAYABLE", "${true}")
        putString("CURR_SCHEDULE_ID", item.showId)
        putLong("INTERACTIVE_STATE", playbackState.ordinal.toLong())
        putLong("SHOW_ID_KEY", item.startMillis ?: 0L)
    }

    /**
     * The first ad segment's showPosition is added to its duration in ms, gapFrame as given and
     * audioFocus in ms: 60000 + 30 s + 500 + 2 s gives 92500.0.
     */
    private fun computeShowPosition(gapFrame: Long, audioFocus: Long): Double {
        if (currentShowIndex != -1 && currentShowIndex in shows.indices) {
            val firstSponsor = findFirstAdSegment(shows[currentShowIndex].segments)
            firstSponsor?.attributes?.let { attributes ->
                val duration = attributes.duration
                val showPosition = attributes.showPosition

                if (showPosition != null && duration != null) {
                    return showPosition + TimeUnit.SECONDS.toMillis(duration.toLong()) + gapFrame + TimeUnit.SECONDS.toMillis(audioFocus)
                }
            }
        }

        // Returned when there is no valid show, no ad segment or a missing duration or position.
        return -15.0
    }

    /**
     * A null bundle counts as live, as does any one of the live markers.
     */
    private fun Bundle?.isLiveBundle() = this == null ||
            get("is_station_livestream") == true ||
            getLong("is_station_livestream") == 1L ||
            get("IS_A_LIVE_SHOW_KEY") == true ||
            get("IS_LIVE_KEY") == true ||
            get("INTERACTIVE_STATE") == PlaybackState.Live.ordinal

    /**
     * Maps an absolute time onto the show timeline: showPosition 120000 with a start at 10:00:00
     * and newPosition at 10:00:05 gives 125000.0.
     */
    private fun SegmentsModel?.computeSegmentPosition(newPosition: Long): Double {
        val segmentStartTime = this?.attributes?.startTimeDate
        val segmentPosition = this?.attributes?.showPosition

        return if (segmentStartTime != null && segmentPosition != null) {
            val segmentPlayTime = newPosition - segmentStartTime.time
            // A time before the segment start is clamped, giving the segment's own showPosition.
            segmentPosition + max(segmentPlayTime.toDouble(), 0.0)
        } else -1.0
    }

    private fun updateInteractiveState(bundle: Bundle, session: PlaybackSession) {
        var playbackState = PlaybackState.Live
        // A missing key defaults to Live; any value other than Live or NowSegment is treated as
        // Interactive.
        when (bundle.getInt("INTERACTIVE_STATE", playbackState.ordinal)) {
            PlaybackState.Live.ordinal -> {
                bundle.putAll(createLiveBundle())
                // Only the Live state merges the live keys, starts the live session and enables
                // media routing; the other states disable routing.
                session.startLive()
                MediaRouteManager.getInstance(context).setEnabled(true)
            }
            PlaybackState.NowSegment.ordinal -> {
                playbackState = PlaybackState.NowSegment
                MediaRouteManager.getInstance(context).setEnabled(false)
            }
            else -> {
                MediaRouteManager.getInstance(context).setEnabled(false)
                playbackState = PlaybackState.Interactive
            }
        }

        setState(playbackState)
    }

    override fun setQueue(queue: List<MediaSessionCompat.QueueItem>) {
        markItemsAddedToPlayer(queue)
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
        mainHandler.removeCallbacks(pendingRunnable)
        hasPendingSeek = false
        currentStation = null
        resetSegmentState2()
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

    override fun executeCommand(playbackEvent: PlayerController.PlaybackCommand, metadata: MediaMetadataCompat) {
        when (playbackEvent) {
            PlayerController.PlaybackCommand.PLAY -> {
                markPlayStart()
                schedulePositionUpdate(playbackState)
            }
            PlayerController.PlaybackCommand.PAUSE -> {
                accumulatePlayTime()
                mainHandler.removeCallbacks(pendingRunnable)
            }
            PlayerController.PlaybackCommand.STOP -> {
                analytics.trackPlaybackAction("Stop")
                unregisterSettingsObserver()
                stopTracking()
                mainHandler.removeCallbacks(pendingRunnable)
            }
            else -> analytics.trackInteraction(eventDispatcher, playbackEvent.name)
        }
        // Runs for every event, including the else branch. The controls event is logged only while
        // a station is set, with its label taken from mapSkipCommand.
        refreshForState()
        val station = currentStation
        if (station != null) {
            eventDispatcher.trackEvent(PlayerControlsInteractedEvent(station, "Interactive", mapSkipCommand(playbackEvent.name)))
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
            show.segments = markBreaksAndFilterContent(list)
            show.adSegments = list
            saveSegments(show, list as ArrayList<SegmentsModel>)
        }

        restoreShowFromBundle(showList, bundle)
    }

    override fun seekToPosition(position: Long): MediaAction {
        return getPlaybackForState(position.toDouble())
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
        val response: SegmentsResponse? = RemoteDataSource.INSTANCE.fetchSegmentsRemote(id, body)
        // Null when the response itself is null; otherwise whatever data the response holds.
        return response?.data
    }

    override fun updateMetadata(metadata: RadioMetadata) {
        super.updateMetadata(metadata)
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

        val nextShow = list.getOrNull(nextIndex) ?: return Pair(null, null)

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
        bundle.putString("station_name", session.name)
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
        addTargetingParams(appInfo, bundle)
        // A non-empty stream URL takes precedence over the mount. Only when both are missing is
        // the listener told to mute.
        if (session.streamUrl.length > 0) {
            bundle.putString("stream_url", session.streamUrl)
            streamDataCallback?.setMuted(false)
        } else {
            // The station's mount is its call sign, as createStationQueueItem builds the stream from.
            val mount = session.station?.callsign
            if (mount != null && !mount.isEmpty()) {
                bundle.putString("station_mount", mount)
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

    /**
     * The last skip amount seen by skipBy. Two equal skips in a row can send playback back to
     * live.
     */
    private var lastSeekPosition: Long = 0

    private var isPrepared: Boolean = false

    private var isLoading: Boolean = false

    private var isRefreshing: Boolean = false

    private var startDate: Date? = null

    private var endDate: Date? = null

    /**
     * Live and PausedLive share one builder, NowSegment builds from the current show index, and
     * the remaining state, Interactive, goes to buildNextPosition.
     */
    fun getPlaybackForState(showPosition: Double): MediaAction {

        return if (playbackState == PlaybackState.Live
            || playbackState == PlaybackState.PausedLive
        ) {
            buildSegmentResult(showPosition)
        }
        else if (playbackState == PlaybackState.NowSegment) {
            buildPositionForSegment(
                shows,
                currentShowIndex,
                showPosition
            )
        } else {
            buildNextPosition(shows, showPosition)
        }
    }

    /**
     * Returns no action when either index is out of range or the segment has no showPosition.
     * Example: showPosition 40000 gives 25000, while 10000 gives -5000, which is clamped to 0.
     */
    fun getSeekPlayback(
        shows: List<ShowInfo>,
        index: Int,
        mediaIndex: Int
    ): MediaAction {
        if (index >= 0 && shows.size > index) {
            val show = shows[index]
            if (mediaIndex >= 0 && (show.segments?.size ?: 0) > mediaIndex) {

                show.segments?.get(mediaIndex)?.attributes?.showPosition?.let { result ->
                    // Start 15 seconds before the segment.
                    val position = Math.max(
                        0L,
                        result.toLong() + TimeUnit.SECONDS.toMillis(-15L)
                    )


                    // In NowSegment the target item comes from findLastAdIndex. Otherwise it is
                    // mediaIndex - 1, floored at 0, so mediaIndex 0 and mediaIndex 1 both seek
                    // into item 0.
                    return if (playbackState == PlaybackState.NowSegment) {
                        buildPosition(
                            shows,
                            position.toDouble(),
                            Math.max(0, findLastAdIndex() - 1)
                        )
                    } else {
                        MediaAction.createSeekWithinConcat(
                            position, Math.max(0, mediaIndex - 1)
                        )
                    }
                }
            }
        }
        return MediaAction.createNoAction()
    }

    /**
     * Position values are captured before any state changes so the rematched segment can keep
     * them. If prepareNext returns null, nothing is saved. If it returns as many entries as
     * segments has, currentSegment is cleared and the method returns early without saving.
     */
    suspend fun handleNewSegments(showInfo: ShowInfo, segments: ArrayList<SegmentsModel>) {
        val processedSegments = processSegments(segments)
        var segmentShowPosition = 0.0
        var elapsedPosition = 0.0

        showInfo.segments?.let { showSegments ->
            segmentShowPosition =
                getShowPositionAt(showSegments, playbackCallback?.currentIndex ?: 0) ?: 0.0
            elapsedPosition = playbackCallback?.position?.toDouble() ?: 0.0
        }

        showInfo.adSegments?.let { tmpResult ->
            if (tmpResult.size == segments.size) {
                currentSegment = null
                return
            }

            if (playbackState == PlaybackState.NowSegment) {
                val result = currentSegment?.attributes?.duration?.let { duration ->

                    val startedTime = showInfo.segments?.let {
                        getStartTimeAt(it, playbackCallback?.currentIndex ?: 0)
                    }?.time ?: 0L
                    // Wall-clock time reached in the playing item: the item's start time plus the
                    // elapsed player position.
                    val currentTime = Date(startedTime + elapsedPosition.toLong())

                    // Duration is in seconds and converted to ms. For example, 120 s becomes
                    // 120000, so an elapsed 130000 passes this check. The segment must also have
                    // reached its end time.
                    elapsedPosition > TimeUnit.SECONDS.toMillis(
                        duration.toLong()
                    ) && currentTime >= currentSegment?.attributes?.endTimeDate
                }

                // result is null when there is no currentSegment or no duration, and only true
                // applies the new segments.
                if (result == true) {
                    setCurrentShowSegments(processedSegments, segments)
                    updateCurrentSegment(
                        segments, tmpResult
                    )
                    currentSegment = null
                }
                // Runs even after currentSegment was cleared above, so with two or more segments
                // the tracked segment is always found again and given the captured show position.
                if (segments.size > 1) {
                    currentSegment = findMatchingSegment(
                        segments,
                        showInfo.segments.orEmpty()
                    )
                    currentSegment?.attributes?.showPosition =
                        segmentShowPosition
                }
            }
            // Reached by every path except the early return, whatever the playback state.
            saveSegmentsAndUpdateMetadata(showInfo, segments)
        }
    }

    /**
     * The metadata update is launched in a new scope and not awaited, and it is skipped when
     * currentShowIndex is out of range.
     */
    suspend fun saveSegmentsAndUpdateMetadata(
        showInfo: ShowInfo,
        processedSegments: ArrayList<SegmentsModel>
    ) {
        saveSegments(showInfo, processedSegments)

        if (currentShowIndex >= 0 && shows.size > currentShowIndex) {
            shows[currentShowIndex].let { currentShow ->
                createScope().launchWithLog {
                    updateMetadataForCurrentPlayback(currentShow)
                }
            }
        }
    }

    private suspend fun saveSegments(
        showInfo: ShowInfo,
        processedSegments: ArrayList<SegmentsModel>
    ) {
        // Each segment is keyed by the show's startMillis, or 0 when that is null.
        BackgroundExecutor.execute {
            database.apply {
                RemoteDataSource.INSTANCE.saveSegments(this, ArrayList(processedSegments.map { segment ->
                    SegmentEntity(showInfo.startMillis ?: 0L, segment)
                }))
            }
        }
    }

    private suspend fun saveSchedules(schedulesList: ArrayList<SchedulesModel>) {
        BackgroundExecutor.execute {
            database.apply {
                // Sorted by startDate before the position index is assigned, so entity order
                // follows start time. Null dates sort first.
                RemoteDataSource.INSTANCE.saveSchedules(this, ArrayList(schedulesList.sortedBy {
                    it.attributes?.startTimeDate
                }.mapIndexed { index, schedule ->
                    ScheduleEntity(index, schedule)
                }))
            }
        }
    }

    /**
     * Builds the ad query from the station id and elapsed seconds, then fetches a VAST response.
     * The same extras go both into the returned action and into the ad metadata bundle.
     */
    override suspend fun getCurrentState(): MediaAction {
        val startDateQuery =
            stationId.toString().buildPlaybackRequest(getElapsedSeconds())
        val extras = Bundle()
        val vastResponse =
            InteractiveNetworkManager.getVastResponseFor(
                startDateQuery
            ).getOrNull()?.string()
        extras.putString("vast_url", vastResponse)
        extras.putLong("is_interactive_ad", 1L)
        // toString on a nullable Boolean stores "true", "false" or "null".
        extras.putString(
            "REPLAYABLE",
            schedules.getOrNull(currentShowIndex)?.attributes?.show?.isReplayable.toString()
        )
        extras.putBoolean("SHOULD_CHECK_REPLAYABLE", true)
        return MediaAction.createDisplayAd(
            MediaMetadataFactory.companion.forTitle(
                stationId,
                "Advertisement",
                currentStation?.slogan,
                currentStation?.squareLogoLarge,
                AudioType.INTERACTIVE.ordinal,
                createAdCuepointBundle().apply { putAll(extras) }
            ), extras
        )
    }

    /**
     * Maps each custom action string to a result, and unknown strings give no action. metaData is
     * not read.
     */
    override fun onCustomAction(
        action: String,
        extras: Bundle?,
        metaData: MediaMetadataCompat?
    ): MediaAction {
        return when (action) {
            "JUMP_TO_INTERACTIVE" -> {
                createStateFromBundle(extras)
            }
            "ON_RESUME" -> {
                MediaAction.createUpdateMetadata(createRefreshBundle(currentShowIndex))
            }
            "JUMP_TO_LIVE" -> {
                prepareCurrentShow()
            }
            "JUMP_TO_LIVE_WITH_RELOAD" -> {
                forceRefreshShow()
            }
            "playback_speed_update" -> {
                getPausedLiveResult(extras)
            }
            "HANDLE_PENDING_MEDIA_ACTION" -> {
                pendingResult ?: MediaAction.createNoAction()
            }
            "INTERACTIVE_AD_STARTED" -> {
                resetSegmentTracking()
            }
            "INTERACTIVE_AD_COMPLETED" -> {
                completeInteractiveAd()
            }
            else -> {
                MediaAction.createNoAction()
            }
        }
    }

    override suspend fun addToQueue(item: MediaSessionCompat.QueueItem?) {
    }

    override fun setMediaSource(controlType: String, source: String) {}

    /**
     * Appends the station-specific actions to the parent's list. "playback_speed_update" is
     * handled in onCustomAction but is not advertised here.
     */
    override fun getCustomActions(): List<PlaybackStateCompat.CustomAction> {
        val goLiveAction = PlaybackStateCompat.CustomAction.Builder(
            "JUMP_TO_LIVE",
            "JUMP_TO_LIVE",
            R.drawable.live_circle_drawable
        ).build()

        val playFromCard = PlaybackStateCompat.CustomAction.Builder(
            "JUMP_TO_INTERACTIVE",
            "JUMP_TO_INTERACTIVE",
            R.drawable.ic_skip_forward
        ).build()

        val jumpToLiveWithReload = PlaybackStateCompat.CustomAction.Builder(
            "JUMP_TO_LIVE_WITH_RELOAD",
            "JUMP_TO_LIVE_WITH_RELOAD",
            R.drawable.ic_exclamation_icon
        ).build()

        val reloadSchedules = PlaybackStateCompat.CustomAction.Builder(
            "ON_RESUME",
            "ON_RESUME",
            R.drawable.ic_rewind_logo_white
        ).build()

        val onInteractiveAdStarted = PlaybackStateCompat.CustomAction.Builder(
            "INTERACTIVE_AD_STARTED",
            "INTERACTIVE_AD_STARTED",
            R.drawable.ic_play_selector
        ).build()

        val handlePendingAction = PlaybackStateCompat.CustomAction.Builder(
            "HANDLE_PENDING_MEDIA_ACTION",
            "HANDLE_PENDING_MEDIA_ACTION",
            R.drawable.ic_play_selector
        ).build()

        val onInteractiveAdCompleted = PlaybackStateCompat.CustomAction.Builder(
            "INTERACTIVE_AD_COMPLETED",
            "INTERACTIVE_AD_COMPLETED",
            R.drawable.ic_pause_fab_icon
        ).build()

        return super.getCustomActions().orEmpty().toMutableList().apply {
            add(goLiveAction)
            add(playFromCard)
            add(jumpToLiveWithReload)
            add(reloadSchedules)
            add(onInteractiveAdStarted)
            add(onInteractiveAdCompleted)
            add(handlePendingAction)
        }
    }

    /**
     * Only applies in NowSegment, with a non-zero index, when the current show is the last marked
     * one. Example: the segment starts at 10:00:00, diff is 20 minutes and the time is now
     * 10:20:10. The limit is then 10:19:55, which is at or before 10:20:00, so playback returns to
     * live. In every other case the parent's skip is used.
     */
    override fun skipBy(diff: Long, index: Int): MediaAction {
        if (playbackState == PlaybackState.NowSegment) {
            index.takeIf { it != 0 }?.let {
                val lastAdIndex = findLastMarkedIndex()
                if (lastAdIndex >= 0 && shows.size > lastAdIndex && currentShowIndex == lastAdIndex) {
                    (currentSegment ?: findFirstAdSegment(shows[lastAdIndex].segments))?.let {
                        val startPosition =
                            it.attributes?.startTimeDate?.time ?: 0L
                        val finishedAt = Date(startPosition + diff)

                        val endPosition =
                            Date(Date().time - TimeUnit.SECONDS.toMillis(15L))
                        if (!actionPending) {
                            // Seeking to within 15 seconds of now goes back to live.
                            if (endPosition.time <= finishedAt.time) {
                                lastSeekPosition = 0L
                                return prepareCurrentShow()
                            }
                            // The same skip amount twice in a row also returns to live, unless the
                            // callback reports playback state 2.
                            if (lastSeekPosition == diff && playbackCallback?.playbackState != 2) {
                                lastSeekPosition = 0L
                                return prepareCurrentShow()
                            }
                        }
                        // Recorded even while actionPending is true, so the next matching skip can
                        // trigger the repeat check.
                        lastSeekPosition = diff
                    }
                }
            }
        }
        return super.skipBy(diff, index)
    }

    /**
     * Tears down the current station before another one starts. The stop reasons are set only if
     * none was recorded, and before logSummary so the summary includes them.
     */
    override fun prepareNext() {
        resetAllPlaybackState()
        clearShowMetadata()
        if (analytics.getRewindShare() == null) {
            analytics.setRewindShare("Other Station Started")
            analytics.setStopReason("Other Station Started")
        }
        analytics.logSummary(eventDispatcher)
        unregisterSettingsObserver()

    }

    override fun selectIndex(index: Int, folderSize: Int): MediaAction {

        val lastMarkedIndex = findLastMarkedIndex()

        // The finished-ad case wins over the other branches. Otherwise, with folderSize 5, index 4
        // or more gives the default position and anything lower gives that index's state.
        return if (currentShowIndex == lastMarkedIndex && index == findLastAdIndex(lastMarkedIndex)) resultWithPendingCheck(
            -1.0
        )
        else if (index >= folderSize - 1) {
            buildDefaultPosition()
        } else {
            createStateForIndex(index)
        }
    }

    /**
     * Returns null when no unplayed item is found, when the helper yields -1, or when any step
     * throws. trackPlayed marks an item behind the requested index: with index 3 and a found item
     * at 1, trackPlayed is true.
     */
    override fun prepareQueue(queue: List<QueueItem>, index: Int): QueueItemUpdateModel? = try {

        // -1 means no matching item in the queue
        val item = findNextUnplayedItem(queue, index)?.takeIf { it != -1 }?.let { itemIndex ->
            queue[itemIndex].apply {
                // Tags the chosen item's extras so later code can tell it was already handed to
                // the player; if the extras are null, nothing is written.
                this.description.extras?.putBoolean(
                    "item_was_added_to_player",
                    true
                )
            }.let {
                QueueItemUpdateModel(
                    it,
                    itemIndex,
                    itemIndex < index,
                    true
                )
            }
        }

        item

    } catch (e: Exception) {
        null
    }

    internal suspend fun buildInteractiveBundleForNewShow(showIndex:Int,bundle:Bundle,showList:List<ShowInfo>) {
        bundle.putString("UPDATE_TYPE_KEY","UPDATE_TYPE_NEW_SHOW")
        // The index is checked before showList is indexed, so an out-of-range index only records
        // the error and skips segment preparation.
        if (showIndex== -1||showIndex >= showList.size) {
            putNoLiveShowError(bundle)
            return
        }
        // Segments are saved only when prepareNext returns an ArrayList; any other result is
        // skipped without error.
        showList[showIndex].adSegments.let { segments ->
            segments as? ArrayList<SegmentsModel>
        }?.let { segmentList ->
            saveSegments(showList[showIndex], segmentList)
        }
        bundle.putLong("CURR_SHOW_INDEX",showIndex.toLong())
        bundle.putString("REPLAYABLE",shows[showIndex].isReplayable.toString())
        bundle.putString("SHOULD_CHECK_REPLAYABLE",true.toString())
        // The live flag is set only when this show is the active one. If another show is active
        // (for example showIndex 2 and active 5), neither the flag nor the error is written.
        if (showIndex==findActiveItemIndex(showList)) {
            bundle.putBoolean("IS_A_LIVE_SHOW_KEY",true)
        } else if (-1==findActiveItemIndex(showList)) {
            putNoLiveShowError(bundle)
        }
    }

    override fun getStateForIndex(index: Int): MediaAction {
        return createStateForIndex(index)
    }

    internal suspend fun buildInteractiveBundleForNewStation(bundle:Bundle,scheduleList:ArrayList<SchedulesModel>,showList:List<ShowInfo>) {
        bundle.putString("UPDATE_TYPE_KEY","UPDATE_TYPE_NEW_STATION")
        saveSchedules(scheduleList)
        // When the bundle has no show index, the live show is used; for example, no index and live
        // index 4 selects show 4.
        var showIndex = bundle.getInt("CURR_SHOW_INDEX",-1)
        val liveShowIndex = findActiveItemIndex(showList)
        if (showIndex == -1) {
            showIndex = liveShowIndex
        }
        if (showIndex==-1 || showIndex >= showList.size) {
            putNoLiveShowError(bundle)
            return
        }
        currentShowIndex=showIndex
        bundle.putLong("CURR_SHOW_INDEX",currentShowIndex.toLong())
        // Assumes scheduleList is aligned with showList, so the same index must exist in both.
        bundle.putString("REPLAYABLE",scheduleList[currentShowIndex].attributes?.show?.isReplayable.toString())
        bundle.putBoolean("SHOULD_CHECK_REPLAYABLE",true)
        showList[showIndex].adSegments.let { segments ->
            segments as? ArrayList<SegmentsModel>
        }?.let { segmentList ->
            saveSegments(showList[showIndex], segmentList)
        }
        // The missing-live error is written even when a show was chosen from the bundle.
        if (liveShowIndex!=-1) {
            bundle.putLong("LIVE_SHOW_INDEX",liveShowIndex.toLong())
        } else {
            putNoLiveShowError(bundle)
        }
    }

    internal suspend fun getInteractiveTritonData(stationId: Int, bundle: Bundle?): PlaybackSession? =
        // A failed look-up (the Left side) gives no station and so no session.
        stationSource.getStationById(stationId).a()?.station?.let {
            PlaybackSession(it, bundle)
        }

    override fun setShuffle(shuffle: Boolean) {

        analytics.setShuffle(shuffle)
    }

    override suspend fun replaceItem(item: QueueItem?, mediaId: String?): QueueItem? {
        // Returns the item unchanged and ignores mediaId.
        return item
    }

    internal suspend fun buildInteractiveQueueFor(newStationId: Int, bundle: Bundle): List<ShowInfo> {
        // The queue is rebuilt when the station differs or a seek is pending. Otherwise the cached
        // shows are reused, so shows must already be set.
        if (newStationId!=stationId||hasPendingSeek) {
            return updateInteractiveQueueFor(newStationId,bundle)
        } else {
            parseInteractiveBundle(shows,bundle)
            buildInteractiveBundleForNewShow(currentShowIndex,bundle,shows)
            return shows
        }
    }

    override fun handleCommand(playbackCallback: MediaSessionCallback.PlaybackCallback) {
        this.playbackCallback = playbackCallback
    }

    internal suspend fun buildInteractiveTritonData(mediaId: String, bundle: Bundle?): PlaybackSession? =
        try {
            // A non-numeric id throws NumberFormatException, which is caught here and gives null.
            mediaId.toInt().let { stationId ->
                getInteractiveTritonData(stationId, bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null

        }

    override suspend fun fetchMetadata(mediaId: String, extras: Bundle?): MediaToPrepareModel? {
        // Ad and analytics state are reset before the new station is resolved, so they are cleared
        // even if the lookup fails.
        clearMetadataIfNeeded()
        adController.endSession()
        applyUpdateBundle(extras)
        adWasDisplayed = false
        analytics.reset()

        val tritonData = buildInteractiveTritonData(
            mediaId, extras,
        )?.also {
            updateCurrentStation(it)
            resetIfShowChanged(mediaId.toInt(),extras)
            sendStreamUpdate(mediaId.toInt(), extras)
            notifyStreamChanged(it.station)
        } ?: return null
        val queue = mutableListOf<QueueItem>()
        // A queue is built only when extras are present; with null extras the queue stays empty
        // and null is returned.
        extras?.let { bundle ->
            updateInteractiveState(bundle, tritonData)
            val items = buildInteractiveQueueFor(mediaId.toInt(),bundle)
            queueFromBundle(
                bundle,items,queue,tritonData,mediaId
            )
        }
        if (queue.isEmpty()) return null
        val item = selectCurrentQueueItem(queue)
        // When no current item is selected, the first queue entry is played at index 0.
        return MediaToPrepareModel(
            queue,
            item ?: queue.first(),
            queue.indexOf(item ?: queue.first())
        )
    }

    override fun skipToIndex(index: Int): MediaAction {
            // Seeks within the cached show list from currentShowIndex, so shows must be set before
            // this is called.
            val q = getSeekPlayback(shows,currentShowIndex,index)
            return q
    }

    override fun selectStation(id: Int, errorMessage: String) {
        // Each station field falls back to the TUNE_REF default when no station is held, so the
        // event is sent even before any station loads.
        eventDispatcher.trackEvent(
            PlayerErrorEvent(
                id,
                currentStation?.name ?: TrackingParam.TUNE_REF.defaultValue,
                currentStation?.stationId?.toString() ?: TrackingParam.TUNE_REF.defaultValue,
                currentStation?.markets?.firstOrNull()?.displayName ?: TrackingParam.TUNE_REF.defaultValue
            )
        )
    }

    @Suppress("NestedBlockDepth")

    override suspend fun loadMetadata(
        item: MediaSessionCompat.QueueItem?, action: String?, extraData: Bundle?
    ): MediaMetadataCompat? {
        val adEvent = extraData?.getString("ad_type") == "endbreak"
        val isPaused = playbackCallback?.let { it.playbackState == PlaybackStateCompat.STATE_PAUSED } ?: false
        // True unless the player is paused and no metadata is held; a missing playbackCallback
        // counts as not paused.
        val showMetaInPlay = hasMetadata() || !isPaused
        val metadata: MediaMetadataCompat? = when {
            // This guard comes first, so even an ad_event yields null while paused without
            // metadata.
            !showMetaInPlay -> null
            adEvent || action == "track_event" -> {
                // Builds metadata from the current show only when the index lies inside shows;
                // otherwise null.
                if (currentShowIndex != -1 && shows.size > currentShowIndex && currentShowIndex >= 0) {
                    MediaMetadataFactory.companion.fromQueueItem(
                        createLiveQueueItem(
                            stationId.toString(), shows[currentShowIndex]
                        )
                    ).also { tagAsInteractive(it) }

                } else null
            }
            action == "ad_event" -> buildAdMetadata(extraData)
            else -> null
        }

        return metadata
    }

    override suspend fun resolveMetadata(item: MediaSessionCompat.QueueItem?): MediaMetadataCompat? {
        return when {
            // Held metadata wins; otherwise metadata is built and then dropped if currentShowIndex
            // is outside shows.
            hasMetadata() -> {
                currentMetadata
            }
            else -> {
                var metadata: MediaMetadataCompat? = buildCurrentMetadata()
                val intInRange = (currentShowIndex >= 0 && shows.size > currentShowIndex && currentShowIndex >= 0)

                if(!intInRange) metadata = null
                metadata
            }
        }
    }

    /**
     * Requires analytics to be initialized, since the first step writes to it.
     */
    private suspend fun getMediaActionForLiveStateOnLiveShowEnded(
        showModels: List<InteractiveShowQueueItem>, bundle: Bundle
    ): MediaAction {
        analytics.setRewindShare("Show Ended")

        val showIndex = findActiveItemIndex(showModels)
        // The bundle must hold the live entries and the show index before fromBundle reads it.
        bundle.putAll(createLiveBundle())
        bundle.putInt("CURR_SHOW_INDEX", showIndex)

        val action = MediaAction.createUpdateMetadata(bundle)
        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()

        // A failed look-up gives no station, and the queue stays empty.
        val data = stationSource.getStationById(stationId).a()
        val station = data?.station

        // The queue gets at most one item; it stays empty when the station is missing or the index
        // is out of range.
        if (station != null && (showModels.size > showIndex && showIndex >= 0)) {
            queueItems.add(createStationQueueItem(stationId.toString(),
                PlaybackSession(station, null),
                showModels[showIndex]).also { putShowPosition(it, abs(getCurrentPlaybackPosition())) })
        }
        action.queueItems = queueItems
        return action
    }

    internal suspend fun getMediaActionToUpdateSchedules(): MediaAction {
        forceRefresh = true
        // Captured before the queue is rebuilt, so the paused and segment branches use the index
        // from before the refresh.
        val previousIndex = currentShowIndex
        val bundle = createAudioBundle()
        val shows = buildInteractiveQueueFor(stationId, bundle)
        return when (playbackState.ordinal) {
            PlaybackState.Live.ordinal -> {
                getMediaActionForLiveStateOnLiveShowEnded(shows, bundle)
            }

            in PlaybackState.PausedLive.ordinal..PlaybackState.NowSegment.ordinal -> {
                startShowAtIndex(previousIndex)
            }
            else -> {
                MediaAction.createUpdateMetadata(createRefreshBundle(previousIndex))
            }
        }
    }

    private suspend fun buildQueueItemsFrom(
        schedule: SchedulesModel, stationId: Int, formatter: SimpleDateFormat, isoFormat: SimpleDateFormat
    ): InteractiveShowQueueItem? {
        // Missing attributes, or a missing start or end date after normalizing, make this schedule
        // yield no item.
        val attributes = schedule.attributes ?: return null
        ScheduleTimeUtils.normalizeScheduleTimes(schedule, formatter)

        val startDate = attributes.startTimeDate
        val endDate = attributes.endTimeDate

        if (startDate == null || endDate == null) return null

        val showInfo = InteractiveShowQueueItem(startDate, endDate, attributes.show, schedule.id)
        val segments = fetchSegmentsWith(stationId, startDate, endDate, isoFormat)

        // Segments built from the schedule replace the fetched ones when checkSegmentsOrdered is
        // true or no content segments remain after filtering.
        showInfo.adSegments = if (checkSegmentsOrdered(segments) || filterContentSegments(segments).isEmpty()) {
            buildSegmentsForSchedule(showInfo, schedule)
        } else segments

        return showInfo
    }

    override fun seekRelative(position: Long): MediaAction {
        // Outside the live states, NowSegment seeks to an absolute position 15 s ahead (e.g. 60000
        // becomes 75000), while other states seek relatively by 15000 ms.
        return if (!playbackState.equals(PlaybackState.Live) && !playbackState.equals(PlaybackState.PausedLive)) {
            if (playbackState.equals(PlaybackState.NowSegment)) {
                MediaAction.createSeekToMediaSource(position + TimeUnit.SECONDS.toMillis(15L))
            } else {
                MediaAction.createSeekDeltaWithinMediaSource(TimeUnit.SECONDS.toMillis(15L))
            }
        } else buildSegmentResult(computeShowPosition(position, 15L))
    }

    override fun skipToSegment(index: Int): MediaAction {
        // The listener is told before the action is chosen, whatever the state.
        streamDataCallback?.onIndexChanged(index)
        return when (playbackState) {
            PlaybackState.Live, PlaybackState.PausedLive -> buildSegmentResult(-1.0)
            PlaybackState.NowSegment -> getRefreshResult()
            else -> resolvePosition(index)
        }
    }

    override fun setPlaybackEnabled(canPlayback: Boolean) {
        clearMetadataIfNeeded()
    }

    override fun seekToTime(position: Long): MediaAction {
        return if (!playbackState.equals(PlaybackState.Live) && !playbackState.equals(PlaybackState.PausedLive)) {
            if (playbackState.equals(PlaybackState.NowSegment)) {
                // Mirrors fastForward: NowSegment delegates to seekBackResult, other non-live
                // states step back 15000 ms, and live states shift the show position by -15.
                seekBackResult(position)
            } else {
                MediaAction.createSeekDeltaWithinMediaSource(TimeUnit.SECONDS.toMillis(-15L))
            }
        } else buildSegmentResult(computeShowPosition(position, -15L))
    }

    /**
     * Picks flags for the state, ORs in the ad layout flags, then masks: -121 clears bits 8, 16,
     * 32 and 64, -97 clears only 32 and 64, and -1 keeps every bit.
     */
    override fun calculatePosition(
        currentState: Int, isPlaying: Boolean, minBufferUs: Int, maxBufferUs: Int, applicationContext: Application
    ): Long {
        val adFlag = AdFlags.getAdLayoutFlags(applicationContext)


        val position = when (currentState) {
            1 -> AdFlags.getFlagSilent()
            2 -> getLiveTimeAndPause()
            // States 3 and 8 share the same position-based flags.
            3, 8 -> getPositionTime()
            else -> AdFlags.getFlagQuiet()
        }.or(adFlag)
        // Masks out rewind, skip and fast-forward actions, or only skip-next and fast-forward while live
        return position.and(if (hasMetadata()) -121L else if (playbackState == PlaybackState.Live) -97L else -1L)
    }

    override fun getPreviousState(): MediaAction {
        // An out-of-range index falls back to replay rather than failing.
        return if (currentShowIndex < 0 || shows.size <= currentShowIndex) {
            MediaAction.createSkipToPrev(null)
        } else {
            // Comparing to true makes a null isReplayable stop playback.
            if (shows[currentShowIndex].isReplayable == true) {
                MediaAction.createSkipToPrev(null)
            } else {
                MediaAction.createStop()
            }
        }
    }

    override fun getNextState(): MediaAction {
        // Only a pending seek produces an action; actionPending is cleared only on the no-seek
        // path.
        if (hasPendingSeek) {
            return when {
                showPosition == -1.0 -> resetPlaybackToStart()
                playbackState.equals(PlaybackState.NowSegment) -> getNextPlaybackResult()
                else -> consumeSeekPosition()
            }
        }
        actionPending = false; return MediaAction.createNoAction()
    }

    internal suspend fun updateInteractiveQueueFor(stationId: Int, audioBundle: Bundle): List<InteractiveShowQueueItem> {
        forceRefresh = false
        val response = RemoteDataSource.INSTANCE.fetchSchedulesRemote(stationId)

        // A null response or null data records the error in the bundle and returns an empty list,
        // leaving the cached shows, schedules and stationId untouched.
        val schedules = response?.data ?: run {
            putNoSchedulesError(audioBundle)
            return arrayListOf()
        }

        val showInfo = parseSchedulesIntoShowModels(stationId, schedules)

        // Compares against the previous stationId, so the assignment below must stay after this
        // check; a bundle carrying REWIND_SHARE skips the return to live.
        if (this.stationId != stationId && !audioBundle.containsKey("REWIND_SHARE")) {
            val showIndex = findActiveItemIndex(showInfo)
            returnToLive(showIndex, showInfo, audioBundle)
        }
        refreshShowSegments(showInfo)
        buildInteractiveBundleForNewStation(audioBundle, schedules, showInfo)
        scheduleEndOfShowRefresh(showInfo)

        this.schedules = schedules
        // The cast throws if parseSchedulesIntoShowModels returns a list that is not an ArrayList.
        this.shows = showInfo as ArrayList<InteractiveShowQueueItem>
        this.stationId = stationId

        return showInfo
    }

    /**
     * A fetch result that is not an ArrayList of SchedulesModel, including null, is dropped
     * without calling handleNewSegments.
     */
    private suspend fun refreshSegmentsForLiveShow(
        showInfo: ShowInfo,
        dateFormat: SimpleDateFormat
    ) {

        fetchSegmentsWith(stationId, showInfo.startTime, showInfo.endTime, dateFormat)?.let { ArrayList(it) }?.let {

            launchWithLog(createScope()) {
                handleNewSegments(showInfo, it)
            }
        }
    }

    /**
     * Emits new metadata to update each view subscriber that handles the currently playing [showInfo]
     */
    private fun updateMetadataForCurrentPlayback(showInfo: ShowInfo) {
        // Does nothing when no playback callback is set.
        playbackCallback?.onMetadataChanged(
            MediaMetadataFactory.companion.forStation(
                stationId.toString(),
                currentShowIndex,
                showInfo.showId,
                showInfo.startTime.time,
                playbackState.ordinal,
                showInfo.replayable,
                AudioType.INTERACTIVE.ordinal
            )
        )
    }

    class SegmentStartComparator<T : ShowInfo> : kotlin.Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Orders shows by ascending startTime.
            return a.startTime compareTo b.startTime
        }
    }

    class ScheduleStartComparator<T : SchedulesModel> : kotlin.Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // compareValues places null before any value, so schedules without attributes or a
            // start date sort first.
            return compareValues(a.attributes?.getStartTimeDate(), b.attributes?.getStartTimeDate())
        }
    }
}
