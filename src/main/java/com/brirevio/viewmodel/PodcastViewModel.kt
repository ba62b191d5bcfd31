/*
 * Holds the state for one podcast's detail screen: its metadata, episode list, downloaded
 * episodes, subscription state and delete results. Each of these is LiveData that coroutines on
 * ioDispatcher update with postValue. Subscribing and downloading read the latest podcastDetail
 * and podcastEpisodes values, so they do nothing useful until getDetailedPodcast and
 * getPodcastEpisodesById have delivered data. Callers set selectedId, which scopes unsubscribing
 * and the downloaded-episode queries. Most coroutines carry an exception handler that posts a
 * fallback value, so observers still get an answer when a call fails.
 */
package com.brirevio.viewmodel

import android.util.Log.ERROR
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.model.AppLogging.Companion.log
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.EpisodeList
import com.brirevio.repository.ApiError
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.ui.shared.events.SingleLiveEvent
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.util.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

class PodcastViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    val podcastDownloadManager: PodcastDownloadManager,
    val newPodcastRepository: PodcastRepository
) : ViewModel() {

    /**
     * -1 means no podcast is selected; reset restores it, and the repository calls that use it
     * receive the value as it stands.
     */
    var selectedId = -1
    val podcastDetail = MutableLiveData<Result<ApiError, Podcast>>()
    val podcastEpisodes = MutableLiveData<Result<ApiError, EpisodeList>>()
    val downloadedEpisodes = MutableLiveData<List<RoomEpisodeEntity?>>()
    val isLoading = SingleLiveEvent<Boolean>()
    val subscriptionState = MutableLiveData<SubscriptionState>()
    val downloadedEpisode = MutableLiveData<RoomEpisodeEntity?>()
    /**
     * -1 means nothing has been deleted yet, a positive value is the episodeId of one deleted
     * episode, and -2 means all downloads of the selected podcast were removed.
     */
    val deleteStatus = MutableLiveData(-1)
    val downloadRestriction = SingleLiveEvent<DownloadRestriction>()

    enum class DownloadRestriction {
        WIFI_ONLY
    }

    fun onSubscribeButtonClick() {
        val handler = CoroutineExceptionHandler { _, _ ->
            subscriptionState.postValue(SubscriptionState(false, true))
        }

        viewModelScope.launchWithLog(ioDispatcher + handler) {
            // The toggle goes by the last delivered state; a null state counts as not subscribed,
            // so the first click subscribes.
            val isCurrentlySubscribed = subscriptionState.value?.isSubscribed ?: false

            if (!isCurrentlySubscribed) {
                val podcastDetail = podcastDetail.value?.getOrNull()
                podcastDetail?.let {
                    newPodcastRepository.upsertPodcast(it)
                    subscriptionState.postValue(SubscriptionState(true, true))
                } ?: run {
                    subscriptionState.postValue(SubscriptionState(false, true))
                }
            } else {
                newPodcastRepository.deleteHistoryEntry(selectedId)
                subscriptionState.postValue(SubscriptionState(false, true))
            }
        }
    }

    fun downloadAllEpisodes() {

        val podcastDetail = podcastDetail.value?.getOrNull()
        val podcastEpisodes = podcastEpisodes.value?.getOrNull()?.sortedEpisodes

        // Nothing happens unless both the detail and the episode list hold successful data; the
        // manager queues them and starts them when the network allows.
        if (podcastDetail != null && podcastEpisodes != null)
            podcastDownloadManager.downloadEpisodes(podcastEpisodes, podcastDetail)
    }

    fun clearPodcastEpisodes() {
        // An error result stands for "no episodes", so observers do not keep showing a previous
        // podcast's list.
        podcastEpisodes.value = Result.error(ApiError.instance)
    }

    fun reset() {
        selectedId = -1
        // These assignments use setValue rather than postValue, so reset must be called on the
        // main thread.
        podcastDetail.value = Result.error(ApiError.instance)
        clearPodcastEpisodes()
        downloadedEpisodes.value = ArrayList()
        downloadedEpisode.value = null
        deleteStatus.value = -1
    }

    fun updateDownloadedListByItemId(id: Int) {

        val handler = CoroutineExceptionHandler { _, throwable ->
            log(ERROR, "updateDownloadedListByItemId: ${throwable.message}")
        }

        viewModelScope.launchWithLog(ioDispatcher + handler) {
            // A failed lookup is only logged and leaves downloadedEpisode unchanged.
            downloadedEpisode.postValue(newPodcastRepository.getProgramById(id))
        }
    }

    fun updateSubscribedState(podcastId: Int) {

        val handler = CoroutineExceptionHandler { _, _ ->
            subscriptionState.postValue(SubscriptionState(false))
        }

        viewModelScope.launchWithLog(ioDispatcher + handler) {
            val isSubscribed = newPodcastRepository.getSubscribedPodcastById(podcastId)
            // Any non-null repository result counts as subscribed, and a thrown error falls back
            // to unsubscribed through the handler.
            subscriptionState.postValue(SubscriptionState(isSubscribed != null))
        }
    }

    fun deleteDownloadedEpisode(episode: RoomEpisodeEntity) {

        val handler = CoroutineExceptionHandler { _, throwable ->
            log(ERROR, "deleteEpisode: ${throwable.message}")
        }

        viewModelScope.launchWithLog(ioDispatcher + handler) {
            newPodcastRepository.clearDownloadedEpisodeState(episode)
            // The episodeId is posted only after the delete returns, so observers learn which row
            // to remove.
            deleteStatus.postValue(episode.episodeId)
        }
    }

    fun deleteDownloadedEpisodes(cancelActiveDownloads: (List<Long>) -> Unit) {
        viewModelScope.launchWithLog(ioDispatcher) {
            val downloadedEpisodes = newPodcastRepository.getPodcastListById(selectedId)
            // The request ids are gathered before the rows are deleted, while they can still be
            // read; ids of zero or less are dropped, so [12, 0, 7] becomes [12, 7].
            val activeDownloadRequestIds = downloadedEpisodes
                .filterNotNull()
                .filter { it.downloadRequestId > 0 }
                .map { it.downloadRequestId }
            newPodcastRepository.deleteDownloadedEpisodes(selectedId)
            deleteStatus.postValue(-2)
            // The callback runs on ioDispatcher after -2 has been posted.
            cancelActiveDownloads(activeDownloadRequestIds)
        }
    }

    fun downloadEpisode(episode: PodcastEpisode) {
        // The check runs on the calling thread; when downloads are refused, a one-shot WIFI_ONLY
        // event is emitted and no coroutine starts.
        if (!podcastDownloadManager.canDownload()) {
            downloadRestriction.value = DownloadRestriction.WIFI_ONLY
            return
        }
        viewModelScope.launchWithLog(ioDispatcher) {
            val podcastDetail = podcastDetail.value?.getOrNull()
            podcastDetail?.let {
                podcastDownloadManager.downloadClip(episode, it)
            }
        }
    }

    fun getDetailedPodcast(id: Int) {
        val handler = CoroutineExceptionHandler { _, _ ->
            podcastDetail.postValue(Result.error(ApiError.instance))
        }
        viewModelScope.launchWithLog(ioDispatcher + handler) {

            val result = newPodcastRepository.getDetailedPodcast(id)
            // A result with null data is posted as an error, the same outcome as an exception.
            result.getOrNull()?.let { podcast ->
                podcastDetail.postValue(Result.success(podcast))
            } ?: run {
                podcastDetail.postValue(Result.error(ApiError.instance))
            }
        }
    }

    fun getDownloadedEpisodesById() {
        val handler = CoroutineExceptionHandler { _, _ ->
            downloadedEpisodes.postValue(emptyList())
        }
        viewModelScope.launchWithLog(ioDispatcher + handler) {
            // The podcast's episodes whose file is stored (queued and deleted ones keep their row
            // without a file).
            val result = newPodcastRepository.getPodcastsByCategory(selectedId)
            downloadedEpisodes.postValue(result)
        }
    }

    fun getPodcastEpisodesById(podcastId: Int) {

        // true is posted before the request; false is posted on both the success and error paths
        // and from the handler, so the loading indicator always gets cleared.
        isLoading.postValue(true)

        val handler = CoroutineExceptionHandler { _, error ->
            log(ERROR, "Cannot getEpisodeById. error: $error")
            podcastEpisodes.postValue(Result.error(ApiError.instance))
            isLoading.postValue(false)
        }

        viewModelScope.launchWithLog(ioDispatcher + handler) {

            newPodcastRepository.getPodcastEpisodesById(podcastId).getOrNull()?.let { episodes ->
                podcastEpisodes.postValue(Result.success(episodes))
            } ?: run {
                podcastEpisodes.postValue(Result.error(ApiError.instance))
            }

            isLoading.postValue(false)

        }
    }
}
