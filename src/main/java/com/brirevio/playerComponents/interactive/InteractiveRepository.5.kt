/*
 * Keeps the playback state of an interactive station stream and turns it into MediaAction results
 * and Bundle payloads for the player. The shows and schedules lists, together with the current
 * show, segment and position fields, are shared state that most helpers read, and many helpers
 * index shows directly, so shows must be set before they run. A result either goes straight back
 * to the caller or, while a media route is active, is parked in pendingResult behind a no-rewind
 * error action until clearPendingResult hands it to the playback callback. Index changes go out
 * through the static StreamDataCallback, and a Handler timer re-fetches schedules shortly after
 * the active show ends.
 */
package com.brirevio.playerComponents.interactive

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LocationTracker
import com.brirevio.manager.MediaRouteManager
import com.brirevio.model.ShowInfo
import com.brirevio.analytics.station.StationListenStartedEvent
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.util.extensions.launchWithLog
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class InteractiveRepository : PlayerController {
    /**
     * The callback is stored statically, so every instance shares one callback, and each
     * registration replaces the previous one.
     */
    companion object {
        private var streamDataCallback: StreamDataCallback? = null

        fun registerStreamDataCallback(streamDataCallback: StreamDataCallback) {
            this.streamDataCallback = streamDataCallback
        }
    }

    // region <fields>
    var currentStation: StationsPayload.Station? = null
    /**
     * Compared against -1 in resetIfShowChanged and against incoming station ids in
     * sendStreamUpdate.
     */
    var stationId: Int = 0
    private lateinit var shows: ArrayList<ShowInfo>
    private lateinit var schedules: ArrayList<SchedulesModel>
    /**
     * Holds an action that was deferred while a media route was active; clearPendingResult
     * delivers it once and then drops it.
     */
    private var pendingResult: MediaAction? = null
    private lateinit var appInfo: AppPreferences.CachedPreferences
    private lateinit var deviceInfo: LocationTracker
    private lateinit var analytics: SessionTracker
    private lateinit var context: Context
    private lateinit var eventDispatcher: AnalyticsManager
    private var playbackCallback: MediaSessionCallback.PlaybackCallback? = null
    /**
     * Consumed by getNextPlaybackResult, which resets it to 0.0 and clears hasPendingSeek in both
     * of its branches.
     */
    var showPosition: Double = 0.0
    /**
     * A value of -1, or any other index outside shows, means there is no current show;
     * getCurrentItem and createStatusBundle check for this.
     */
    var currentShowIndex = 0
    var hasPendingSeek = false
    lateinit var playbackState: PlaybackState
    private var lastUpdateTime: Long = 0L
    /**
     * Parent job of every scope that getBackgroundScope creates, so cancelling it cancels all
     * background work started from here.
     */
    private lateinit var job: CompletableJob
    private lateinit var handler: Handler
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
                    station = currentStation,
                    source = extra.getString("source") ?: "",
                    outputSource = extra.getString("Output Source") ?: "",
                    isExclusive = isExclusive,
                    isRewindShare = isRewind,
                    moduleId = extra.getString("module_id")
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
        playbackState != PlaybackState.PausedLive || extra == null -> MediaAction.factory.createNoAction()
        else -> {
            val current = extra.getLong("CURRENT_POSITION")
            resultWithPendingCheck(computeShowPosition(current, 0L))
        }
    }

    // Every change is reported to the registered stream data callback
    private var currentSegmentIndex: Int = 0
        set(value) {
            // The value is stored before the callback fires, and the callback fires even when the
            // value is unchanged.
            field = value
            streamDataCallback?.onIndexChanged(value)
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
        return switchToSegment(targetIndex, segmentResume, "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST")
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
        currScheduleId: String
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
            MediaAction.factory.createSeekToMediaSource(seekTo)
        } else {
            playbackCallback?.handlePendingSeek()
            MediaAction.factory.createNoAction()
        }
    }

    // endregion
    // region <segment helpers>
    private fun refreshShowSegments(list: List<ShowInfo>) {
        for (show in list) {
            show.allSegments?.let { computeContentSegments(it) }
            show.segments = filterAdSegments(show.allSegments)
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
            // The schedule fetch runs on the IO scope, and its result is delivered to the playback
            // callback on the main scope.
            launchWithLog(getBackgroundScope()) {
                val apiCallResult = getMediaActionToUpdateSchedules()
                launchWithLog(getMainScope()) {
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
            return MediaAction.factory.createSeekToMediaSource(offset.toLong())
        }

        val duration = showPosition
        hasPendingSeek = false
        showPosition = 0.0
        val index = show.segments?.indexOf(segment) ?: 0
        return MediaAction.factory.createSeekWithinConcat(duration.toLong(), index)
    } ?: return MediaAction.factory.createNoAction()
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
        MediaAction.factory.createDisplayAdWithPending(createSeekState(index))
    } else {
        createSeekState(index)
    }
}

private fun createStatusBundle(): Bundle = createPlaybackInfoBundle().apply {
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
            switchToSegment(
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

// region <PlaybackState>
enum class PlaybackState {
    /**
     * Ordinals are written into bundles under INTERACTIVE_STATE and compared, so reordering these
     * constants changes the values sent.
     */
    Live,
    PausedLive,
    NowSegment,
    Interactive;

    /**
     * Compares ordinals, which for enum constants gives the same result as identity.
     */
    fun equals(state: PlaybackState): Boolean = this.ordinal == state.ordinal
}

// endregion
}
