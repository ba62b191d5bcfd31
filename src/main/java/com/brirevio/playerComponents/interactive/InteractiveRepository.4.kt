/*
 * Turns show schedules and their segments into player actions for interactive, replayable radio
 * playback, and keeps the listening analytics for the session in step. Lookup helpers map a
 * wall-clock time, a show id or a show position to a show and segment, and most of them record
 * what they find in the shared index fields currentShowIndex and segmentIndex. Position builders
 * then read those indexes to choose between seeking inside the media source, seeking within the
 * concatenated segments, or showing a pending ad first. The lateinit fields playbackState, shows
 * and schedules must be assigned before any method that reads them runs.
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

class InteractiveRepository(
    private val context: Context,
    private val adController: PlaybackSessionTracker,
    private val eventDispatcher: AnalyticsManager,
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
    }

    private val analytics = SessionTracker()
    /**
     * Reading this before it is first assigned throws UninitializedPropertyAccessException, and so
     * do shows and schedules below.
     */
    private lateinit var playbackState: PlaybackState
    private lateinit var shows: ArrayList<ShowInfo>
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
    private lateinit var schedules: ArrayList<SchedulesModel>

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
    private fun findLastMarkedIndex(list: List<ShowInfo>, selectedIndex: Int): Int {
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
            if (application != null && !GoogleIMAAdManager.getInstance(application).isAdDisplayed) {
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
        getCurrentItem()?.setPosition(0)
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
                            findUpcomingSegments(list, show)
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
     * Switches live playback to paused live and returns [AdFlags.flagSilent].
     */
    private fun getLiveTimeAndPause(): Long {
        // Only Live moves to PausedLive; any other state is left as it is, and the same flag is
        // returned either way.
        if (playbackState == PlaybackState.Live) setState(PlaybackState.PausedLive)
        return AdFlags.flagSilent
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
                    MediaAction.createSeekToMediaSource(newPosition = position)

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

            val isAdPresent = hasAdAhead(segmentIndex)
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
                label = show.startMillis.toString(),
                title = show.showName.orEmpty(),
                station = station,
                source = bundle?.getString("source") ?: session?.stationName.orEmpty(),
                outputSource = bundle?.getString("Output Source") ?: session?.sessionTitle.orEmpty(),
                rewindShare = rewindShare,
                isLive = isLiveBundle(bundle),
                moduleId = bundle?.getString("module_id"),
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
        return if (isIndexInvalid(index)) {
            if (isIndexInRange(currentShowIndex, shows.size)) buildEndPosition() else buildStartPosition()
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
                cachedPreferences?.gender ?: ""
            )
            put("Age", "${cachedPreferences?.age}")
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
            adWasDisplayed = if (GoogleIMAAdManager.getInstance(application).isAdDisplayed && !adWasDisplayed) {
                true
            } else {
                // Also runs whenever no ad is displayed, so endSession can be called many times
                // while the flag stays false.
                adController.endSession()
                false
            }
        }
    }
}
