/*
 * Acts as the player controller for an interactive, rewindable station stream, turning requests
 * for seeks, skips, index selection, ad breaks and custom actions into MediaAction results. The
 * result chosen depends on the shared playbackState together with shows, schedules,
 * currentShowIndex and currentSegment. When new segments arrive, they are merged into the tracked
 * segment, saved to the database on a background executor, and then trigger a metadata refresh for
 * the current show. The lateinit fields must be assigned before any method that reads them runs,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.brirevio.playerComponents.interactive

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.R
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.InteractiveNetworkManager
import com.brirevio.manager.RemoteDataSource
import com.brirevio.model.ShowInfo
import com.brirevio.api.response.StationsPayload
import com.brirevio.playerComponents.AudioType
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.repository.room.entity.SegmentEntity
import com.brirevio.util.extensions.launchWithLog
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class InteractiveRepository : PlayerController {
    private lateinit var analytics: SessionTracker
    private lateinit var player: AppPreferences
    private lateinit var shows: ArrayList<ShowInfo>
    private lateinit var schedules: ArrayList<SchedulesModel>
    /**
     * Read by nearly every method to pick between live, paused-live, current-segment and
     * interactive handling.
     */
    private lateinit var playbackState: PlaybackState
    private lateinit var eventDispatcher: AnalyticsManager
    private var stationId: Int = 0

    private var currentStation: StationsPayload.Station? = null
    /**
     * Used as an index into both shows and schedules, so the two lists are expected to line up by
     * position.
     */
    private var currentShowIndex: Int = 0
    private var segmentIndex: Int = 0
    private var showPosition: Double = 0.0

    /**
     * Segment tracked while in NowSegment. handleNewSegments clears it or matches it again, and
     * skipBy uses it as the base time for skips.
     */
    private var currentSegment: SegmentsModel? = null
    /**
     * Returned as is by HANDLE_PENDING_MEDIA_ACTION, which falls back to no action when this is
     * null.
     */
    private var pendingResult: MediaAction? = null
    private var lastUpdateTime: Long = 0
    /**
     * While true, skipBy skips both return-to-live checks but still records the skip amount.
     */
    private var actionPending: Boolean = false
    /**
     * The last skip amount seen by skipBy. Two equal skips in a row can send playback back to
     * live.
     */
    private var lastSeekPosition: Long = 0

    private var playbackCallback: PlaybackHandler.Callback? = null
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

        showInfo.prepareNext()?.let { tmpResult ->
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
                        showInfo.segments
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
            getDatabase().apply {
                RemoteDataSource.saveSegments(this, processedSegments.map { segment ->
                    SegmentEntity(showInfo.startMillis ?: 0L, segment)
                })
            }
        }
    }

    private suspend fun saveSchedules(schedulesList: ArrayList<SchedulesModel>) {
        BackgroundExecutor.execute {
            getDatabase().apply {
                // Sorted by startDate before the position index is assigned, so entity order
                // follows start time. Null dates sort first.
                RemoteDataSource.saveSchedules(this, schedulesList.sortedBy {
                    it.attributes?.startDate
                }.mapIndexed { index, schedule ->
                    ScheduleEntity(index, schedule)
                })
            }
        }
    }

    /**
     * Builds the ad query from the station id and elapsed seconds, then fetches a VAST response.
     * The same extras go both into the returned action and into the ad metadata bundle.
     */
    override suspend fun handleAdRequest(): MediaAction {
        val startDateQuery =
            startDateQuery(stationId.toString(), elapsedTimeInSeconds())
        val extras = Bundle()
        val vastResponse =
            InteractiveNetworkManager.getVastResponseFor(
                startDateQuery
            ).a()?.x()
        extras.putString("vast_url", vastResponse)
        extras.putLong("is_interactive_ad", 1L)
        // toString on a nullable Boolean stores "true", "false" or "null".
        extras.putString(
            "REPLAYABLE",
            schedules[currentShowIndex].attributes?.show?.isReplayable.toString()
        )
        extras.putBoolean("SHOULD_CHECK_REPLAYABLE", true)
        return MediaAction.createDisplayAd(
            MediaMetadataFactory.forTitle(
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

        return super.getCustomActions().toMutableList().apply {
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
     * The listener is held statically, so it is shared by every instance until it is replaced or
     * set to null.
     */
    companion object {

        private val TAG: String = InteractiveRepository::class.java.simpleName
        private var streamDataCallback: PlayerStateListener? = null

        fun registerCallback(streamDataCallback: PlayerStateListener) {
            setCallback(streamDataCallback)
        }

        fun setCallback(callback: PlayerStateListener?) {
            streamDataCallback = callback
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
        return if (currentShowIndex == lastMarkedIndex && index == findLastAdIndex(lastMarkedIndex)) buildFinishedAdExtrasFor(
            -1.0
        )
        else if (index >= folderSize - 1) {
            buildDefaultPosition()
        } else {
            createStateForIndex(index)
        }
    }

    enum class PlaybackState {
        Live, PausedLive, NowSegment, Interactive;

        /**
         * This overload only runs when called explicitly, because == uses equals(Any?).
         */
        fun equals(state: PlaybackState) = this.ordinal == state.ordinal
    }

}
