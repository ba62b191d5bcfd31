/*
 * Loads a user's saved or downloaded podcast episodes off the main thread, turns them into list
 * items wired to a download listener, and publishes them through LiveData. Callers choose a tab by
 * page index with loadData, remove an episode from cache, or get a per-episode LiveData that
 * streams progress rows from the repository. All work runs in viewModelScope, so it stops when the
 * ViewModel is cleared, and failures are logged instead of thrown.
 */
package com.brirevio.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.model.ModuleItemMapper
import com.brirevio.model.AppLogging.Companion.log
import com.brirevio.podcast.episodes.listener.EpisodeDownloadListener
import com.brirevio.repository.room.entity.RoomClipProgressEntity
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.util.GlideImageLoader
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.podcast.repository.PodcastRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.Unit

class PodcastSavedEpisodesViewModel(
    val podcastDownloadManager: PodcastDownloadManager,
    private val newPodcastRepository: PodcastRepository,
) : ViewModel() {
    /**
     * A null value means the last load failed and the exception handler posted it; an empty list
     * means the page had no branch or the repository returned no episodes.
     */
    val episodes = MutableLiveData<List<BaseListItem>?>()

    private val episodeHelper: ModuleItemMapper = ModuleItemMapper()

    fun loadData(page: Int, selector: EpisodeDownloadListener) {
        viewModelScope.launchWithLog(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            log(Log.ERROR, "SubscriptionsViewModel loadData : ${throwable.localizedMessage}")
            episodes.postValue(null)
        }) {
            val listItems: MutableList<BaseListItem> = mutableListOf()

            // Any other page posts an empty list
            when (page) {
                0 -> {
                    // Page 0 builds items from the saved-episodes query without an image loader
                    // factory.
                    val items = newPodcastRepository.getAllEpisodes()
                    listItems.addAll(
                        episodeHelper.buildClipsRow(
                            items,
                            { i, f, s, js ->
                                selector.onQueueChanged(i, f, s, js); Unit
                            },
                            { selector.onDownloadCancelled(); Unit },
                            {
                                selector.onDownloadStarted(it); Unit
                            },
                            podcastDownloadManager,
                            null
                        )
                    )
                }
                1 -> {
                    // Page 1 uses the downloaded-episodes query and the mapper variant that takes
                    // a Glide image loader factory.
                    val items = newPodcastRepository.getDownloadedEpisodes()
                    listItems.addAll(
                        episodeHelper.buildClipsList(
                            items,
                            { i, f, s, js ->
                                selector.onQueueChanged(i, f, s, js); Unit
                            },
                            { selector.onDownloadCancelled(); Unit },
                            {
                                selector.onDownloadStarted(it); Unit
                            },
                            podcastDownloadManager,
                            GlideImageLoader.Factory(),
                            null
                        )
                    )
                }
            }

            // postValue is needed because this runs on the IO dispatcher; if two loads post before
            // the main thread runs, only the later list is delivered.
            episodes.postValue(listItems)
        }
    }

    fun removeEpisodeFromCache(episodeId: Int, completionCallback: () -> (Unit)) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            log(
                Log.ERROR, "SubscriptionViewModel removeEpisodeFromCache :"
                        + " ${throwable.localizedMessage}"
            )
        }) {
            // Any exception is only logged by the handler above, so the caller gets no failure
            // signal through this method.
            newPodcastRepository.clearEpisodeFromCache(episodeId, true, completionCallback)
        }
    }

    fun subscribeToLiveItemProgressUpdate(
        episodeId: Int,
    ): LiveData<RoomClipProgressEntity?> {
        // Each call creates a new LiveData and a new collector that runs until viewModelScope is
        // cancelled, so calling twice for one episode keeps two collectors alive.
        val progress = MutableLiveData<RoomClipProgressEntity?>()
        viewModelScope.launchWithLog(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            log(
                Log.ERROR, "PodcastSavedEpisodesViewModel subscribeToLiveItemProgressUpdate :"
                        + " ${throwable.localizedMessage}"
            )
            // Observers see null when collection fails.
            progress.postValue(null)
        }) {
            // distinctUntilChanged drops consecutive equal entities, so an identical progress row
            // emitted twice is posted once.
            newPodcastRepository.observeEpisode(episodeId).distinctUntilChanged().collect {
                progress.postValue(it)
            }
        }
        return progress
    }
}
