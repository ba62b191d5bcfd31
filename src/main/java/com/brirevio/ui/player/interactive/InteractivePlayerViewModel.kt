/*
 * Drives an interactive player screen by turning media session metadata and playback state
 * callbacks into seek bar state and UI signals. Metadata is handled on a background coroutine: it
 * first loads and parses the schedule entry for the show index into currentShow, then dispatches
 * by update type to reload the station, the segments, or both. Segments are read from the local
 * database using currentShow's end date, so they only load once a show is known. They are then
 * turned into the seek bar's total, segment markers and selected index in the nested
 * InteractiveSeekBarModel. A periodic requestRefresh advances the selected index by elapsed real
 * time and moves the position, while clicks and transport requests go through mediaController and
 * the InteractiveClickListener.
 */
package com.brirevio.ui.player.interactive

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.response.StationsPayload
import com.brirevio.repository.StationRepository
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.event.ReplayableEvent
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.MediaRouteManager
import com.brirevio.manager.PlaybackDefaults
import com.brirevio.manager.RemoteDataSource
import com.brirevio.playerComponents.PlaybackPositionUtils
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.repository.room.entity.SegmentEntity
import com.brirevio.ui.player.shared.BasePlayerViewModel
import com.brirevio.ui.player.shared.PlayerObservable
import com.brirevio.ui.player.shared.PlayerSource
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.AppHelper
import com.brirevio.util.ScheduleTimeUtils
import com.brirevio.util.extensions.getMediaId
import com.brirevio.util.extensions.getRoomRadioDatabase
import com.brirevio.util.extensions.getShowIndex
import com.brirevio.util.extensions.getString2
import com.brirevio.util.extensions.getUpdateType
import com.brirevio.util.extensions.getViewModelMediaConnectionManager
import com.brirevio.util.extensions.isLive
import com.brirevio.util.extensions.isLiveShow
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * ViewModel for the interactive player.
 * Manages timeline state, seek logic, and playback interaction.
 */
