/*
 * Resolves a numeric media id to a station and turns it into a playable queue of shows, while
 * keeping the selected show, the station id and a pending-seek flag between calls. fetchMetadata
 * is the main path: it resets ad and analytics state, looks the station up through stationSource,
 * and builds a PlaybackSession. It then builds or reuses the show list and fills the queue. The
 * bundle builders write update keys such as UPDATE_TYPE_KEY, CURR_SHOW_INDEX and REPLAYABLE into
 * the caller's Bundle. The lateinit fields shows and playbackCallback must be assigned before any
 * path that reads them.
 */
package com.brirevio.playerComponents.interactive

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.interactive.response.SegmentsModel
import com.brirevio.api.response.StationsPayload
import com.brirevio.manager.PlaybackSessionTracker
import com.brirevio.model.ShowInfo
import com.brirevio.playerComponents.interactive.UpdateResults
import com.brirevio.playerComponents.session.PlaybackSession
import com.brirevio.playerComponents.session.SessionTracker
import com.brirevio.repository.Result
import com.brirevio.repository.StationSource

class InteractiveRepository constructor(
    private val adController: PlaybackSessionTracker,
    private val stationSource: StationSource,
    private val analytics: SessionTracker,
) : PlayerController {

    companion object {
        /**
         * Held in the companion, so one listener is shared by every instance, and each
         * registerCallback call replaces the previous one.
         */
        var streamDataCallback: PlayerStateListener? = null

        fun registerCallback(streamDataCallback: PlayerStateListener) {
            this.streamDataCallback = streamDataCallback
        }
    }
    private lateinit var playbackCallback: PlaybackCallback
    private var segmentIndex= 0
    /**
     * -1 means no show is selected, and the bundle builders treat it as "no live show".
     */
    private var currentShowIndex = -1
    private var showPosition = -1.0
    private var stationId = 0
    private lateinit var   schedules : ArrayList<SchedulesModel>
    private lateinit var   shows : ArrayList<ShowInfo>
    private lateinit var currentStation: StationsPayload.Station
    private lateinit var playbackState: PlaybackState
    private var lastUpdateTime = 0L
    var forceRefresh: Boolean = false
    private var hasPendingSeek: Boolean = false
    private var adWasDisplayed: Boolean = false

    /**
     * Returns null when no unplayed item is found, when the helper yields -1, or when any step
     * throws. trackPlayed marks an item behind the requested index: with index 3 and a found item
     * at 1, trackPlayed is true.
     */
    override fun prepareQueue(queue: List<QueueItem>, index: Int): QueueItemUpdateModel? = try {

        // -1 means no matching item in the queue
        val item = findNextUnplayedItem(queue, index)?.takeIf { it != -1 }?.let { itemIndex ->
            queue[itemIndex].apply {
                // Tags the chosen item's extras so later code can tell it was already handed to
                // the player; if the extras are null, nothing is written.
                this.description.extras?.putBoolean(
                    "item_was_added_to_player",
                    true
                )
            }.let {
                QueueItemUpdateModel(
                    it,
                    itemIndex,
                    trackPlayed = itemIndex < index,
                    trackAdded = true
                )
            }
        }

        item

    } catch (e: Exception) {
        null
    }


    internal suspend fun buildInteractiveBundleForNewShow(showIndex:Int,bundle:Bundle,showList:List<ShowInfo>) {
        bundle.putString("UPDATE_TYPE_KEY","UPDATE_TYPE_NEW_SHOW")
        // The index is checked before showList is indexed, so an out-of-range index only records
        // the error and skips segment preparation.
        if (showIndex== -1||showIndex >= showList.size) {
            putNoLiveShowError(bundle)
            return
        }
        // Segments are saved only when prepareNext returns an ArrayList; any other result is
        // skipped without error.
        showList[showIndex].prepareNext().let { segments ->
            segments as? ArrayList<SegmentsModel>
        }?.let { segmentList ->
            saveSegments(showList[showIndex], segmentList)
        }
        bundle.putLong("CURR_SHOW_INDEX",showIndex.toLong())
        bundle.putString("REPLAYABLE",shows[showIndex].isReplayable().toString())
        bundle.putString("SHOULD_CHECK_REPLAYABLE",true.toString())
        // The live flag is set only when this show is the active one. If another show is active
        // (for example showIndex 2 and active 5), neither the flag nor the error is written.
        if (showIndex==findActiveItemIndex(showList)) {
            bundle.putBoolean("IS_A_LIVE_SHOW_KEY",true)
        } else if (-1==findActiveItemIndex(showList)) {
            putNoLiveShowError(bundle)
        }
    }


    override fun getStateForIndex(index: Int): UpdateResults.MediaAction {
        return stateFor(index)
    }
    internal suspend fun buildInteractiveBundleForNewStation(bundle:Bundle,scheduleList:ArrayList<SchedulesModel>,showList:List<ShowInfo>) {
        bundle.putString("UPDATE_TYPE_KEY","UPDATE_TYPE_NEW_STATION")
        saveSchedules(scheduleList)
        // When the bundle has no show index, the live show is used; for example, no index and live
        // index 4 selects show 4.
        var showIndex = bundle.getInt("CURR_SHOW_INDEX",-1)
        val liveShowIndex = findActiveItemIndex(showList)
        if (showIndex == -1) {
            showIndex = liveShowIndex
        }
        if (showIndex==-1 || showIndex >= showList.size) {
            putNoLiveShowError(bundle)
            return
        }
        currentShowIndex=showIndex
        bundle.putLong("CURR_SHOW_INDEX",currentShowIndex.toLong())
        // Assumes scheduleList is aligned with showList, so the same index must exist in both.
        bundle.putString("REPLAYABLE",scheduleList[currentShowIndex].attributes?.show?.isReplayable().toString())
        bundle.putBoolean("SHOULD_CHECK_REPLAYABLE",true)
        showList[showIndex].prepareNext().let { segments ->
            segments as? ArrayList<SegmentsModel>
        }?.let { segmentList ->
            saveSegments(showList[showIndex], segmentList)
        }
        // The missing-live error is written even when a show was chosen from the bundle.
        if (liveShowIndex!=-1) {
            bundle.putLong("LIVE_SHOW_INDEX",liveShowIndex.toLong())
        } else {
            putNoLiveShowError(bundle)
        }
    }


    internal suspend fun getInteractiveTritonData(stationId: Int, bundle: Bundle?): PlaybackSession? =
        when (val result = stationSource.getStationById(stationId)) {
            is Result.Success -> result.value.station?.let {
                PlaybackSession(it, bundle)
            }
            is Result.Error -> {
                val error = result.error
                null
            }
        }

    override fun setShuffle(shuffle: Boolean) {

        analytics.setShuffle(shuffle)
    }

    override suspend fun replaceItem(item: QueueItem, mediaId: String): QueueItem {
        // Returns the item unchanged and ignores mediaId.
        return item
    }

    internal suspend fun buildInteractiveQueueFor(newStationId: Int, bundle: Bundle): List<ShowInfo> {
        // The queue is rebuilt when the station differs or a seek is pending. Otherwise the cached
        // shows are reused, so shows must already be set.
        if (newStationId!=stationId||hasPendingSeek) {
            return updateInteractiveQueueFor(newStationId,bundle)
        } else {
            parseInteractiveBundle(shows,bundle)
            buildInteractiveBundleForNewShow(currentShowIndex,bundle,shows)
            return shows
        }
    }


    override fun handleCommand(playbackCallback: PlaybackCallback) {
        this.playbackCallback = playbackCallback
    }


    internal suspend fun buildInteractiveTritonData(mediaId: String, bundle: Bundle?): PlaybackSession? =
        try {
            // A non-numeric id throws NumberFormatException, which is caught here and gives null.
            mediaId.toInt().let { stationId ->
                getInteractiveTritonData(stationId, bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null

        }


    override suspend fun fetchMetadata(mediaId: String, extras: Bundle?): MediaToPrepareModel? {
        // Ad and analytics state are reset before the new station is resolved, so they are cleared
        // even if the lookup fails.
        clearMetadataIfNeeded()
        adController.endSession()
        applyUpdateBundle(extras)
        adWasDisplayed = false
        analytics.reset()

        val tritonData = buildInteractiveTritonData(
            mediaId, extras,
        )?.also {
            updateCurrentStation(it)
            resetIfShowChanged(mediaId.toInt(),extras)
            sendStreamUpdate(mediaId.toInt(), extras)
            notifyStreamChanged(it.station)
        } ?: return null
        val queue = mutableListOf<QueueItem>()
        // A queue is built only when extras are present; with null extras the queue stays empty
        // and queue.first() throws NoSuchElementException.
        extras?.let { bundle ->
            updateInteractiveState(bundle, tritonData)
            val items = buildInteractiveQueueFor(mediaId.toInt(),bundle)
            populateQueue(
                bundle,items,queue,tritonData,mediaId
            )
        }
        val item = selectCurrentQueueItem(queue)
        // When no current item is selected, the first queue entry is played at index 0.
        return MediaToPrepareModel(
            queue = queue,
            itemToPlay = item ?: queue.first(),
            queueIndex = queue.indexOf(item ?: queue.first())
        )
    }
    override fun skipToIndex(index: Int): UpdateResults.MediaAction {
            // Seeks within the cached show list from currentShowIndex, so shows must be set before
            // this is called.
            val q = getSeekPlayback(shows,currentShowIndex,index)
            return q
    }
}
