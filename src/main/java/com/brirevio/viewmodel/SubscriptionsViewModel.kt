/*
 * Builds the card list for the subscriptions screen and gives the UI episode progress and download
 * removal. loadData runs on the IO dispatcher and reads recently played, subscribed and downloaded
 * data from the repository. It maps each set to list items through the mapper and posts the
 * combined list to items, and every card's callbacks forward to the EpisodeActionListener passed
 * in. The progress method returns a new LiveData for each call, fed by a repository flow, while
 * the two removal methods hand the completion callback straight to the repository. All work is
 * launched in viewModelScope, so it ends when the ViewModel is cleared.
 */
package com.brirevio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.R
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.model.ModuleItemMapper
import com.brirevio.model.AppLogging
import com.brirevio.model2.ModuleLayout
import com.brirevio.podcast.episodes.listener.EpisodeActionListener
import com.brirevio.repository.room.entity.RoomClipProgressEntity
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.EmptyCardItem
import com.brirevio.util.GlideImageLoader
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.podcast.repository.PodcastRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.Unit

class SubscriptionsViewModel(
    val appStringUtils: RecentEventFormatter,
    val podcastDownloadManager: PodcastDownloadManager,
    val newPodcastRepository: PodcastRepository,
    val networkConnectionWatcher: NetworkMonitor
) : ViewModel() {

    /**
     * One mapper instance is shared by every loadData call and turns repository results into list
     * items.
     */
    private val itemAdapter = ModuleItemMapper()

    /**
     * loadData fills this through postValue, so observers get one complete replacement list per
     * load, or an empty list after a failure.
     */
    val items: MutableLiveData<List<BaseListItem>> = MutableLiveData()

    /**
     * queueIndex is passed unchanged to both episode builders, and selector receives every click,
     * queue and download event from the built cards.
     */
    fun loadData(
        queueIndex: Int?,
        selector: EpisodeActionListener
    ) {

        // Priority 6 is the error log level
        val handler = CoroutineExceptionHandler { _, exception ->
            AppLogging.log(6, "SubscriptionsViewModel loadData : ${exception.localizedMessage}")
            // This empty list has no EmptyCardItem, unlike a successful load that finds nothing,
            // so observers get no cards at all on failure.
            items.postValue(ArrayList())
        }
        viewModelScope.launchWithLog(Dispatchers.IO + handler) {

            // list holds the final order and recentlyPlayedItems only the recently played section, so that
            // section can sit after the subscribed podcasts even though it is built first.
            val list = ArrayList<BaseListItem>()
            val recentlyPlayedItems = ArrayList<BaseListItem>()

            // Recently played is skipped when offline, but the other two sections are still built,
            // so an offline result holds at most subscribed and downloaded items.
            if (networkConnectionWatcher.isConnected()) {
                val title = appStringUtils.getStringById(R.string.recently_played)
                val clips = newPodcastRepository.getRecentlyPlayedEpisodes()
                val data = itemAdapter.buildRecentlyPlayedClips(
                    clips,
                    title,
                    null,
                    {
                        selector.onEpisodeUpdated(
                            title,
                            ModuleLayout.RECENTLY_PLAYED_PODCAST_CLIPS
                        ); Unit
                    },
                    {
                        controlsAction: Int,
                        episodeId: Int,
                        episodeIdList: ArrayList<Int>,
                        position: Int ->
                            selector.onQueueChanged(controlsAction, episodeId, episodeIdList, position); Unit
                                                 },
                    {

                        selector.onDownloadCancelled(); Unit
                    },
                    { roomEpisodeEntity ->

                        selector.onDownloadStarted(roomEpisodeEntity); Unit
                    },
                    podcastDownloadManager,
                    null,
                    queueIndex
                )
                recentlyPlayedItems.addAll(data)
            }
            // Built on every call, whatever the connectivity.
            val data = itemAdapter.buildSubscribedPodcasts(
                null,
                newPodcastRepository.getAllSubscribedPodcasts(),
                appStringUtils.getStringById(R.string.my_podcasts),
                null,
                { roomPodcastEntity ->

                    selector.onEpisodeDownload(roomPodcastEntity); Unit
                },
                null
            )
            val title = appStringUtils.getStringById(R.string.downloaded_episodes)

            val episodes = newPodcastRepository.getDownloadedEpisodes()

            val downloadData = itemAdapter.buildDownloadedEpisodes(
                episodes,
                title,
                {
                    selector.onEpisodeError(title); Unit
                },
                { controlsAction: Int, episodeId: Int, episodeIdList: ArrayList<Int>, position: Int ->
                    selector.onQueueChanged(controlsAction, episodeId, episodeIdList, position); Unit },
                {

                    selector.onDownloadCancelled(); Unit
                },
                { roomEpisodeEntity ->

                    selector.onDownloadStarted(roomEpisodeEntity); Unit
                },
                podcastDownloadManager,
                GlideImageLoader.Factory(),
                null,
                queueIndex,
                null
            )

            // Add the data into the list
            list.addAll(data)
            // Final order is subscribed podcasts, then recently played, then downloaded episodes;
            // for example, 2 subscribed, 0 recent (offline) and 3 downloaded give 5 items, with
            // the downloaded ones at indices 2 to 4.
            list.addAll(recentlyPlayedItems)
            list.addAll(downloadData)

            // When all three sections produce nothing, one placeholder card is posted instead of
            // an empty list.
            if (list.isEmpty()) list.add(EmptyCardItem())

            items.postValue(list)
        }

    }

    /**
     * Each call creates a new LiveData and a new collecting coroutine that lasts until
     * viewModelScope is cancelled, so each call for the same id starts its own collection.
     */
    fun subscribeToLiveItemProgressUpdate(id: Int): LiveData<RoomClipProgressEntity?> {

        val liveItemProgress: MutableLiveData<RoomClipProgressEntity?> =
            MutableLiveData()

        val handler = CoroutineExceptionHandler { _, exception ->
            AppLogging.log(6, "SubscriptionViewModel subscribeToLiveItemProgressUpdate : ${exception.localizedMessage}")
            // On failure, observers receive null.
            liveItemProgress.postValue(null)
        }
        viewModelScope.launchWithLog(Dispatchers.IO + handler) {

            // distinctUntilChanged drops emissions equal to the previous one, so repeated
            // identical progress rows do not re-trigger observers.
            newPodcastRepository.observeEpisode(id)
                .distinctUntilChanged()
                .collect { liveItemProgress.postValue(it) }
        }
        return liveItemProgress
    }

    fun removeEpisodeFromCache(episodeId: Int, completionCallback: () -> Unit) {

        val handler = CoroutineExceptionHandler { _, exception ->
            AppLogging.log(6, "SubscriptionViewModel removeEpisodeFromCache : ${exception.localizedMessage}")
        }
        // Unlike loadData, this uses plain launch; exceptions are only logged, and the repository
        // decides when the callback runs.
        viewModelScope.launch(Dispatchers.IO + handler) {
            newPodcastRepository.clearEpisodeFromCache(
                episodeId,
                false,
                completionCallback
            )
        }
    }

    /**
     * delete is passed unchanged to the repository together with the callback, and the call runs
     * on the IO dispatcher.
     */
    fun deleteDownloadedEpisode(
        episodeId: Int,
        delete: Boolean,
        completionCallback: () -> Unit
    ) {
        val handler = CoroutineExceptionHandler { _, exception ->
            AppLogging.log(6, "SubscriptionViewModel removeEpisodeFromCache : ${exception.localizedMessage}")
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            newPodcastRepository.deleteDownloadedEpisode(
                episodeId,
                delete,
                completionCallback
            )
        }
    }
}
