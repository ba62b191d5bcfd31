/*
 * Backs a details overlay for a station or podcast by loading station, podcast and episode data
 * through repositories and publishing each outcome into LiveData that the view observes. Every
 * loader runs on a background dispatcher and uses postValue, so values arrive asynchronously, and
 * both thrown exceptions and missing payloads become an error Result. The podcast and episode
 * LiveData double as shared state, because subscribing, deleting downloads and enqueueing
 * downloads read them back. getDetailedPodcast and getPodcastEpisodesById must therefore succeed
 * first, or those actions do nothing. onSubscribeAction likewise reads the subscription state to
 * decide whether to subscribe or unsubscribe.
 */
package com.brirevio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.registration.AccountRepository
import com.brirevio.repository.ApiError
import com.brirevio.repository.StationSource
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.analytics.station.StationFavoritedEvent
import com.brirevio.analytics.station.StationUnfavorited
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.util.Result
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

class DetailsOverlayViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastDownloadManager: PodcastDownloadManager,
    val newPodcastRepository: PodcastRepository,
    val newStationsRepository: StationSource,
    val accountRepository: AccountRepository,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Holds the last known subscription flag, which onSubscribeAction reads to choose its
     * direction; an absent value counts as not subscribed.
     */
    val subscribedState = MutableLiveData<SubscriptionState>()
    val stationDetails = MutableLiveData<Result<ApiError, Station>>()
    val podcastDetails = MutableLiveData<Result<ApiError, Podcast>>()
    val podcastEpisodes = MutableLiveData<Result<ApiError, ArrayList<PodcastEpisode>>>()

    fun toggleFavoriteStation(station: Station, isFavorite: Boolean) {

        viewModelScope.launchWithLog(ioDispatcher) {

            // A station without an id cannot be toggled, so nothing is saved or tracked.
            val stationId = station.stationId ?: return@launchWithLog

            accountRepository.toggleFavoriteStation(stationId, isFavorite)

            // The event mirrors the requested state and is sent once the repository call returns,
            // without checking any result.
            if (isFavorite) {
                analyticsManager
                    .trackEvent(StationFavoritedEvent(station, "overflowpage", null))
            } else {
                analyticsManager
                    .trackEvent(StationUnfavorited(station, "overflowpage", null))
            }
        }
    }

    fun updateSubscribedState(podcastId: Int) {

        // Any exception from the lookup is published as not subscribed, so observers still get a
        // value.
        val catchHandler = CoroutineExceptionHandler { _, _ ->
            subscribedState.postValue(SubscriptionState(false))
        }

        viewModelScope.launchWithLog(Dispatchers.IO + catchHandler) {

            // A non-null result means the podcast is stored as subscribed, and null means it is
            // not.
            val existPodcast = newPodcastRepository.getSubscribedPodcastById(podcastId)

            subscribedState.postValue(SubscriptionState(existPodcast != null))
        }
    }

    fun deleteDownloadedEpisodes(cancelActiveDownloads: (List<Long>) -> Unit) {

        viewModelScope.launchWithLog(ioDispatcher) {

            val neededDownloadRequestIds = arrayListOf<Long>()

            // Only acts on a podcast already loaded by getDetailedPodcast; otherwise nothing is
            // deleted and the callback is never called.
            val podcast = podcastDetails.value?.getOrNull() ?: return@launchWithLog
            val podcastId = podcast.id ?: return@launchWithLog

            // Requests whose file is not on disk yet are handed to the caller for cancelling
            newPodcastRepository.getPodcastListById(podcastId).forEach {
                // For example, an episode with request id 7 and a missing file is passed on, while
                // one with id 0, a null entry, or an existing file is skipped.
                if (it != null && it.downloadRequestId > 0 && !File(it.filePath).exists()) {
                    neededDownloadRequestIds.add(it.downloadRequestId)
                }
            }

            // The ids are gathered first because this call removes the episode records they are
            // read from.
            newPodcastRepository.deleteDownloadedEpisodes(podcastId)

            // Runs on the io dispatcher, not the main thread, and receives an empty list when no
            // request qualifies.
            cancelActiveDownloads(neededDownloadRequestIds)
        }
    }

    fun getDetailedPodcast(podcastId: Int) {

        val catchHandler = CoroutineExceptionHandler { _, _ ->
            podcastDetails.postValue(Result.error(ApiError.instance))
        }

        viewModelScope.launchWithLog(ioDispatcher + catchHandler) {

            // A response without data and a thrown exception both end as the same error Result.
            val fetchedPodcast = newPodcastRepository.getDetailedPodcast(podcastId)

            val podcast = fetchedPodcast.getOrNull()
            if (podcast != null) {
                podcastDetails.postValue(Result.success(podcast))
            } else {
                podcastDetails.postValue(Result.error(ApiError.instance))
            }
        }
    }

    fun getDetailedStation(stationId: Int) {

        val catchHandler = CoroutineExceptionHandler { _, _ ->
            stationDetails.postValue(Result.error(ApiError.instance))
        }

        viewModelScope.launchWithLog(ioDispatcher + catchHandler) {

            val fetchedStation = newStationsRepository.getStationById(stationId)

            // The station sits inside the response payload, so a payload without it counts as a
            // failure.
            val station = fetchedStation.a()?.station
            if (station != null) {
                stationDetails.postValue(Result.success(station))
            } else {
                stationDetails.postValue(Result.error(ApiError.instance))
            }
        }
    }

    fun getPodcastEpisodesById(podcastId: Int) {

        val catchHandler = CoroutineExceptionHandler { _, _ ->
            podcastEpisodes.postValue(Result.error(ApiError.instance))
        }

        viewModelScope.launchWithLog(ioDispatcher + catchHandler) {

            val episodes = newPodcastRepository.getPodcastEpisodesById(podcastId)

            val episodesPayload = episodes.getOrNull()
            if (episodesPayload != null) {
                // Publishes the payload's sortedEpisodes list as is, cast to ArrayList.
                podcastEpisodes.postValue(Result.success(episodesPayload.sortedEpisodes as ArrayList<PodcastEpisode>))
            } else {
                podcastEpisodes.postValue(Result.error(ApiError.instance))
            }
        }
    }

    fun onSubscribeAction(podcastId: Int) {

        // -1 marks a missing podcast id, so the action is ignored.
        if (podcastId == -1) return

        val catchHandler = CoroutineExceptionHandler { _, _ ->
            subscribedState.postValue(SubscriptionState(isSubscribed = false, newlySubscribed = true))
        }

        viewModelScope.launchWithLog(Dispatchers.IO + catchHandler) {

            // Reads the last delivered value, so a postValue still pending from an earlier call is
            // not seen here.
            val isSubscribed = subscribedState.value?.isSubscribed ?: false

            if (isSubscribed.not()) {
                // Subscribing needs the full podcast object; without loaded details the action is
                // dropped and no state is posted.
                val podcast = podcastDetails.value?.getOrNull() ?: return@launchWithLog
                newPodcastRepository.upsertPodcast(podcast)
                // newlySubscribed is set on every outcome of this action, including the error
                // path, while updateSubscribedState never sets it.
                subscribedState.postValue(SubscriptionState(true, newlySubscribed = true))
            } else {
                newPodcastRepository.deleteHistoryEntry(podcastId)
                subscribedState.postValue(SubscriptionState(false, newlySubscribed = true))
            }
        }
    }

    fun downloadEpisodes() {

        // Both values come from earlier successful loads; if either is missing or an error,
        // nothing is enqueued, and this runs on the caller's thread.
        val podcastDetails = podcastDetails.value?.getOrNull() ?: return
        val podcastEpisodes = podcastEpisodes.value?.getOrNull() ?: return

        podcastDownloadManager
            .queueSubscribedPodcastDownload(podcastEpisodes, podcastDetails)
    }
}
