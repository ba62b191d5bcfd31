/*
 * Builds the station details screen for the station at the view's position. It reads a stored
 * station summary, records which modules the station shows, keeps only the active related
 * stations, then maps recently played data into list items and hands them to the view on the main
 * thread. When those items lack a currently playing track card, a second request for the current
 * event supplies one, falls back to the media session metadata, or adds a station header instead.
 * State is shared through presenter members such as currentPlayback, station, isInitialLoad,
 * titlesById and the disposables container.
 */
package com.brirevio.station.presenter

import android.support.v4.media.MediaMetadataCompat
import com.brirevio.api.metadata.models.CurrentEventData
import com.brirevio.api.metadata.models.RecentlyPlayedData
import com.brirevio.api.response.StationsPayload
import com.brirevio.model2.ModuleType
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.TrackCardItem
import com.brirevio.util.StationFilter
import com.brirevio.util.extensions.toRestModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationDetailsPresenterImpl {

    /**
     * Loads the station details, its modules and related stations, then the recently played items.
     */
    private suspend fun loadData() {
        // Without a view position nothing loads; the position keys the summary lookup and later
        // identifies the station in the current-event and media session checks.
        val position = view?.position
        if (position != null) {
            // A null summary also ends the load quietly, leaving the view unchanged.
            val currentPlayback = stationRepository.getStationSummary(position)
            if (currentPlayback != null) {

                setCurrentPlayback(currentPlayback)

                // takeIf turns an inactive station into null, so setStation receives null and the
                // station?.let block below skips the rest of the load.
                setStation(currentPlayback.stationDetails?.fragments?.station?.toRestModel()
                        .takeIf { StationFilter.isActiveEntry(it) })

                station?.let { station ->
                    withContext(Dispatchers.IO) {
                        // The loader is constructed on the IO dispatcher, and loadData suspends
                        // until that construction returns.
                        StationDataLoader(station, null, currentPlayback, position)
                    }

                    // RECENTLY_PLAYED switches on recently played use, while each RSS module turns
                    // loading on and stores its display name under its id, or an empty string when
                    // there is none. A later module with the same id overwrites the earlier title,
                    // and other module types are ignored.
                    currentPlayback.stationDetails?.stationModules?.nodes?.filterNotNull()?.forEach {
                        when (it.moduleType) {
                            ModuleType.RECENTLY_PLAYED -> setUseRecentlyPlayed(true)
                            ModuleType.RSS -> {
                                setLoading(true)
                                titlesById[it.id] = it.displayName ?: ""
                            }
                            else -> {
                            }
                        }
                    }

                    // Only active related stations are kept; a null result or null nodes leave the
                    // list empty, and the chain below still runs.
                    val mergedStations = mutableListOf<StationsPayload.Station>()
                    val stations = loadStationsByIds(currentPlayback)

                    stations?.stationByIds?.nodes?.filterNotNull()?.map {
                        it.fragments.station.toRestModel()
                    }?.filter {
                        StationFilter.isActiveEntry(it)
                    }?.forEach {
                        mergedStations.add(it)
                    }

                    // A failed recently-played fetch becomes RecentlyPlayedData(null), so the
                    // chain continues with empty data instead of ending in onError. The resulting
                    // pair carries the items and the flag later given to setControlsEnabled.
                    fetchRecentlyPlayed(currentPlayback)
                            .onErrorReturnItem(RecentlyPlayedData(null))
                            .map(RecentlyPlayedPairMapper(mergedStations))
                            .flatMap(StationItemsMapper(station, currentPlayback, position))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SingleObserver<Pair<MutableList<BaseListItem>, Boolean>> {
                                override fun onSubscribe(d: Disposable) {
                                    // Registering the Disposable in the shared container lets this
                                    // request be disposed together with the presenter's other
                                    // requests.
                                    disposables.add(d)
                                }

                                override fun onSuccess(stationDetailsPair: Pair<MutableList<BaseListItem>, Boolean>) {
                                    // Progress and selection are reset only while isInitialLoad is
                                    // true, and that flag is cleared at the end of this callback.
                                    if (isInitialLoad) {
                                        view?.hideProgress()
                                        view?.clearSelection()
                                    }
                                    val items = stationDetailsPair.first
                                    view?.showEmptyState()
                                    view?.setControlsEnabled(stationDetailsPair.second, false)

                                    // currently playing track
                                    // if items don't have a TrackCardItem, build one from the current event
                                    val currentlyPlayingItemNotExists = items.firstOrNull { it is TrackCardItem } == null
                                    if (currentlyPlayingItemNotExists) {
                                        // update currently playing card with the current event
                                        liveMetadataManager.fetchCurrentEvent(position)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object : SingleObserver<CurrentEventData> {
                                                    override fun onSuccess(currentEventData: CurrentEventData) {
                                                        currentEventData.currentEvent?.let {
                                                            // A current event without a station id takes the
                                                            // view position as its id before it reaches
                                                            // createTrackCardItem.
                                                            val id = it.stationId ?: position
                                                            it.stationId = id
                                                        }

                                                        val title: String? = currentEventData.currentEvent?.title
                                                        val artist: String? = currentEventData.currentEvent?.artist
                                                        val artwork: String? = currentEventData.currentEvent?.imageUrl
                                                        // Title, artist and artwork must all be non-blank
                                                        // for a track card; otherwise the station header is
                                                        // added instead.
                                                        if (!title.isNullOrBlank() && !artist.isNullOrBlank() && !artwork.isNullOrBlank()) {
                                                            // The station's own id and name take precedence; the
                                                            // current event's nested data fills in when they are
                                                            // null, with the album used as the name.
                                                            val stationId = station.stationId
                                                                    ?: currentEventData.data?.currentEvent?.stationId
                                                            val stationName = station.name
                                                                    ?: currentEventData.data?.currentEvent?.album
                                                            val ts = stationDetailsModel.createTrackCardItem(stationId, stationName, currentEvent = currentEventData.currentEvent, stringUtils = stringUtils)
                                                            if (ts != null) {
                                                                // Inserting at index 0 puts the track card at the
                                                                // head of the list.
                                                                items.add(0, ts)
                                                            } else {
                                                                invokeAddStationHeader(items)
                                                            }
                                                        } else {
                                                            invokeAddStationHeader(items)
                                                        }
                                                        // Both branches end here, so the view receives the
                                                        // list exactly once when this request succeeds.
                                                        invokeUpdateView(items)
                                                    }

                                                    override fun onSubscribe(d: Disposable) {
                                                        disposables.add(d)
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        // fall back to the media session metadata if it belongs to this station
                                                        val mediaMetadata = view?.mediaController?.metadata
                                                        // The media id string is compared with the
                                                        // position's string form, so position 42 matches
                                                        // media id "42"; null metadata never matches and
                                                        // leads to the station header.
                                                        if (position.toString() == mediaMetadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                                                            val currentlyPlayingItem = buildCurrentlyPlayingViewModel(metadata = mediaMetadata)
                                                            if (currentlyPlayingItem != null) {
                                                                items.add(0, currentlyPlayingItem)
                                                            } else {
                                                                invokeAddStationHeader(items)
                                                            }
                                                        } else {
                                                            invokeAddStationHeader(items)
                                                        }
                                                        invokeUpdateView(items)
                                                    }
                                                })
                                    } else {
                                        // The items already hold a track card, so the view is
                                        // updated at once without the extra request.
                                        invokeUpdateView(items)
                                    }

                                    // This runs right after the current-event request is started,
                                    // before that request's callbacks deliver their items.
                                    if (isInitialLoad) {
                                        view?.hideError()
                                        setInitialLoad(false)
                                    }
                                    view?.showFilter(station)
                                }

                                // Recently played failures were already replaced with empty data,
                                // so this handler is reached when a later step in the chain fails.
                                override fun onError(e: Throwable) {
                                    view?.showSplash()
                                    view?.showLiveIndicator()
                                }
                            })
                }
            }
        }
    }

    /**
     * Does nothing when no playback is stored. A fetch error falls back to empty data, so
     * updateRecentlyPlayed is always called with the given metadata and playing state.
     */
    fun updateRecentlyPlayedSongs(metadata: MediaMetadataCompat, isPlaying: Boolean) {
        this.currentPlayback?.let { playback ->
            fetchRecentlyPlayed(playback)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<RecentlyPlayedData> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(recentlyPlayedData: RecentlyPlayedData) {
                            updateRecentlyPlayed(metadata, isPlaying, playback, recentlyPlayedData)
                        }

                        override fun onError(e: Throwable) {
                            updateRecentlyPlayed(metadata, isPlaying, playback, RecentlyPlayedData(null))
                        }
                    })
        }
    }
}
