/*
 * Backs an interactive radio player by turning a station's remote schedules into show queue items
 * with ad segments, then answering media-session requests for metadata, transport actions and
 * allowed action flags. updateInteractiveQueueFor fills the shows, schedules and stationId that
 * the other methods read, together with currentShowIndex. The transport methods branch first on
 * playbackState and then on currentShowIndex, so playbackState must be initialized before any of
 * them runs. A single listener lives in the companion object and is shared by every instance.
 */
package com.brirevio.playerComponents.interactive

import android.app.Application
import android.os.Bundle
import android.os.HandlerThread
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.RemoteDataSource
import com.brirevio.model.InteractiveShowQueueItem
import com.brirevio.analytics.error.PlayerErrorEvent
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.session.PlaybackSession
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.repository.StationSource
import com.brirevio.util.ScheduleTimeUtils
import com.brirevio.util.extensions.AdFlags
import com.brirevio.util.tracking.TrackingParam
import common.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CompletableJob

class InteractiveRepository(
    private val stationSource: StationSource,
    private val eventDispatcher: AnalyticsManager
) : PlayerController {

    private var endTime2: Date? = null
    /**
     * Replaced as a whole by updateInteractiveQueueFor; indexed by currentShowIndex, which every
     * reader bounds-checks first.
     */
    private var shows: ArrayList<InteractiveShowQueueItem> = ArrayList()
    private var schedules: ArrayList<SchedulesModel> = ArrayList()
    private var stationId: Int = 0

    private var currentStation: StationsPayload.Station? = null

    /**
     * -1 means no active show.
     */
    private var currentShowIndex: Int = -1
    /**
     * -1.0 is the value getNextState treats as "restart from the beginning" when a seek is
     * pending.
     */
    private var showPosition: Double = -1.0

    private var pendingResult: UpdateResults.MediaAction? = null
    private var hasPendingSeek: Boolean = false
    private var forceRefresh: Boolean = false


    private var currentMetadata: MediaMetadataCompat? = null

    private lateinit var analytics: SessionTracker

    private var lastUpdateTime = 0L
    /**
     * Read by every transport method; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playbackState: PlaybackState
    private var playbackCallback: MediaSessionCallback.PlaybackCallback? = null
    private var actionPending = false

    private var job: CompletableJob? = null
    private lateinit var pollingThread: HandlerThread

    companion object {
        private val TAG = InteractiveRepository::class.java.simpleName

        /**
         * Static, so one listener serves all instances.
         */
        private var streamDataCallback: PlayerStateListener? = null

        /**
         * Stores the listener by delegating to unregisterCallback, which assigns whatever it
         * receives; passing null there clears it.
         */
        fun registerCallback(streamDataCallback: PlayerStateListener) {
            unregisterCallback(streamDataCallback)
        }

        fun unregisterCallback(streamCallback: PlayerStateListener?) {
            streamDataCallback = streamCallback
        }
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
                    MediaMetadataFactory.fromQueueItem(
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
    ): UpdateResults.MediaAction {
        analytics.setRewindShare("Show Ended")

        val showIndex = findActiveItemIndex(showModels)
        // The bundle must hold the live entries and the show index before fromBundle reads it.
        bundle.putAll(createLiveBundle())
        bundle.putInt("CURR_SHOW_INDEX", showIndex)

        val action = UpdateResults.MediaAction.fromBundle(bundle)
        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()

        val result = stationSource.getStationById(stationId)
        // A result other than Result.Success makes this cast throw, ending the call.
        val data = ((result as Result.Success).data)
        val station = data?.station

        // The queue gets at most one item; it stays empty when the station is missing or the index
        // is out of range.
        if (station != null && (showModels.size > showIndex && showIndex >= 0)) {
            queueItems.add(createStationQueueItem(stationId.toString(),
                PlaybackSession(station),
                showModels[showIndex]).also { putShowPosition(it, abs(getCurrentPlaybackPosition())) })
        }
        action.queueItems = queueItems
        return action
    }

    internal suspend fun getMediaActionToUpdateSchedules(): UpdateResults.MediaAction {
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
                UpdateResults.MediaAction.fromBundle(createRefreshBundle(previousIndex))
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

    override fun fastForward(position: Long): UpdateResults.MediaAction {
        // Outside the live states, NowSegment seeks to an absolute position 15 s ahead (e.g. 60000
        // becomes 75000), while other states seek relatively by 15000 ms.
        return if (!playbackState.equals(PlaybackState.Live) && !playbackState.equals(PlaybackState.PausedLive)) {
            if (playbackState.equals(PlaybackState.NowSegment)) {
                UpdateResults.MediaAction.seekTo(position + TimeUnit.SECONDS.toMillis(15L))
            } else {
                UpdateResults.MediaAction.seekBy(TimeUnit.SECONDS.toMillis(15L))
            }
        } else buildSegmentResult(computeShowPosition(position, 15L))
    }

    override fun skipToQueueItem(index: Int): UpdateResults.MediaAction {
        // The listener is told before the action is chosen, whatever the state.
        streamDataCallback?.onSkipToQueueItem(index)
        return when (playbackState) {
            PlaybackState.Live, PlaybackState.PausedLive -> buildSegmentResult(-1.0)
            PlaybackState.NowSegment -> getRefreshResult()
            else -> resolvePosition(index)
        }
    }

    override fun setPlaybackEnabled(canPlayback: Boolean) {
        clearMetadataIfNeeded()
    }

    override fun rewind(position: Long): UpdateResults.MediaAction {
        return if (!playbackState.equals(PlaybackState.Live) && !playbackState.equals(PlaybackState.PausedLive)) {
            if (playbackState.equals(PlaybackState.NowSegment)) {
                // Mirrors fastForward: NowSegment delegates to seekBackResult, other non-live
                // states step back 15000 ms, and live states shift the show position by -15.
                seekBackResult(position)
            } else {
                UpdateResults.MediaAction.seekBy(TimeUnit.SECONDS.toMillis(-15L))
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

    override fun getPreviousState(): UpdateResults.MediaAction {
        // An out-of-range index falls back to replay rather than failing.
        return if (currentShowIndex < 0 || shows.size <= currentShowIndex) {
            UpdateResults.MediaAction.replay()
        } else {
            // Comparing to true makes a null isReplayable stop playback.
            if (shows[currentShowIndex].isReplayable() == true) {
                UpdateResults.MediaAction.replay()
            } else {
                UpdateResults.MediaAction.stopPlayback()
            }
        }
    }

    override fun getNextState(): UpdateResults.MediaAction {
        // Only a pending seek produces an action; actionPending is cleared only on the no-seek
        // path.
        if (hasPendingSeek) {
            return when {
                showPosition == -1.0 -> resetPlaybackToStart()
                playbackState.equals(PlaybackState.NowSegment) -> getNextPlaybackResult()
                else -> consumeSeekPosition()
            }
        }
        actionPending = false; return UpdateResults.MediaAction.noAction()
    }

    internal suspend fun updateInteractiveQueueFor(stationId: Int, audioBundle: Bundle): List<InteractiveShowQueueItem> {
        forceRefresh = false
        val response = RemoteDataSource.fetchSchedulesRemote(stationId)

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
     * Declaration order matters: getMediaActionToUpdateSchedules matches states by ordinal and by
     * an ordinal range.
     */
    enum class PlaybackState {
        Live, PausedLive, NowSegment, Interactive;

        /**
         * Comparing ordinals gives the same answer as identity for enum constants.
         */
        fun equals(state: PlaybackState): Boolean {
            return this.ordinal == state.ordinal
        }
    }
}
