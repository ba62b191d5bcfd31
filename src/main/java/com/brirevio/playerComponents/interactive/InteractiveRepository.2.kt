package com.brirevio.playerComponents.interactive

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LocationTracker
import com.brirevio.manager.MediaRouteManager
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.model.ShowInfo
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.PlaybackSession
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.repository.StationSource
import com.brirevio.repository.room.RoomRadioDatabase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the player's interactive state for one station: the show and schedule lists, the current
 * show and segment indices, the pending action and the pause and refresh timestamps, and turns
 * them into queue items and MediaAction results for the playback callback.
 */
class InteractiveRepository(
    private val context                     :Context,
    private val tritonListenerTrackerManager:PlaybackSessionTracker,
    private val analyticsManager            :AnalyticsManager,
    private val user                        :AppPreferences.CachedPreferences,
    private val roomRadioDatabase           :RoomRadioDatabase,
    private val sharedPrefsManager          :AppPreferences,
    private val locationManager             :LocationTracker,
    private val stationsRepository          :StationSource

) : PlayerController {

    /**
     * Compared with currentPlaying in checkStateChange; the pause and resume handling runs only
     * when the two differ.
     */
    private var lastPausedState     : Boolean?                  = null
    private var currentPlaying      : Boolean?                  = null
    private var metadata            : MediaMetadataCompat?      = null
    private var playbackCallback    : PlaybackController.Callback? = null
    private var forceRefresh        : Boolean                   = false
    /**
     * Index into the current show's segments, changed through setSegmentIndex;
     * selectCurrentQueueItem reads it to pick the queue item when not Live.
     */
    private var currentSegmentIndex : Int                       = 0
    private var isPreparing         : Boolean                   = false
    private var currentStation      : StationsPayload.Station?  = null
    /**
     * Set together with actionPending in updateCurrentSegment, and alone in resolveSegmentResult
     * when a media route is active.
     */
    private var pendingResult       : MediaAction?              = null
    private var currentSegment      : SegmentsModel?            = null
    private var actionPending       : Boolean                   = false
    private var lastPosition        : Long                      = 0L
    /**
     * Start point for getElapsedSeconds; while null, that method returns its fixed fallback.
     */
    private var lastRefreshDate     : Date?                     = null
    private var pausedAt            : Date?                     = null
    private var lastUpdateTime      : Long                      = 0L
    private var adWasDisplayed      : Boolean                   = false
    private var resumedAt           : Date?                     = null
    private var pollCount           : Int                       = 0

    private var shows    = arrayListOf<ShowInfo>()
    private var schedules= arrayListOf<SchedulesModel>()

    /**
     * -1 is the "none selected" value; shows.getOrNull and the index-range checks below treat it
     * as out of range.
     */
    private var stationId           : Int                       = -1
    private var currentShowIndex    : Int                       = -1
    private var showPosition        : Double                    = -1.0
    private val analytics = SessionTracker()
    /**
     * Starts at Live, so selectCurrentQueueItem returns the last queue item until the state
     * changes.
     */
    private var playbackState: PlaybackState = PlaybackState.Live

    /**
     * Shared by every scope from createScope, so cancelling this job cancels all coroutines
     * started through them.
     */
    private var job: CompletableJob = Job()

    /**
     * The safe cast leaves this null if the service is not an AudioManager, and the volume
     * observer then does nothing.
     */
    private val audioManager        : AudioManager?             = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the repository
     * must be created on a thread that has one, and volume callbacks are delivered there.
     */
    private var handler2        = Handler()
    // Re-evaluates the mute state whenever the system volume settings change
    private val focusListener   : ContentObserver               = object: ContentObserver(handler2){
        // Re-applies the stored resume-after-ad flag before the muted state and the listener
        // update, so volume changes leave that flag as it was; volume 0 counts as muted.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            audioManager?.let {
                val currVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                setResumeAfterAd(getResumeAfterAd())
                setMuted(currVolume == 0)
                notifyVolumeChanged()
            }
        }
    }

    //----------------- interactive handler-----------///
    private val handler: Handler
    private val mainHandler: Handler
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
    //----------------- interactive handler-----------///

    companion object {
        /**
         * Lives in the companion object, so all instances share one listener.
         */
        private var streamDataCallback: PlayerStateListener? = null

        private val TAG = InteractiveRepository::class.java.simpleName

        fun registerCallback(streamDataCallback: PlayerStateListener) {
            unregisterCallback(streamDataCallback)
        }

        fun unregisterCallback(callback: PlayerStateListener) {
            setCallback(callback)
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
                "https://rewind-streams.example/radio/%s/playlist_dvr_range-%s-%s.m3u8",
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
        mediaId     : String,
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
        mediaId     : String,
        session     : PlaybackSession,
        show        : ShowInfo?
    ): MediaSessionCompat.QueueItem {

        val bundle = buildPlaybackBundle(session, show)
        // A blank or null call sign falls back to the session's own stream URL; otherwise the URL
        // is built from the call sign.
        val uri = if (session.callSign.isNullOrBlank()) {
            session.streamUrl
        } else {
            String.format(
                "https://playerservices.streamtheworld.com/api/livestream-redirect/%s.aac",
                session.callSign
            )
        }
        // The title falls back from show name to station name to an empty string, and the icon
        // from show image to station logo.
        val item   = MediaDescriptionCompat.Builder()
            .setMediaId(mediaId)
            .setMediaUri(Uri.parse(uri))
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
        val sessionIndex        = playbackCallback?.getCurrentIndex() ?: currentSegmentIndex

        if (sessionIndex >= 0 && sessionIndex < currentSegments.size &&
            (currentSegments.size - newCurrentSegments.size) > 1) {

            // Prefer the segment right after the current one, then the first one after now
            var result = currentSegments[sessionIndex + 1].attributes?.showPosition
                ?.let { buildPositionFromSegment(shows, currentShowIndex, it) }
                ?: findSegmentAfterNow(segments, nextSegments)
                    ?.attributes?.showPosition
                    ?.let { buildPositionFromSegment(shows, currentShowIndex, it) }

            // With neither the next segment nor a segment after now having a position, -1.0 is
            // passed to buildNowSegmentResult.
            if (result == null) result = buildNowSegmentResult(-1.0)

            pendingResult   = result
            actionPending   = true
            playbackCallback?.handleMediaAction(MediaAction.PlaybackResultFactory.wrap(result))

        } else {
            // oldSubtype takes precedence over subtype; an empty list gives null, which leads to
            // prepareCurrentShow.
            val subtype = segments.firstOrNull()?.attributes?.let { it.oldSubtype ?: it.subtype }

            if (subtype == "content") {
                val result = buildNowSegmentResult(-1.0)
                pendingResult   = result
                actionPending   = true
                playbackCallback?.handleMediaAction(MediaAction.PlaybackResultFactory.wrap(result))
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
                if (playbackCallback?.getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
                    adWasDisplayed = false
                    clearPlaybackTiming()
                }
            }
            if (isPausedFlagSet()) {
                tritonListenerTrackerManager.endSession()
            }
        }
    }

    /**
     * Reads the flag from the segment before i1: i1 = 2 with 4 segments checks segments[1].
     * Missing attributes count as true, an exception as false, and i1 ≤ 0 or i1 beyond the last
     * segment as false.
     */
    private fun isNextSegmentAd(i1: Int): Boolean {
        if (i1 > 0 && currentShowIndex >= 0 && shows.size > currentShowIndex) {
            val currShow    = shows[currentShowIndex]
            val totalSize   = currShow.segments?.size ?: 1
            if (i1 >= 1 && totalSize > i1) {
                try {
                    val currSegment = currShow.segments?.get(i1 - 1)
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
                putScheduleId(shows[index].showId, bundle)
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
        val bundle     = createSegmentBundle(show.startMillis, showIndex, segmentIndex, updateType, replayable, show.showId)
        updateShowIfChanged(showIndex, bundle)
        if (isIndexChanged(currentShowIndex, showIndex)) resetSegmentState()
        currentShowIndex = showIndex
        setSegmentIndex(segmentIndex)
        clearMetadataIfNeeded()
        return createStateForSchedule(bundle)
    }

    /**
     * Ordinals are written into bundles as INTERACTIVE_STATE, so reordering the entries changes
     * the stored values.
     */
    enum class PlaybackState {
        Live, PausedLive, NowSegment, Interactive;

        /**
         * An overload taking a PlaybackState, not an override of equals(Any?); comparing ordinals
         * gives the same result as comparing the entries directly.
         */
        fun equals(state: PlaybackState) = this.ordinal == state.ordinal
    }

}
