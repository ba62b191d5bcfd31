/*
 * Keeps a station's interactive schedule and works out what should play from it: the show and
 * segment lists, which show is on air by the wall clock, and the playback position, metadata and
 * tracking calls that follow. Segment timestamps arrive as ISO-8601 UTC strings and are parsed
 * into Date fields, and "-now" stream segments get a duration measured up to the present. Show
 * selection finds the show whose time window contains now and stores it with a segment index and
 * offset in shared mutable fields, then switches to that segment to produce a MediaAction. Those
 * fields are read by later helpers, so setCurrentShow has to run before switchToSegment and before
 * metadata is rebuilt. Analytics events are sent only when the show's start time differs from the
 * current one.
 */
package com.brirevio.playerComponents.interactive

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import com.brirevio.BrirevioApplication
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.api.triton.TritonTrackerEventModel
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LocationTracker
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.model.ShowInfo
import com.brirevio.analytics.station.PlayerControlsInteractedEvent
import com.brirevio.api.response.Station
import com.brirevio.playerComponents.audio.AudioTypes
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.StationSource
import com.brirevio.util.extensions.launchWithLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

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

    private val analytics: SessionTracker = SessionTracker(context, null)
    private var schedules = ArrayList<SchedulesModel>()
    private var shows = ArrayList<ShowInfo>()
    /**
     * Index into both shows and schedules; -1 means no show is active, and readers bounds-check it
     * before use.
     */
    private var currentShowIndex = 0
    private var stationId = 0
    private var segmentIndex = 0
    private var showPosition = 0.0
    /**
     * Set together with showPosition by setCurrentShow, every time a show is selected.
     */
    private var hasPendingSeek = false
    private var currentMetadata: MediaMetadataCompat? = null
    private var currentStation: Station? = null
    private var playbackCallback: InteractivePlayback.PlaybackCallback? = null
    private var playStartTime: Date? = null
    private var lastUpdateTime: Long = 0

    /** Indicates the current state of play.  */
    enum class PlaybackState {
        Live, PausedLive, NowSegment, Interactive;

        /**
         * Compares ordinals, so it gives the same answer as == on enum constants.
         */
        fun equals(state: PlaybackState): Boolean {
            return ordinal == state.ordinal
        }
    }

    private var playbackState: PlaybackState = PlaybackState.Live
    private var lastRefreshDate: Date? = null

    private val audioManager: AudioManager
    private val focusListener: FocusListener
    private val mainHandler: Handler
    private var currentPlaying: Boolean? = null
    private var adWasDisplayed = false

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
        return switchToSegment(position, seg, description)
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
            val endDate = item.customActions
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

        val advertisement = MediaMetadataFactory.forTitle(
            stationId,
            "Advertisement",
            adTitleOrNull,
            adImageUrl,
            AudioTypes.INTERACTIVE.ordinal,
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
                sendInteractiveEvent(it, new, ad, analytics)
            }
        }
    }

    /**
     * Returns null when no show is active or the stored index is past the end of shows.
     */
    private fun buildCurrentMetadata(): MediaMetadataCompat? {
        if (currentShowIndex != -1 && currentShowIndex < shows.size) {
            val metadata = MediaMetadataFactory.fromQueueItem(createLiveQueueItem(stationId.toString(), shows[currentShowIndex]))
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
            return MediaAction.noChange()
        }
        // The state is stored first so switchToSegment and the queue update see the new show; both
        // receive the same action.
        setCurrentShow(newIdx, segment, position)
        val a1 = switchToSegment(newIdx, segment, "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST")
        applyQueueUpdate(items, segment, newIdx, a1)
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
                val tritonId = if (player.isSignedIn) {
                    player.trackingId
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
                        appInfo.yearOfBirth,
                        appInfo.gender, appInfo.zipcode.toString(), "ACME-tsr",
                        "sampleappandroidtritonmobilesdk_android",
                        if (currentShowIndex != -1 && schedules.size > currentShowIndex && currentShowIndex >= 0 && schedules[currentShowIndex].id != null) "ACME-" + schedules[currentShowIndex].id + "-" + schedules[currentShowIndex].attributes?.startTimeNoSeconds else "ACME",
                        playbackSpeedFactor = player.playbackSpeed.playbackSpeedFactor,
                        latitude = deviceInfo.latitude,
                        longitude = deviceInfo.longitude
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
            if(context is BrirevioApplication && !GoogleIMAAdManager.getInstance(context as BrirevioApplication).isAdDisplayed) adWasDisplayed = false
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
            launchWithLog(backgroundScope()) {
                refreshShowSegments(show, dateFormat)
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
                segment.attributes?.nextSegmentAd = true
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
            currentStation?.let { sendInteractiveEvent(it, show, ad, analytics) }
        }
    }

    /**
     * Pending state is cleared before the cleared action is returned.
     */
    private fun cancelPendingResult(): MediaAction {
        clearPendingResult()
        return MediaAction.cleared()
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
        return MediaAction.noChange()
    }
}
