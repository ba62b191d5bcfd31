/*
 * Backs a share bottom sheet offering two options, one for the current time and one for the
 * beginning of the show, and turns a tap into a plain-text send intent. A tap runs launchShareFor
 * on the IO scope, which reads the current media metadata and playback state. Based on the
 * interactive state it builds a RewindShowShareBody, then sends it through shareRewindShow. A c_2
 * result is passed to buildAndSendIntentWith, which fills the intent with share text and show,
 * station and share-type extras on the main scope and then fires shareIntentEvent. Both coroutine
 * scopes share one Job, which onCleared cancels.
 */
package com.brirevio.ui.player.interactive

import android.app.Application
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.branch.BranchSharingService
import com.brirevio.api.interactive.body.RewindShowShareBody
import com.brirevio.api.interactive.response.RewindShowShareResponse
import com.brirevio.model.AppLogging
import com.brirevio.api.response.StationsPayload
import com.brirevio.manager.RemoteDataSource
import com.brirevio.playerComponents.interactive.InteractiveRepository
import com.brirevio.repository.ShareDataSource
import com.brirevio.repository.StationRepository
import com.brirevio.repository.room.entity.SegmentEntity
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.AppConstants
import com.brirevio.util.ScheduleTimeUtils
import com.brirevio.util.extensions.getDisplayTitle
import com.brirevio.util.extensions.getInteractiveState
import com.brirevio.util.extensions.getMediaId
import com.brirevio.util.extensions.getRoomRadioDatabase
import com.brirevio.util.extensions.getScheduleId
import com.brirevio.util.extensions.getShowId
import com.brirevio.util.extensions.getString2
import com.brirevio.util.extensions.getViewModelMediaConnectionManager
import com.brirevio.util.extensions.launchWithLog
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class InteractiveShareBottomSheetViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * The same icon is used for both options.
     */
    private val iconRes = R.drawable.ic_icn_eq_24pt

    class BottomSheetOption(val bottomSheetOption: String, @DrawableRes val iconRes: Int) : androidx.databinding.BaseObservable()

    val bottomSheetOptions = MutableLiveData<ArrayList<BottomSheetOption>>()

    private val shareIntentLiveData = MutableLiveData<Intent>()
    private val TAG = InteractiveShareBottomSheetViewModel::class.java.simpleName
    val shareIntentEvent = SingleLiveEvent<Intent>()
    val voidEvent = SingleLiveEvent<Void>()

    /**
     * Returns null when the application is not a BrirevioApplication; launchShareFor then stops
     * after firing voidEvent, without sending a request.
     */
    private fun getSettings(): ShareDataSource? {
        val ctx = app.applicationContext
        val repo = (ctx as? BrirevioApplication)?.appComponent()
            ?.artistRepository()
        return repo
    }

    /**
     * Uses the response's shareText as is when present. Otherwise it formats rewind_share_body
     * with the show name and shareUrl, and uses an empty URL when the response or its URL is null.
     */
    private fun applyShareText(shareRewindShowV2: RewindShowShareResponse?, sendIntent: Intent) {
        shareRewindShowV2?.shareText?.let { theText ->
            sendIntent.putExtra(Intent.EXTRA_TEXT, theText)
        } ?: run {
            val baseString: String =
                getString2(R.string.rewind_share_body)
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                    baseString,
                    getShowName(),
                    shareRewindShowV2?.shareUrl ?: ""
                )
            )
        }
    }

    private fun createSendIntent(): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        return sendIntent
    }

    /**
     * Runs on the main scope even when called from IO. shareIntentLiveData is given the finished
     * intent before shareIntentEvent is called.
     */
    private fun buildAndSendIntentWith(
        shareType: BranchSharingService.ShareType,
        shareRewindShowV2: RewindShowShareResponse?,
        station: StationsPayload.Station?
    ) {
        mainScope.launchWithLog {
            shareIntentLiveData.setValue(createSendIntent().apply {
                applyShareText(shareRewindShowV2, this)
                putShowMetadata(this)
                putStationMetadata(this, station)
                putShareType(this, shareType)
            })

            shareIntentEvent.call()
        }
    }

    private fun buildBody(
        showId: Int,
        timecodeMillis: Long,
        shareType: BranchSharingService.ShareType,
        stationId: Int
    ): RewindShowShareBody {
        // toSeconds truncates, so 90,500 ms becomes 90 seconds.
        val timecodeSeconds = TimeUnit.MILLISECONDS.toSeconds(timecodeMillis)
        // The value passed as showId goes into scheduleId. Callers pass the metadata's scheduleId,
        // or -1 when it is null.
        return RewindShowShareBody(
            showId = showId,
            timestamp = timecodeSeconds,
            shareType = shareType.name.toLowerCase(),
            id = stationId
        )
    }

    /**
     * Shares the point in real time that matches the current playback position,
     * using the segment whose range contains that position.
     */
    private fun buildBodyAtTimecode(
        shareType: BranchSharingService.ShareType,
        showEnd: Date?,
        currentPosition: Long?,
        showId: Long?,
        stationId: Int
    ): RewindShowShareBody? {
        if (showEnd == null || currentPosition == null) return null

        val segments = RemoteDataSource.INSTANCE.getSegmentsFromDb(
            getRoomRadioDatabase(),
            showEnd.time,
            stationId
        ) ?: return null

        // The list is mutated in place before its showPosition, duration and startDate values are
        // read.
        ScheduleTimeUtils.normalizeSegments(segments as java.util.ArrayList<SegmentEntity>?)

        // Walks from the last segment to the first, so the latest segment wins when ranges
        // overlap. Both range ends are inclusive.
        for (i in segments.indices.reversed()) {
            val segment = segments[i]
            val segmentStart = segment.startDate
            // The duration is in seconds and is converted to milliseconds to match showPosition
            // and currentPosition. A missing duration counts as 0, so the segment covers only its
            // start point.
            val segmentDurationMillis = segment.getDuration()?.let { TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L
            val segmentEnd = (segment.getShowPosition()?.toLong() ?: 0L) + segmentDurationMillis
            val segmentStartAt = segment.getShowPosition()?.toLong()

            if (segmentStartAt != null) {
                if (segmentStartAt <= currentPosition && segmentEnd >= currentPosition && segmentStart != null) {
                    // This maps the playback offset into real time. For example, showPosition
                    // 60,000 with duration 30 gives the range 60,000 to 90,000. A currentPosition
                    // of 75,000 then shares startDate plus 15,000 ms.
                    val shareTimeMillis = segmentStart.time +
                            abs(currentPosition - segmentStartAt)
                    return buildBody(showId?.toInt() ?: -1, shareTimeMillis, shareType, stationId)
                }
            }
        }
        // Null when no segment with a showPosition and startDate contains the position. The caller
        // then sends nothing.
        return null
    }

    private fun buildBodyNow(
        shareType: BranchSharingService.ShareType,
        showId: Long?,
        stationId: Int
    ): RewindShowShareBody {
        // Uses the device clock at the moment of the call, ignoring playback position.
        val shareTimeMillis = Date().time
        return buildBody(showId?.toInt() ?: -1, shareTimeMillis, shareType, stationId)
    }

    /**
     * Shares relative to the latest segment of type "now".
     */
    private fun buildBodyAtNowSegment(
        shareType: BranchSharingService.ShareType,
        showEnd: Date?,
        currentPosition: Long?,
        showId: Long?,
        stationId: Int
    ): RewindShowShareBody? {
        if (showEnd == null || currentPosition == null) return null

        val segments = RemoteDataSource.INSTANCE.getSegmentsFromDb(
            getRoomRadioDatabase(),
            showEnd.time,
            stationId
        ) ?: return null

        ScheduleTimeUtils.normalizeSegments(segments as java.util.ArrayList<SegmentEntity>?)

        for (i in segments.indices.reversed()) {
            val segment = segments[i]
            val segmentStart = segment.startDate
            // Only the last segment whose type is "now" and which has a startDate is used.
            if (segment.getSegmentType() == "now" && segmentStart != null) {
                val shareTimeMillis =
                    if (segment.getShowPosition() != null) {
                        // This offsets the segment start by the distance from the segment's
                        // showPosition. For example, showPosition 120,000 and currentPosition
                        // 180,000 share startDate plus 60,000 ms.
                        segmentStart.time + currentPosition - segment.getShowPosition()!!.toLong()
                    } else {
                        // With no showPosition, the position is added to the show end time
                        // instead.
                        showEnd.time + currentPosition
                    }

                return buildBody(showId?.toInt() ?: -1, shareTimeMillis, shareType, stationId)
            }
        }
        return null
    }

    private fun beginningOfShowLabel() =
        getString2(R.string.bottom_sheet_share_from_beginning_of_show)

    private fun currentTimeLabel() = getString2(R.string.bottom_sheet_share_current_time)

    /**
     * Falls back to the app name when there is no metadata or display title.
     */
    private fun getShowName(): String =
        getViewModelMediaConnectionManager().metadata?.getDisplayTitle()
            ?: getString2(R.string.app_name)

    private fun launchShareFor(shareType: BranchSharingService.ShareType) {
        ioScope.launchWithLog {
            val metadata = getViewModelMediaConnectionManager().metadata
            // Read together with the metadata, so the body reflects this one moment. A null value
            // here makes both segment-based builders return null.
            val position = getViewModelMediaConnectionManager().playbackState?.position
            // Missing metadata gives showId 0 and stationId -1, and these defaults still flow into
            // the lookups below.
            val showId: Long = metadata?.getShowId() ?: 0L
            val scheduleId: Long? = metadata?.getScheduleId()
            val stationId: Int = metadata?.getMediaId() ?: -1
            val interactiveState = metadata?.getInteractiveState()
            val station = StationRepository.getInstance(getApplication<Application>()).getStationDataCoroutine(stationId)
            val schedule =
                RemoteDataSource.INSTANCE.getSchedulesFromDb(
                    getRoomRadioDatabase(),
                    stationId.toLong(),
                    showId.toInt()
                )?.firstOrNull()
            // When a schedule row exists, its endDate is read after it is normalized with a UTC
            // format. Otherwise a Date is built directly from showId.
            val showEnd: Date? =
                if (schedule != null) {
                    ScheduleTimeUtils.normalizeScheduleEntity(schedule, ScheduleTimeUtils.createUtcFormat())
                    schedule.endDate
                } else {
                    Date(showId)
                }

            val rewindShowBody =
                if (interactiveState == InteractiveRepository.PlaybackState.Interactive.ordinal) {
                    buildBodyAtTimecode(shareType, showEnd, position, scheduleId, stationId)
                } else if (interactiveState == InteractiveRepository.PlaybackState.NowSegment.ordinal) {
                    buildBodyAtNowSegment(shareType, showEnd, position, scheduleId, stationId)
                } else {
                    buildBodyNow(shareType, scheduleId, stationId)
                }
                    ?: return@launchWithLog

            // voidEvent is posted to the main scope before shareRewindShow is called. It does not
            // wait for the request's result.
            mainScope.launchWithLog {
                voidEvent.call()
            }
            getSettings()?.shareRewindShow(rewindShowBody)?.let { result ->
                when (result) {
                    is d.b.a.c_2 -> {
                        buildAndSendIntentWith(
                            shareType = shareType,
                            shareRewindShowV2 = result.c(),
                            station = station
                        )
                    }

                    is d.b.a.b_2 -> {
                        AppLogging.log(
                            6,
                            "InteractiveShareBottomSheetViewModel.kt branchRepository.generateShareLink() ${result.c()}"
                        )
                    }
                }
            }
        }
    }

    /**
     * For any share type other than Beginning and Timecode, the else branch returns from the whole
     * function, so the intent gets no "Share Type" extra.
     */
    private fun putShareType(sendIntent: Intent, shareType: BranchSharingService.ShareType) {
        sendIntent.putExtra(
            "Share Type", when (shareType) {
                BranchSharingService.ShareType.Beginning -> "Beginning of Show"
                BranchSharingService.ShareType.Timecode -> "Current Time"
                else -> return
            }
        )
    }

    private fun putShowMetadata(sendIntent: Intent) {
        // With no metadata this stores the string "null", because toString is called on a nullable
        // value.
        sendIntent.putExtra("Show ID", getViewModelMediaConnectionManager().metadata?.getShowId().toString())
        sendIntent.putExtra("Show Name", getShowName())
    }

    /**
     * With a null station, Station ID and Category become the string "null" and Station Name is
     * null. Format, Partner ID and Market fall back to TUNE_REF.
     */
    private fun putStationMetadata(sendIntent: Intent, station: StationsPayload.Station?) {
        sendIntent.putExtra("Station ID", station?.stationId.toString())
        sendIntent.putExtra("Station Name", station?.name)
        sendIntent.putExtra(
            "Format", station?.genres?.firstOrNull()?.name
                ?: AppConstants.TuneSources.TUNE_REF.value
        )
        sendIntent.putExtra(
            "Partner ID",
            station?.partnerId ?: AppConstants.TuneSources.TUNE_REF.value
        )
        sendIntent.putExtra(
            "Market", station?.markets?.firstOrNull()?.displayName
                ?: AppConstants.TuneSources.TUNE_REF.value
        )
        sendIntent.putExtra("Category", station?.category.toString())
    }

    /**
     * Options are matched by comparing label strings, so they must come from the same label
     * functions used in buildBottomSheetOptions. An unmatched label does nothing.
     */
    fun notifyOnBottomSheetItemClicked(bottomSheetModel: BottomSheetOption) {
        ioScope.launchWithLog {
            when (bottomSheetModel.bottomSheetOption) {
                currentTimeLabel() -> launchShareFor(
                    BranchSharingService.ShareType.Timecode
                )

                beginningOfShowLabel() -> launchShareFor(
                    BranchSharingService.ShareType.Beginning
                )
            }
        }
    }

    /**
     * The order of the list is the order shown: current time first, then beginning of show. Each
     * call replaces the whole list.
     */
    private fun buildBottomSheetOptions() {
        bottomSheetOptions.setValue(arrayListOf<BottomSheetOption>().apply {
            add(
                InteractiveShareBottomSheetViewModel.BottomSheetOption(
                    currentTimeLabel(),
                    iconRes
                )
            )
            add(
                InteractiveShareBottomSheetViewModel.BottomSheetOption(
                    beginningOfShowLabel(),
                    iconRes
                )
            )
        })
    }

    fun getShareIntent(): MutableLiveData<Intent> {
        return shareIntentLiveData
    }

    /**
     * Must be called before any option can be tapped, since bottomSheetOptions is only filled
     * here.
     */
    fun loadBottomSheetOptions() {
        buildBottomSheetOptions()
    }

    /**
     * Both scopes share this Job, so cancelling it in onCleared stops pending work on both
     * dispatchers, including launches nested from IO to main.
     */
    private val job = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
