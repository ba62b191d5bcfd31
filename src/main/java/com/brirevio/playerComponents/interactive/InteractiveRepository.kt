/*
 * Fetches interactive schedule segments for a live show, hands them to handleNewSegments on
 * mainScope, and pushes rebuilt show metadata to the player session; two comparators order shows
 * and schedules by start time.
 */
package com.brirevio.playerComponents.interactive

import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.model.ShowInfo
import com.brirevio.playerComponents.AudioType
import com.brirevio.util.extensions.launchWithLog
import java.text.SimpleDateFormat

class InteractiveRepository {

    /**
     * A fetch result that is not an ArrayList of SchedulesModel, including null, is dropped
     * without calling handleNewSegments.
     */
    private suspend fun refreshSegmentsForLiveShow(
        showInfo: ShowInfo,
        dateFormat: SimpleDateFormat
    ) {

        (fetchSegmentsWith(getCurrentItemId(), showInfo.startTime, showInfo.customActions, dateFormat) as? ArrayList<SchedulesModel>)?.let {

            launchWithLog(mainScope) {
                handleNewSegments(showInfo, it)
            }
        }
    }

    /**
     * Emits new metadata to update each view subscriber that handles the currently playing [showInfo]
     */
    private fun saveSegmentsAndUpdateMetadata(showInfo: ShowInfo) {
        // Does nothing when playerSession is null.
        playerSession?.onMetadataChanged(
            MediaMetadataFactory.buildMetadata(
                getCurrentItemId().toString(),
                getCurrentShowIndex(),
                showInfo.showId,
                showInfo.startTime.time,
                playbackState.ordinal,
                showInfo.replayable,
                AudioType.INTERACTIVE.ordinal
            )
        )
    }

    class SegmentStartComparator<T : ShowInfo> : kotlin.Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            // Orders shows by ascending startTime.
            return p0.startTime compareTo p1.startTime
        }
    }

    class ScheduleStartComparator<T : SchedulesModel> : kotlin.Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            // compareValues places null before any value, so schedules without attributes or a
            // start date sort first.
            return compareValues(p0.attributes?.getStartTimeDate(), p1.attributes?.getStartTimeDate())
        }
    }

}