class InteractivePlayerViewModel(application: Application) : BasePlayerViewModel(application),
    PlayerSource {

    // === State LiveData ===
    val refreshSignal = SingleLiveEvent<Void>()
    /**
     * Set true by showThumbDrawable only when the clicked show is replayable and playbackFlag is
     * false; forced false while an interactive ad plays and restored from currentShow's replayable
     * flag when the ad ends.
     */
    val liveEnabledFlag = MutableLiveData<Boolean?>()

    /**
     * adPlayingFlag and adEndedFlag are always written together by the listener's ad callbacks,
     * one true and the other false.
     */
    val adPlayingFlag = MutableLiveData<Boolean>()
    val adEndedFlag = MutableLiveData<Boolean>()
    val segmentRefreshSignal = SingleLiveEvent<Void>()
    /**
     * Exposed through getActionLiveData and called by the seek bar model on every
     * setProgressAndNotify, so observers hear about each marker, progress or playing-flag change.
     */
    private val interactiveAdEvent = SingleLiveEvent<Void>()
    val collapseSignal = SingleLiveEvent<Void>()
    val playPauseSignal = SingleLiveEvent<Void>()

    /**
     * While true, applySeekPosition pins the position one skip interval behind the selected index
     * and refreshSeekPosition snaps to it; togglePlayback clears it before its replay branch.
     */
    val autoPlayFlag = MutableLiveData<Boolean>(false)
    /**
     * True only between onInteractiveAdStarted and onAdEnded; shouldAllowPlayback and
     * showThumbDrawable both require it to be exactly false.
     */
    val playbackFlag = MutableLiveData<Boolean?>(false)
    val showVisibilityFlag = MutableLiveData<Boolean?>(true)
    /**
     * Mirrors the last clicked item's isReplayable flag, and is recorded only when no media route
     * is active.
     */
    val liveAvailableFlag = MutableLiveData<Boolean?>(true)
    val playbackSpeedLabel =
        MutableLiveData<String?>(getString2(this, R.string.playback_speed_1_0x))
    val playPauseIconRes = MutableLiveData<Int?>(null)
    val loadingFlag = MutableLiveData<Boolean?>(false)
    val timeIndicatorFlag = MutableLiveData<Boolean?>(true)

    // === Events ===
    private val playbackStateEvent =
        SingleLiveEvent<PlaybackStateCompat?>()
    /**
     * Returned by getStateLiveData: called with no value when playback is starting or an ad
     * starts, and given the state itself when playback pauses or stops.
     */
    private val playbackStateRequest = SingleLiveEvent<PlaybackStateCompat?>()
    /**
     * Set true just before each transport request sent through mediaController, and false when an
     * ad starts.
     */
    val playbackRequestEvent =
        SingleLiveEvent<Boolean?>()
    val nextSegmentEvent = SingleLiveEvent<Void>()

    val adEndedEvent = SingleLiveEvent<Void>()
    // === Playback State ===
    private var isPlaying = true

    /**
     * The model keeps a back reference to this view model so its notifications can fire
     * interactiveAdEvent.
     */
    @get:JvmName("getSeekBarModel")
    val playerModel = InteractiveSeekBarModel(this)
    override fun getPlayerModel(): PlayerObservable = playerModel
    private var playIconRes = R.drawable.ic_play_selector
    private var pauseIconRes = R.drawable.ic_pause_selector
    private var stopIconRes = R.drawable.ic_stop_selector
    /**
     * Holds -1 until setExpandState is called; compared against the EXPANDED ordinal rather than
     * an enum value.
     */
    private var expandedState = -1
    /**
     * -1 means no station has been resolved yet; it is also the fallback media id when metadata
     * carries none.
     */
    private var currentStationId = -1

    private var currentShow: ScheduleEntity? = null
    private var station: StationsPayload.Station? = null


    /**
     * backgroundScope runs on Dispatchers.Default and is tied to viewModelJob, so onCleared
     * cancels it separately from viewModelScope.
     */
    private val viewModelJob = Job()
    private val backgroundScope = CoroutineScope(Dispatchers.Default + viewModelJob)


    /**
     * Points to the same list as segments once applySegments runs; onSeekProgress reads its last
     * entry to decide show visibility.
     */
    private var currentShows: List<SegmentEntity>? = null
    private var segments: ArrayList<SegmentEntity>? = null
    /**
     * Stays null until the first click made while no media route is active; togglePlayback treats
     * null like a replayable item.
     */
    private var lastClickData: InteractivePlayerClickData? = null

    /**
     * The thread is started as soon as the view model is built, so both handlers below can bind to
     * its looper immediately.
     */
    private val interactiveThread =
        HandlerThread("interactive_handler", 5).apply {
            start()
        }
    /**
     * Casts the application context to BrirevioApplication, so any other Application type throws
     * ClassCastException on construction.
     */
    private val analyticsTracker =
        application.applicationContext.let { context ->
            (context as BrirevioApplication).appComponent.eventBus()
        }

    private val primaryHandler = Handler(interactiveThread.looper)
    private val secondaryHandler = Handler(interactiveThread.looper)

    fun signalAdEnded() {
        adEndedEvent.call()
    }

    fun sendOnResume() = getMediaController()?.sendCustomAction("ON_RESUME", null)
    private fun isCurrentShowLive(): Boolean {
        val startDate = currentShow?.startDate ?: return false
        val endDate = currentShow?.endDate ?: return false
        val currentTime = Date()

        return startDate.time <= currentTime.time && endDate.time >= currentTime.time
    }

    /**
     * showId is widened to Long under SHOW_ID_KEY while the index stays an Int under
     * CURR_SHOW_INDEX.
     */
    private fun buildJumpBundle(showId: Int, currIndex: Int): Bundle {
        val bundle = Bundle()
        bundle.putLong("SHOW_ID_KEY", showId.toLong())
        bundle.putInt("CURR_SHOW_INDEX", currIndex)
        return bundle
    }

    private fun sendJumpToInteractive(showId: Int, currIndex: Int) =
        getMediaController()?.sendCustomAction(
            "JUMP_TO_INTERACTIVE",
            buildJumpBundle(showId, currIndex)
        )

    @Throws(ParseException::class)
    private fun parseShowTimes(
        h: ScheduleEntity,
        format: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.US
        )
    ) {
        // The pattern treats Z as literal text, so the zone must be set to UTC before parsing, or
        // the device zone would shift the parsed instants.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val endDate = format.parse(h.endTime)
        val startDate = format.parse(h.startTime)
        val calendar = Calendar.getInstance()
        format.timeZone = calendar.timeZone
        calendar.time = endDate
        val startTimeMillis = calendar.timeInMillis
        calendar.time = startDate
        val endTimeMillis = calendar.timeInMillis
        h.setEndDate(Date(startTimeMillis))
        h.setStartDate(Date(endTimeMillis))
    }

    fun requestSkipAhead() {
        playbackRequestEvent.setValue(true)
        getMediaController()?.fastForward()
    }

    private fun signalExpandedState() {
        // Acts only when the stored state equals the EXPANDED ordinal, and collapses unless both
        // hasEnteredInteractive and hasEnteredShareExperience are already set.
        if (expandedState != com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED.ordinal) return
        val prefs = AppPreferences.getInstance(getApplication<Application>())
        if (!prefs.hasEnteredInteractive() || !prefs.hasEnteredShareExperience()) {
            collapseSignal.call()
        }
    }

    /**
     * Needs exact values: playbackFlag false, liveAvailableFlag true and b false; a null b or any
     * null flag gives false.
     */
    fun shouldAllowPlayback(b: Boolean?): Boolean =
        playbackFlag.value == false && liveAvailableFlag.value == true && b == false

    private fun showPlayIcon() = playPauseIconRes.postValue(playIconRes)

    /**
     * A replayable show gets the pause icon, while a non-replayable or unknown show gets the stop
     * icon.
     */
    private fun updatePlayPauseIcon() {
        playPauseIconRes.postValue(
            if (currentShow?.isReplayable == true) pauseIconRes else stopIconRes
        )
    }

    private fun setSegments(segments: ArrayList<SegmentEntity>) {
        this.segments = segments
        applySegments(segments)
    }

    /**
     * Converts a seek position into a wall-clock label. timeOffsetMillis accumulates only content
     * durations, and each content segment owns the window from the previous offset to offset plus
     * its duration. For content of 60 s and 120 s and progress 90000, the first window 0..60000
     * misses and the second, 60000..180000, matches. With a startDate S and showPosition 60000.0,
     * the label is S + 30000 ms. Segments with no duration are skipped, and nothing is set if no
     * window matches before the last index.
     */
    private fun updateProgramTimeDisplay(progress: Int) {
        val format = playerModel.getClockFormat()
        val endDate = currentShow?.endDate ?: segments?.lastOrNull()?.startDate
        val list = segments ?: return
        var segmentIndex = 0
        var timeOffsetMillis: Long = 0
        var cumulativeMillis: Long = 0
        for (segment in list) {
            val duration = segment.duration
            var timeAdvanced = false
            if (duration != null) {
                val durMillis = TimeUnit.SECONDS.toMillis(duration.toLong())
                if ("content" == segment.subtype) {
                    val segDateTimeMillis = timeOffsetMillis + durMillis
                    val date: Date? = segment.startDate
                    val showSeekPos = progress.toLong()
                    // The last segment always matches, even past its window, so dragging beyond
                    // the final content still produces a label.
                    if ((timeOffsetMillis <= showSeekPos && segDateTimeMillis >= showSeekPos) || segmentIndex == segments?.lastIndex) {
                        if (showSeekPos > segDateTimeMillis) {
                            cumulativeMillis += durMillis
                        }
                        val corrTimeMs: Long =
                            if (date != null) {
                                // A null showPosition is replaced by progress itself, which makes
                                // the offset zero and the label exactly the segment's start date.
                                date.time + (showSeekPos - (segment.showPosition
                                    ?: progress.toDouble()).toLong())
                            } else {
                                (endDate?.time ?: 0L) + cumulativeMillis + showSeekPos - timeOffsetMillis
                            }
                        val estDate = Date(corrTimeMs)
                        val now = Date()
                        playerModel.setPrimaryText(
                            format.format(if (estDate > now) now else estDate)
                        )
                        timeAdvanced = true
                    }
                    timeOffsetMillis = segDateTimeMillis
                }
                cumulativeMillis += durMillis
            }
            // Stops after the first matching segment so that later segments cannot overwrite the
            // label.
            if (timeAdvanced) return
            segmentIndex++
        }
    }

    /**
     * Live label: the current time minus the skip interval. The interval starts at 15 s and grows
     * by each paused span in trackPauseTime, so a 40 s pause leaves the clock 55 s behind.
     */
    private fun updateNowTime() {
        val now = Date()
        playerModel.setPrimaryText(
            playerModel.getTimeFormat().format(
                Date(now.time - playerModel.getSkipIntervalMillis())
            )
        )
    }

    /**
     * Metadata with an empty update type leaves the autoplay flag and live state unchanged.
     */
    private fun setupLiveView(metadata: MediaMetadataCompat) {
        viewModelScope.launchWithLog {
            val updateType = metadata.getUpdateType()
            if (!updateType.isNullOrEmpty()) {
                autoPlayFlag.postValue(metadata.isLiveShow() || isCurrentShowLive())
                playerModel.setLiveActive(metadata.isLive())
            }
        }
    }

    /**
     * The live view is queued on the main scope before segments load; segment loading itself runs
     * on the caller's thread.
     */
    private fun handleMetadataChanged(metadata: MediaMetadataCompat) {
        setupLiveView(metadata)
        loadSegmentsForMetadata(metadata)
    }

    private fun setupPlayPauseDrawables() {
        viewModelScope.launchWithLog {
            if (isPlayingState()) {
                updatePlayPauseIcon()
            } else {
                showPlayIcon()
            }
        }
    }

    /**
     * Markers are applied only for replayable shows; otherwise they are cleared in place and the
     * bar is notified with a fixed progress.
     */
    private fun applySegments(segments: List<SegmentEntity>?) {
        val markers = ArrayList<Int>(segments?.size ?: 0)
        computeSeekPositions(segments, markers)
        // Copies this.segments, not the parameter; the two are the same list when called from
        // setSegments.
        currentShows = this.segments
        if (currentShow?.isReplayable == true) {
            playerModel.setSegmentMarkers(markers)
        } else {
            playerModel.getSegmentMarkers().clear()
            playerModel.setProgressAndNotify(100)
        }
    }

    /**
     * Sums the durations of content segments into the total and places a marker at each content
     * segment's cumulative end, except for segments of type now. For example, content of 60 s and
     * 120 s plus a now segment of 30 s gives markers [60000, 180000] and a total of 210000.
     * totalTimeMillis also counts non-content segments. Segments without a duration are ignored.
     */
    private fun computeSeekPositions(segments: List<SegmentEntity>?, markers: ArrayList<Int>?) {
        val showEndDate = currentShow?.endDate
        var totalDurationMillis = 0f
        var totalTimeMillis = 0f
        segments?.forEach { segment ->
            val duration = segment.duration ?: return@forEach
            val segmentDurationMillis = AppHelper.secondsToMillis(duration.toLong())

            if ("content" == segment.subtype) {
                totalDurationMillis += segmentDurationMillis.toFloat()
                if (segment.segmentType != "now") {
                    markers?.add((totalDurationMillis).toInt())
                }
            }

            totalTimeMillis += segmentDurationMillis.toFloat()
        }
        val showStartDate = currentShow?.startDate
        val selectedIndexMillis =
            if (showStartDate != null && showEndDate != null) {
                val showEndTimeMillis = showStartDate.time + totalTimeMillis.toLong()
                val endDate = Date(showEndTimeMillis)
                val currentOffsetMillis = (Date().time - showEndTimeMillis).toInt().coerceAtLeast(0)
                val selectedMillis = (totalDurationMillis.toInt() + currentOffsetMillis).toFloat()

                if (showEndDate >= endDate) {
                    totalDurationMillis += (showEndDate.time - showEndTimeMillis).toFloat()
                }
                selectedMillis
            } else {
                // Without both show dates, the selected index is simply the content total, which
                // puts the thumb at the end.
                totalDurationMillis
            }
        playerModel.setTotal(totalDurationMillis.toInt())
        playerModel.setSelectedIndex(selectedIndexMillis.toInt())
    }

    /**
     * A null media id never equals the stored Int, so it counts as a new station.
     */
    private fun isNewStation(metadata: MediaMetadataCompat): Boolean =
        currentStationId != metadata.getMediaId()

    private fun showThumbDrawable(liveAvailable: Boolean) {
        viewModelScope.launchWithLog {
            val shouldShow = liveAvailable && playbackFlag.value == false
            liveEnabledFlag.postValue(shouldShow)
        }
    }

    /**
     * Shows loading and calls the state request with no value; the icon still follows the
     * replayable rule.
     */
    private fun onPlaybackStarting() {
        loadingFlag.postValue(true)
        playbackStateRequest.call()
        updatePlayPauseIcon()
    }

    /**
     * Handles NONE, STOPPED and PAUSED; the state is forwarded only when its value matches PAUSED
     * or STOPPED, so NONE just resets the icon and the loading flag.
     */
    private fun onPlaybackPaused(playbackState: PlaybackStateCompat) {
        loadingFlag.postValue(false)
        playPauseIconRes.postValue(playIconRes)
        isPlaying = false
        if (playbackState.state == PlaybackStateCompat.STATE_PAUSED ||
            playbackState.state == PlaybackStateCompat.STATE_STOPPED
        ) {
            playbackStateRequest.setValue(playbackState)
        }
    }

    /**
     * Publishes the state, marks playing, then may snap the thumb, so the icon and position
     * reflect the new state together.
     */
    private fun onPlaybackPlaying(playbackState: PlaybackStateCompat) {
        playbackStateEvent.setValue(playbackState)
        isPlaying = true
        loadingFlag.postValue(false)
        updatePlayPauseIcon()
        refreshSeekPosition()
    }

    /**
     * Snaps to the selected index when the show is explicitly non-replayable (a null currentShow
     * does not count) or when autoplay is on.
     */
    private fun refreshSeekPosition() {
        if (currentShow?.isReplayable == false || autoPlayFlag.value == true) {
            playerModel.setPosition(playerModel.getSelectedIndex())
        }
    }

    /**
     * Seeds an empty playback state and the play icon before asking the UI to refresh, so
     * observers start from a defined state.
     */
    override fun init(bundle: Bundle?) {
        super.init(bundle)
        playbackStateEvent.setValue(PlaybackDefaults.getEmptyPlaybackState())
        playPauseIconRes.postValue(playIconRes)
        refreshSignal.call()
    }

    /**
     * States not listed, such as errors, change neither the icon nor loading, but still update the
     * speed label and pause tracking.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat) {
        when (playbackState.state) {
            PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED -> onPlaybackPaused(playbackState)

            PlaybackStateCompat.STATE_PLAYING -> onPlaybackPlaying(playbackState)

            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_CONNECTING -> onPlaybackStarting()
        }
        updatePlaybackSpeedLabel(playbackState)
        trackPauseTime(playbackState)
    }

    /**
     * With autoplay on and no ad, the requested position is ignored: with a selected index of
     * 180000 and a skip interval of 15000, the thumb goes to 165000.
     */
    private fun applySeekPosition(progressPos: Int) {
        var newProgressPos = progressPos
        // Starts an asynchronous segment reload when the total is still zero; it does not delay
        // the position set below.
        handleMaxError()

        if (autoPlayFlag.value == true && !playerModel.isAdActive()) {
            newProgressPos = playerModel.getSelectedIndex() - playerModel.getSkipIntervalMillis().toInt()
        }

        playerModel.setPosition(newProgressPos)
    }

    /**
     * Needs currentShow's end date, because segments are looked up by that timestamp and by the
     * media id, or currentStationId when metadata has none. The segments are normalised on the
     * calling thread and handed to setSegments on the main scope. A ParseException is printed and
     * the previous segments stay in place.
     */
    private fun loadSegmentsForMetadata(metadata: MediaMetadataCompat) {
        currentShow?.endDate?.let {
            val endDate = it.time

            val database = getRoomRadioDatabase()
            val mediaId = metadata.getMediaId() ?: currentStationId
            val segments =
                RemoteDataSource.INSTANCE.getSegmentsFromDb(
                    database,
                    endDate,
                    mediaId
                )

            if (segments != null)
                try {
                    ScheduleTimeUtils.normalizeSegments(segments as ArrayList<SegmentEntity>)
                    viewModelScope.launchWithLog {
                        setSegments(segments)
                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
        }
    }

    /**
     * Clamps the reported position into [0, total]: a position of -500 becomes 0, and 250000 with
     * a total of 210000 becomes 210000. The selected index is advanced first so applySeekPosition
     * sees the current value.
     */
    override fun requestRefresh() {
        val playbackState = getViewModelMediaConnectionManager(this).playbackState

        // this will update the seekBar's progress, time from playback and state
        val seekBarModel = playerModel
        val maxSeekPosition = min(
            max(
                0L,
                PlaybackPositionUtils.companion.getPosition(playbackState)
            ), seekBarModel.getTotal().toLong()
        )

        advanceSeekPosition(playbackState)

        // Applies the position on every refresh while playing, but while paused only when it has
        // changed since the last refresh; no position is applied while an IMA ad is displayed.
        if (playbackState?.state == PlaybackStateCompat.STATE_PLAYING ||
            (playbackState?.state == PlaybackStateCompat.STATE_PAUSED &&
                    seekBarModel.getLastPosition() != maxSeekPosition)
        ) {
            if (!GoogleIMAAdManager.getInstance(getApplication<Application>()).isAdDisplayed()) {
                applySeekPosition(maxSeekPosition.toInt())
            }
        }

        // Recorded unconditionally so the next paused refresh can detect a change.
        seekBarModel.setLastPosition(maxSeekPosition)
    }

    /**
     * While the selected index is neither 0 nor the total, it advances by the real time elapsed
     * since the last call, multiplied by playbackState.playbackSpeed or by 1.0 when the state is null. For
     * example, 1000 ms elapsed with that value at 1.5 adds 1500. The first call only stamps the
     * baseline. At 0 or at the total, the index is pinned to the total instead.
     */
    private fun advanceSeekPosition(playbackState: PlaybackStateCompat?) {
        val seekBarModel = playerModel
        if (seekBarModel.getSelectedIndex() != seekBarModel.getTotal() && seekBarModel.getSelectedIndex() != 0) {
            if (seekBarModel.getElapsedRealtime() == 0L) {
                seekBarModel.setElapsedRealtime(SystemClock.elapsedRealtime())
            }

            val elapsedTime = SystemClock.elapsedRealtime() - seekBarModel.getElapsedRealtime()
            val toAdvance =
                (playbackState?.playbackSpeed ?: 1.0F) * elapsedTime

            seekBarModel.setSelectedIndex(seekBarModel.getSelectedIndex() + (toAdvance).toInt())
            seekBarModel.setElapsedRealtime(SystemClock.elapsedRealtime())
        } else {
            seekBarModel.setSelectedIndex(playerModel.getTotal())
        }
    }

    /**
     * Runs on backgroundScope; a zero total means segments never loaded, so the current session
     * metadata is used to try again.
     */
    private fun handleMaxError() {
        backgroundScope.launchWithLog {
            if (playerModel.getTotal() == 0) {
                val mediaMetadata: MediaMetadataCompat? =
                    getViewModelMediaConnectionManager(this@InteractivePlayerViewModel).metadata
                mediaMetadata?.let { loadSegmentsForMetadata(it) }
            }
        }
    }

    /**
     * Live mode without an ad shows the delayed current time; otherwise the label is derived from
     * the segment timeline.
     */
    private fun updateTimeDisplay(progress: Int) {
        if (playerModel.isLiveActive() && !playerModel.isAdActive()) {
            updateNowTime()
        } else {
            updateProgramTimeDisplay(progress)
        }
    }

    /**
     * With no recorded click, or a replayable one, autoplay is cleared before calling
     * mediaController.b(); a non-replayable click calls mediaController.l() instead.
     */
    private fun togglePlayback() {
        if (lastClickData == null || lastClickData?.isReplayable == true) {
            if (autoPlayFlag.value == true) {
                autoPlayFlag.postValue(false)
            }
            getMediaController()?.pause()
        } else {
            getMediaController()?.stop()
        }
    }

    /**
     * Keeps a drag from passing the selected index unless that index already equals the total:
     * with the index at 120000, a drag to 150000 lands at 120000.
     */
    private fun clampProgress(progress: Int) {
        if (playerModel.getSelectedIndex() != playerModel.getTotal() && progress >= playerModel.getSelectedIndex()) {
            playerModel.setPosition(playerModel.getSelectedIndex())
        } else {
            playerModel.setPosition(progress)
        }
    }

    /**
     * Matches the speed value against each entry's playbackSpeedFactor by exact float equality;
     * any other value yields the empty string resource.
     */
    private fun updatePlaybackSpeedLabel(playbackState: PlaybackStateCompat) {
        val currentPlaybackSpeed = playbackState.playbackSpeed
        val resId = when (currentPlaybackSpeed) {
            e.j.b.c_2.e_2.x0_8.playbackSpeedFactor ->
                R.string.playback_speed_0_8x

            e.j.b.c_2.e_2.x1_0.playbackSpeedFactor ->
                R.string.playback_speed_1_0x

            e.j.b.c_2.e_2.x1_2.playbackSpeedFactor ->
                R.string.playback_speed_1_2x

            e.j.b.c_2.e_2.x1_5.playbackSpeedFactor ->
                R.string.playback_speed_1_5x

            e.j.b.c_2.e_2.x2_0.playbackSpeedFactor ->
                R.string.playback_speed_2_0x

            else -> R.string.empty
        }
        playbackSpeedLabel.postValue(getString2(this, resId))
    }

    /**
     * Both steps run in order in one coroutine so that currentShow is assigned before the
     * update-type handlers read it.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        backgroundScope.launchWithLog {
            dispatchParsedShow(metadata)
            dispatchMetadataByType(metadata)
        }
    }

    /**
     * If parsing fails, the show still becomes currentShow with whatever dates it already held; a
     * null lookup leaves the previous show in place.
     */
    private suspend fun dispatchParsedShow(metadata: MediaMetadataCompat) {
        fetchShowForMetadata(metadata)?.let { show ->
            try {
                parseShowTimes(show)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            currentShow = show
        }
    }

    /**
     * Looks up the schedule entry by media id (or currentStationId) and by the show index carried
     * in the metadata.
     */
    private suspend fun fetchShowForMetadata(metadata: MediaMetadataCompat): ScheduleEntity? {
        val showIndex = metadata.getShowIndex()
        return withContext(Dispatchers.IO) {
            val database = getRoomRadioDatabase()
            RemoteDataSource.INSTANCE.getScheduleFromDb(
                database,
                (metadata.getMediaId() ?: currentStationId).toLong(),
                showIndex
            )
        }
    }

    /**
     * Update types not listed are ignored.
     */
    private suspend fun dispatchMetadataByType(metadata: MediaMetadataCompat) {
        when (metadata.getUpdateType()) {
            "UPDATE_TYPE_NEW_SHOW" -> handleMetadataChanged(
                metadata
            )

            "UPDATE_TYPE_NEW_STATION",
            "UPDATE_TYPE_REFRESH_SCHEDULES" -> updateControlsForNewStation(
                metadata
            )

            "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST" -> loadSegmentsForMetadata(
                metadata
            )

            "UPDATE_TYPE_AD_CUEPOINT" -> parseMetadataForAdCuepoint(
                metadata
            )
        }
    }

    /**
     * An ad cue point only matters when it reports a station other than the current one.
     */
    suspend fun parseMetadataForAdCuepoint(metadata: MediaMetadataCompat) {
        if (isNewStation(metadata)) {
            updateControlsForNewStation(metadata)
        }
    }

    /**
     * Metadata without a media id does nothing. The station lookup is launched separately, so
     * handleMetadataChanged runs without waiting for it, and currentStationId may still hold the
     * old id meanwhile. The previous id is captured before the launch so the comparison uses the
     * value as it was on entry.
     */
    private suspend fun updateControlsForNewStation(metadata: MediaMetadataCompat) {
        metadata.getMediaId()?.let { recentStationId ->
            val previousStationId = currentStationId
            backgroundScope.launchWithLog {
                station = StationRepository.getInstance(getApplication<Application>())
                    .getStationDataCoroutine(recentStationId)
                if (station != null) {
                    if (previousStationId == -1 || previousStationId != recentStationId) {
                        currentStationId = recentStationId
                    }

                    setupPlayPauseDrawables()
                }
            }

            handleMetadataChanged(metadata)
        }
    }

    /**
     * Only runs in live mode. A pause stamps the time; the next play adds the paused span to the
     * skip interval and clears the stamp. Pausing at 12:00:00 and resuming at 12:00:40 moves the
     * interval from 15000 to 55000. Playing without a stamp, or any other state, changes nothing.
     */
    private fun trackPauseTime(playbackState: PlaybackStateCompat) {
        val seekBarModel = playerModel
        if (!seekBarModel.isLiveActive()) return

        val currentDate: Date?
        if (playbackState.state == PlaybackStateCompat.STATE_PAUSED) {
            currentDate = Date()
        } else if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val pausedDate = seekBarModel.getPauseTime() ?: return
            currentDate = null
            seekBarModel.setSkipIntervalMillis(seekBarModel.getSkipIntervalMillis() + (Date().time - pausedDate.time))
        } else {
            return
        }
        seekBarModel.setPauseTime(currentDate)
    }

    override fun onSeekProgress(pos: Int, autoPlay: Boolean) {
        val it = currentShows
        if (it != null) {
            val last = it.lastOrNull()
            if (last != null) {
                val duration = last.duration
                if (duration != null) {
                    // The last segment's duration is in seconds, so it is scaled to milliseconds
                    // before being compared with the seek position.
                    setShowVisible(duration.toDouble() * 1000 > pos)
                }
            }
        }

        clampProgress(pos)
        updateTimeDisplay(pos)
    }

    /**
     * Marks the ad active so that autoplay pinning and the live label stop applying, and calls the
     * state request with no value.
     */
    override fun onAdStarted() {
        playerModel.setAdActive(true)
        playbackStateRequest.call()
        playbackRequestEvent.setValue(false)
    }

    /**
     * Clears the ad flag before passing the position to mediaController.h(), then signals the next
     * segment.
     */
    override fun onSeekTo(seekPosition: Long) {
        playerModel.setAdActive(false)
        getMediaController()?.seekTo(seekPosition)
        nextSegmentEvent.call()
    }

    /**
     * Signals the UI first; when playing, this toggles through togglePlayback, otherwise it calls
     * mediaController.c().
     */
    fun onResumeClick() {
        playPauseSignal.call()
        if (isPlaying) {
            togglePlayback()
        } else {
            getMediaController()?.play()
        }
    }

    fun onExpanded() = signalExpandedState()

    /**
     * Cancels only backgroundScope work here; viewModelScope is handled by the base class. It then
     * posts a replayable event with true.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
        interactiveThread.quitSafely()
        analyticsTracker.post(ReplayableEvent(true))
    }

    fun requestPreviousTrack() {
        playbackRequestEvent.setValue(true)
        getMediaController()?.skipToPrevious()
    }

    fun requestStop() {
        playbackRequestEvent.setValue(true)
        getMediaController()?.stop()
    }

    fun requestRewind() {
        playbackRequestEvent.setValue(true)
        getMediaController()?.rewind()
    }

    fun setShowVisible(visible: Boolean) {
        showVisibilityFlag.postValue(visible)
    }

    fun setExpandState(state: Int) {
        expandedState = state
        if (state == com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED.ordinal) {
            signalExpandedState()
        }
    }

    fun setAutoPlay(autoPlay: Boolean) = autoPlayFlag.postValue(autoPlay)
    fun isPlayingState(): Boolean = isPlaying

    /**
     * Note the crossing: the state getter returns playbackStateRequest, while the playback getter
     * returns playbackStateEvent.
     */
    override fun getStateLiveData(): SingleLiveEvent<PlaybackStateCompat?> = playbackStateRequest
    override fun getPlaybackLiveData(): SingleLiveEvent<PlaybackStateCompat?> = playbackStateEvent
    override fun getActionLiveData(): SingleLiveEvent<Void> = interactiveAdEvent

    val interactiveClickListener: InteractiveClickListener = object : InteractiveClickListener {
        override fun onPlayRequested() = getMediaController()?.play() ?: Unit

        override fun onPlayPauseClick() = togglePlayback()

        override fun onInteractiveClick(data: InteractivePlayerClickData) {
            // While a media route is active the click is not recorded and only jump requests pass
            // through; otherwise the flags, the analytics event, the thumb and the end label are
            // updated first, and then the click jumps only if isWillJump is set.
            if (MediaRouteManager.getInstance(getApplication<Application>()).isRouteActive) {
                if (!data.isWillJump) return
            } else {
                lastClickData = data
                liveAvailableFlag.postValue(data.isReplayable)

                analyticsTracker.post(ReplayableEvent(data.isReplayable))

                timeIndicatorFlag.postValue(data.hasPreviousPastShow)

                showThumbDrawable(data.isReplayable)

                data.endTime?.let {
                    // The end time is shown in the h:mm a pattern, without seconds, unlike the
                    // main time label.
                    playerModel.setSecondaryText(playerModel.getEndTimeFormat().format(it))
                }

                if (!data.isWillJump) return
            }
            sendJumpToInteractive(data.showId, data.currIndex)
        }

        // Flags are posted on the main scope so the UI sees the ad-end state only after the view
        // model's own flags are reset.
        override fun onAdEnded() {
            viewModelScope.launchWithLog {
                playbackFlag.postValue(false)
                playerModel.setPlayingFlag(false)
                liveEnabledFlag.postValue(currentShow?.isReplayable ?: false)
                adPlayingFlag.postValue(false)
                adEndedFlag.postValue(true)
            }
        }

        override fun onInteractiveAdStarted() {
            viewModelScope.launchWithLog {
                playbackFlag.postValue(true)
                playerModel.setPlayingFlag(true)
                liveEnabledFlag.postValue(false)
                adEndedFlag.postValue(false)
                adPlayingFlag.postValue(true)
            }
        }
    }

    interface InteractiveClickListener {
        fun onInteractiveClick(interactivePlayerClickData: InteractivePlayerClickData)
        fun onPlayRequested()
        fun onPlayPauseClick()
        fun onAdEnded()
        fun onInteractiveAdStarted()
    }

    /**
     * Holds the seek bar state that the view model reads and writes: total, selected index,
     * position, markers, the skip interval and the pause stamp, all in milliseconds or as Date
     * values.
     */
    class InteractiveSeekBarModel(private val viewModel: InteractivePlayerViewModel) :
        PlayerObservable() {
        private val clockFormat = SimpleDateFormat("h:mm:ss a", Locale.US)
        private val timeFormat = SimpleDateFormat("h:mm:ss a", Locale.US)

        private var elapsedRealtime = 0L
        /**
         * The live delay starts at 15 s and only grows through trackPauseTime.
         */
        private var skipIntervalMillis = TimeUnit.SECONDS.toMillis(15)

        private var liveActive = false
        private var adActive = false
        private var segmentMarkers: ArrayList<Int> = arrayListOf()
        private var pauseTime: Date? = null

        private val endTimeFormat = SimpleDateFormat("h:mm a", Locale.US)
        private var playingFlag = false

        fun getEndTimeFormat(): SimpleDateFormat = endTimeFormat
        fun isPlaybackRequested() = playingFlag
        fun getTimeFormat(): SimpleDateFormat = timeFormat

        /**
         * Changing the playing flag also notifies observers, which in turn fires the action event.
         */
        fun setPlayingFlag(playing: Boolean) {
            playingFlag = playing
            setProgressAndNotify(5)
        }

        fun getElapsedRealtime() = elapsedRealtime

        fun setElapsedRealtime(elapsedRealtime: Long) {
            this.elapsedRealtime = elapsedRealtime
        }

        fun getPauseTime() = pauseTime
        fun setPauseTime(pauseTime: Date?) {
            this.pauseTime = pauseTime
        }

        /**
         * The position applied on the previous requestRefresh, used to detect changes while
         * paused.
         */
        private var lastPosition = 0L

        fun getLastPosition() = lastPosition

        fun setLastPosition(seekPosition: Long) {
            lastPosition = seekPosition
        }

        fun getSegmentMarkers() = segmentMarkers

        fun setSkipIntervalMillis(skipIntervalMillis: Long) {
            this.skipIntervalMillis = skipIntervalMillis
        }

        fun getSkipIntervalMillis() = skipIntervalMillis

        fun getClockFormat() = clockFormat

        /**
         * Replaces the marker list rather than copying it, so later changes to the caller's list
         * show through.
         */
        fun setSegmentMarkers(markers: ArrayList<Int>) {
            segmentMarkers = markers
            setProgressAndNotify(100)
        }

        fun isAdActive() = adActive

        fun setAdActive(adActive: Boolean) {
            this.adActive = adActive
        }

        fun isLiveActive() = liveActive

        /**
         * Every notification also calls the view model's action event, so observers of
         * getActionLiveData fire for each progress change.
         */
        override fun setProgressAndNotify(progress: Int) {
            super.setProgressAndNotify(progress)
            viewModel.getActionLiveData().call()
        }

        fun setLiveActive(liveActive: Boolean) {
            this.liveActive = liveActive
        }
    }
}
