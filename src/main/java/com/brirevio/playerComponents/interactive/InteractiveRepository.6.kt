/*
 * Builds media-session queue items for an interactive radio player from request bundles, tracks
 * which show and segment are current, and produces the bundles and MediaAction values returned to
 * the player. queueFromBundle is the entry point: it chooses a show by id, by start time or by the
 * live fallback, and each route ends in queueLiveItem or queueSegments, which append to the
 * caller's mutable queue. These methods read and write shared properties such as currentShowIndex,
 * currentSegmentIndex, showPosition, playbackState and currentStation, so later bundles and
 * actions depend on which queueing path ran last. Pause tracking uses ensurePauseTimeSet and
 * accumulatePauseTime as a pair.
 */
package com.brirevio.playerComponents.interactive

import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.manager.MediaRouteManager
import com.brirevio.model.ShowInfo
import com.brirevio.model.VastAdUrl
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.PlaybackSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

// Excerpt: part of the InteractiveRepository class. It covers building queue items from
// bundles, show and segment positions, and creating the bundles sent back to the player.
// Properties of the class used here:
//   context, appInfo, player, shows, schedules, currentShowIndex, currentSegmentIndex,
//   showPosition, hasPendingSeek, actionPending, reprepareId, segmentIndex, endTime2,
//   currentStation, currentMetadata, lastPausedState, currentPlaying, playbackCallback,
//   playbackState, focusListener, mainHandler, pendingRunnable
// Members used here that are declared elsewhere in the class:
//   createSegmentQueueItem(streamUrl: String?, attributes: SegmentsModel.SegmentsAttributes, session: PlaybackSession?, show: ShowInfo): MediaSessionCompat.QueueItem
//   Int.findBreakResult(): MediaAction?
//   createStationQueueItem(streamUrl: String?, session: PlaybackSession?, show: ShowInfo?): MediaSessionCompat.QueueItem
//   isNextSegmentAd(index: Int): Boolean
//   switchToSegment(showIndex: Int, segmentIndex: Int = ..., updateType: String? = ...): MediaAction
//   List<SegmentsModel>.checkSegmentsOrdered(): Boolean
//   findActiveItemIndex(shows: List<ShowInfo>): Int
//   setCurrentShow(showIndex: Int, segmentIndex: Int, position: Double)
//   findFirstAdSegment(segments: List<SegmentsModel>?): SegmentsModel?
//   resetSegmentState()
//   List<ShowInfo>.findLastMarkedIndex(index: Int): Int
//   findItemById(id: Long, shows: List<ShowInfo>): ShowInfo?
//   findItemContainingTime(time: Long, shows: List<ShowInfo>): ShowInfo?
//   List<ShowInfo>.resolveSegmentAndIndex(show: ShowInfo, time: Long): Pair<SegmentsModel?, Int?>
//   addShowIndexToBundle(bundle: Bundle?, index: Int)
//   updateShowMetadata(station, show: ShowInfo, bundle: Bundle?, extra)
//   MediaSessionCompat.QueueItem.putShowPosition(position: Long?)
//   addAppInfoToBundle(bundle: Bundle) on appInfo
//   getCurrentPlaybackPosition(): Long
//   setSegmentIndex(index: Int)
//   setState(state: PlaybackState)
//   createAudioBundle(): Bundle
//   createBaseBundle(): Bundle
//   hasStreamChanged(oldStation, newStation): Boolean
class InteractiveRepository : PlayerController {

    /**
     * Ordinals of these constants are written into bundles under "INTERACTIVE_STATE" and compared
     * as numbers, so reordering or inserting constants changes how stored bundles are read.
     */
    enum class PlaybackState {
        Live,
        PausedLive,
        NowSegment,
        Interactive;
        fun equals(state: PlaybackState) = this.ordinal == state.ordinal
    }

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
        queueItem.putShowPosition(abs(getCurrentPlaybackPosition()))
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
    private fun createStateForIndex(index: Int) = index.findBreakResult() ?: run {
        if (isNextSegmentAd(index)) {
            MediaAction.createDisplayAdWithPending(MediaAction.createIncrementQueueIndex())
        } else MediaAction.createIncrementQueueIndex()
    }

    /**
     * Looks for the last marked show before the current one; -1 means none was found and gives a
     * no-op action.
     */
    private fun buildEndPosition() = shows.findLastMarkedIndex(index = currentShowIndex - 1)
        .takeUnless { it == -1 }?.let { switchToSegment(it) } ?: noAction()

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
            switchToSegment(index, currentSegmentIndex, "UPDATE_TYPE_NEW_STATION").apply {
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
        MediaAction.createReprepare(reprepareId.toString(), bundle)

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
            val (segment, nextIndex) = shows.resolveSegmentAndIndex(
                item,
                showTime
            )

            updateShowMetadata(currentStation, item, bundle, null)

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
                segments.checkSegmentsOrdered()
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
        putString("station_name", session.stationName)
        putBoolean("is_station_livestream", isLive)
        putString("stream_url", attributes.streamUrl)
        // Stream type is 2 for live and 1 otherwise.
        putInt("stream_type", if (isLive) 2 else 1)
        putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
        putString("playback_speed_update", player.playbackSpeed.displayName)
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

        appInfo.addAppInfoToBundle(this)
    }

    /**
     * The receiver string is used as the station id.
     */
    private fun String.buildPlaybackRequest(index: Int): String =
        VastAdUrl().run {
            setStationId(this@buildPlaybackRequest)

            // Station fields and the time since the last ad are set only when a station is known.
            currentStation?.let {

                setStationCategory("${it.category}")
                setStationCallSign("${it.callsign}")
                setStationGenre(
                    it.markets?.firstOrNull()?.displayName
                        ?: "${it.markets?.firstOrNull()?.marketId}"
                )
                setStationMarket(it.genres?.firstOrNull()?.name ?: "")
                setTimeSinceLastAd(index)
            }

            setAge(appInfo.age)
            setUuid(player.gaid)
            // A new random id is generated on every call, so no two requests share one.
            setAdid(UUID.randomUUID().toString())
            setZip(appInfo.zipcode)
            setGender(appInfo.gender)
            // The break duration is the gap in seconds before the next segment, or 0 when
            // getGapSeconds finds none.
            setBroadcastBreakDuration(getGapSeconds())

            build()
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
}
