/*
 * Loads a podcast's clips. It first records a subscribed analytics event and upserts the podcast
 * into the local database. Then it fetches the episodes, keeps only the published ones and passes
 * them to PodcastClipsUpdater on the main thread.
 */
package com.brirevio.station.presenter

import com.brirevio.navigation.PageNavigator
import com.brirevio.analytics.podcast.PodcastSubscribedEvent
import com.brirevio.api.model.Podcast
import com.brirevio.repository.room.entity.PodcastEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PodcastClipsLoader(val presenter: StationDetailsPresenterImpl, val podcast: Podcast) {

    suspend fun load() {
        val podcastId = podcast.id
        // A podcast without an id is ignored completely: no event is tracked, nothing is stored
        // and nothing is fetched.
        if (podcastId == null)
            return

        // Only the first linked station's id is reported; it is null when the podcast has no
        // stations.
        val stationId = podcast.stations?.firstOrNull()?.stationId
        val sessionId = PageNavigator.instance.currentPage
        presenter.analyticsManager.trackEvent(
            PodcastSubscribedEvent(podcast, stationId?.toString(), sessionId)
        )
        presenter.radioDatabase.podcastDao().upsert(
            PodcastEntity(podcast)
        )
        val result = presenter.newPodcastRepository.getPodcastEpisodesById(podcastId)
        val episodeList = result.getOrNull()
        // A null result value gives null clips, and the updater then shows nothing.
        val clips = episodeList?.sortedEpisodes?.filter {
            it.publishState == "Published"
        }
        // The updater touches the view, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            PodcastClipsUpdater(clips, this@PodcastClipsLoader).update();
        }
    }
}
