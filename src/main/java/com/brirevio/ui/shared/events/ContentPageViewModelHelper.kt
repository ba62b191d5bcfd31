/*
 * Handles subscribe, unsubscribe, favorite and unfavorite actions on content pages, which a view
 * model calls through the companion's stateless suspend functions. Each function calls the
 * repositories, sends an analytics event and then posts results to the event holder it is given
 * (PodcastCarouselEvents, ActivityEvents, StationEvents or UnfavoriteEvents), so the UI reacts
 * through those events and not through return values. Subscribing fetches episodes and may start
 * downloads through downloadWithPermissionCheck and downloadPodcastEpisodes. When storage
 * permission is missing, onSubscribed returns the podcast and episodes so the caller can retry
 * after permission is granted.
 */
package com.brirevio.ui.shared.events

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.brirevio.registration.AccountRepository
import com.brirevio.account.storage.RemoteAccountInfoStorage.AuthErrorCode
import com.brirevio.event.CountEvent
import com.brirevio.event.FavoritesUpdateEvent
import com.brirevio.event.PodcastClickEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.navigation.PageNavigator
import com.brirevio.model.AuthenticationReason
import com.brirevio.model.AuthenticationRequestEvent
import com.brirevio.model.AuthenticationSource
import com.brirevio.analytics.podcast.PodcastSubscribedEvent
import com.brirevio.analytics.podcast.PodcastUnsubscribedEvent
import com.brirevio.analytics.station.StationFavoritedEvent
import com.brirevio.analytics.station.StationUnfavorited
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.EpisodeList
import com.brirevio.home.model.StationSnapshot
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.ContentPageRepository
import com.brirevio.ui.shared.adapter.card.MessageCardItem
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel
import com.brirevio.ui.shared.adapter.card.StationCarouselItem
import com.brirevio.util.AppConstants

/**
 * Holds no state of its own; everything lives in the companion object, and every dependency is
 * passed in on each call.
 */
class ContentPageViewModelHelper {
    /**
     * Lets a caller route podcast subscribe and unsubscribe actions, and subscription queries, to
     * whatever handles them; isSubscribed accepts a null item when only the podcast is known.
     */
    interface SubscriptionCallbacks {
        fun onSubscribe(podcast: Podcast, item: PodcastItemViewModel)
        fun onUnsubscribe(podcast: Podcast, item: PodcastItemViewModel)
        fun isSubscribed(podcast: Podcast, item: PodcastItemViewModel? = null): Boolean
        /** A podcast row built by the item mapper, handed over so it can show the podcast's stored state. */
        fun bindViewModel(podcast: Podcast, item: PodcastItemViewModel)
    }

    companion object {
        /**
         * Keeps only episodes whose publishState equals "Published", in the order given, so a
         * sorted input stays sorted; an empty input or one with no matches gives an empty list.
         */
        private fun collectPublishedEpisodes(episodes: List<PodcastEpisode>): List<PodcastEpisode> {
            return episodes.filter { it.publishState == "Published" }
                .flatMap { listOf(it) } // Flatten the list
        }

        /**
         * Returns the repository's subscription flag for the podcast; no download state is checked
         * here.
         */
        suspend fun isPodcastDownloaded(contentPageRepository: ContentPageRepository, podcast: Podcast): Boolean {
            return contentPageRepository.isPodcastSubscribed(podcast)
        }

        /**
         * Returns (podcast, published episodes) only when episode download is enabled, published
         * episodes exist and the storage permission check did not start a download; every other
         * path, including a failed fetch, returns (null, null). A non-null pair therefore means
         * "download still pending permission".
         */
        suspend fun onSubscribed(
            podcast: Podcast,
            item: PodcastItemViewModel,
            context: Context,
            podcastRepository: PodcastRepository,
            contentPageRepository: ContentPageRepository,
            analyticsManager: AnalyticsManager,
            sharedPrefsManager: AppPreferences,
            podcastDownloadManager: PodcastDownloadManager,
            showPodcastCarouselEventArgs: PodcastCarouselEvents,
            downloadClipsLiveDataArgs: ActivityEvents
        ): Pair<Podcast?, List<PodcastEpisode>?> {
            // Insert episode into repository
            contentPageRepository.insertEpisode(podcast)

            // Fetch episodes using podcast repository
            val podcastId = podcast.id ?: -1
            // A null podcast id falls back to -1 for the fetch; the result is only read further
            // down, after the carousel events are posted.
            val deferredResult = podcastRepository.getPodcastEpisodesById(podcastId)

            // Update podcastCardItem action
            val updatedPodcastCarouselItem = item.copy().apply {
                setSubscribeAction(null)
                setUnsubscribeAction(null)
            }

            // Track podcast subscription with the session id
            val stationId = podcast.stations?.firstOrNull()?.stationId?.toString()
            val sessionId = PageNavigator.instance.currentPage
            analyticsManager.trackEvent(PodcastSubscribedEvent(podcast, stationId, sessionId))

            // Post info to update podcast
            val updatePodcastCarouselEventArgs = PodcastClickEvent(podcast, updatedPodcastCarouselItem, true)

            // Check if our list is visible and there is exactly one subscription
            val subCount = podcastRepository.getSubscribedPodcastCount()

            // Only the first subscription reveals the carousel: for example, with the list visible
            // at position 4 and a count of 1, 4 is posted; a second subscription (count 2) posts
            // nothing here.
            if (showPodcastCarouselEventArgs.position != -1 && subCount == 1)
                showPodcastCarouselEventArgs.showPodcastCarouselEvent.postValue(showPodcastCarouselEventArgs.position)

            // Posted on every subscribe so the clicked card is redrawn with the subscribed flag
            // set to true.
            showPodcastCarouselEventArgs.updatePodcastCarouselEvent.postValue(updatePodcastCarouselEventArgs)

            // Download episodes
            val result = deferredResult.getOrNull()
            result?.let {
                val subscribedEpisodes = collectPublishedEpisodes(it.getSortedEpisodes())
                // The && chain stops early, so the permission check, and with it any download,
                // runs only when downloads are enabled and there is at least one published
                // episode.
                if (sharedPrefsManager.isEpisodeDownloadEnabled() &&
                    subscribedEpisodes.isNotEmpty() && !downloadWithPermissionCheck(
                        applicationContext = context,
                        podcast = podcast,
                        episodes = subscribedEpisodes,
                        podcastDownloadManager = podcastDownloadManager,
                        sharedPrefsManager = sharedPrefsManager,
                        downloadClipsLiveDataArgs = downloadClipsLiveDataArgs
                    )
                ) {
                    return Pair(podcast, subscribedEpisodes)
                }
            }
            return Pair(null, null)
        }

        /**
         * Returns true only when the write-storage permission is granted and the download was
         * handed to downloadPodcastEpisodes; otherwise it fires the permission request event and
         * returns false, and onSubscribed reads that false as "retry later".
         */
        fun downloadWithPermissionCheck(
            applicationContext: Context,
            podcast: Podcast,
            episodes: List<PodcastEpisode>,
            podcastDownloadManager: PodcastDownloadManager,
            sharedPrefsManager: AppPreferences,
            downloadClipsLiveDataArgs: ActivityEvents
        ): Boolean {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                downloadPodcastEpisodes(
                    podcast = podcast,
                    episodes = episodes,
                    podcastDownloadManager = podcastDownloadManager,
                    sharedPrefsManager = sharedPrefsManager,
                    downloadClipsLiveDataArgs = downloadClipsLiveDataArgs
                )
                return true
            } else {
                downloadClipsLiveDataArgs.requestWriteExternalStorageEvent.call()
            }
            return false
        }

        /**
         * Does nothing if either argument is null, so callers can pass the nullable pair from
         * onSubscribed straight back in after permission is granted.
         */
        fun downloadPodcastEpisodes(
            podcast: Podcast?,
            episodes: List<PodcastEpisode>?,
            podcastDownloadManager: PodcastDownloadManager,
            sharedPrefsManager: AppPreferences,
            downloadClipsLiveDataArgs: ActivityEvents,
        ) {
            if (podcast != null && episodes != null) {
                // Locking on the manager makes the first-subscription toast check and the download
                // start run together, with no interleaving from other threads using the same
                // manager.
                synchronized(podcastDownloadManager) {
                    if (sharedPrefsManager.isFirstSubscribedPodcast())
                        downloadClipsLiveDataArgs.showFirstTimeSubscribedToast.call()
                    podcastDownloadManager.downloadEpisodes(episodes, podcast)
                }
            }
        }

        /**
         * Order matters: the podcast is unsubscribed before the subscription count is read, so the
         * count already excludes it and a count of 0 really means none are left.
         */
        suspend fun onUnsubscribed(
            podcast: Podcast,
            item: PodcastItemViewModel,
            contentPageRepository: ContentPageRepository,
            analyticsManager: AnalyticsManager,
            podcastRepository: PodcastRepository,
            showPodcastCarouselEventArgs: PodcastCarouselEvents
        ) {
            // Upsert episode in repository
            contentPageRepository.upsertEpisode(podcast)

            // Track podcast unsubscription with the session id
            val stationId = podcast.stations?.firstOrNull()?.stationId?.toString()
            val sessionId = PageNavigator.instance.currentPage
            analyticsManager.trackEvent(PodcastUnsubscribedEvent(podcast, stationId, sessionId))

            // Post info to update podcast
            val updatePodcastCarouselEventArgs = PodcastClickEvent(podcast, item, false)

            // Unsubscribe podcast in repository
            val podcastId = updatePodcastCarouselEventArgs.podcast.id  ?: -1
            podcastRepository.deleteHistoryEntry(podcastId)

            // Check if our list is visible and there are no subscriptions left
            val subCount = podcastRepository.getSubscribedPodcastCount()

            // Hides the carousel only when it is visible (position not -1) and the last
            // subscription was just removed.
            if (showPodcastCarouselEventArgs.position != -1 && subCount == 0)
                showPodcastCarouselEventArgs.hidePodcastCarouselEvent.call()

            showPodcastCarouselEventArgs.updatePodcastCarouselEvent.postValue(updatePodcastCarouselEventArgs)
        }


        /**
         * A null station id skips the repository call and leaves the result null, which takes the
         * failure branch and ends in the snackbar, since a null code() matches neither auth error.
         */
        suspend fun addStationsToFavorites(
            addStationsToFavoritesArgs: StationFavoriteArgs,
            stationCarouselItem: StationCarouselItem,
            accountRepository: AccountRepository,
            analyticsManager: AnalyticsManager,
            context: Context,
            setUpTutorialLiveData: StationEvents
        ) {
            // Both favorite actions are cleared on a copy so the posted card can't trigger a
            // second toggle while it is shown.
            val favoritedStationCarouselItem = stationCarouselItem.copy().apply {
                setUnfavoriteAction(null)
                setFavoriteAction(null)
            }

            val stationId = addStationsToFavoritesArgs.station.stationId
            val toggleFavoriteResult = stationId?.let {
                accountRepository.toggleFavoriteStation(it, true)
            }

            // On success the UI update is posted first, then analytics, then the optional jump to
            // station details.
            if (toggleFavoriteResult != null && toggleFavoriteResult.isSuccessful) {
                // Publish the updated carousel item
                val updateFeaturedStationsEventArgs = FavoritesUpdateEvent(
                    favoritedStationCarouselItem,
                    MessageCardItem("Favorites Section")
                )

                setUpTutorialLiveData.addStationToFavoritesEvent.postValue(updateFeaturedStationsEventArgs)

                analyticsManager.trackEvent(
                    StationFavoritedEvent(
                        addStationsToFavoritesArgs.station,
                        addStationsToFavoritesArgs.source,
                        addStationsToFavoritesArgs.moduleId
                    )
                )

                if (addStationsToFavoritesArgs.shouldJumpToStationDetails == true) {
                    setUpTutorialLiveData.navigateStationDetailsEvent.postValue(
                        StationSourceEvent(
                            addStationsToFavoritesArgs.station,
                            addStationsToFavoritesArgs.source,
                            null
                        )
                    )
                }
            } else {
                // The page value passed to authentication depends only on whether the caller asked
                // to jump to station details afterwards.
                val currentPage = if (addStationsToFavoritesArgs.shouldJumpToStationDetails == true)
                    AppConstants.INSTANCE.optionThree else AppConstants.INSTANCE.optionOne
                // An unauthorized response and an expired-account response each send the user to
                // authentication with a station snapshot, so the action can be resumed; any other
                // failure shows the snackbar with the original args.
                if (toggleFavoriteResult?.code() == AuthErrorCode.UnauthorizedError.code) {

                    setUpTutorialLiveData.navigateToAuthenticationActivity.postValue(
                        AuthenticationRequestEvent(
                            AuthenticationSource.FAVORITE,
                            AuthenticationReason.USER_NOT_LOGGED_IN_ERROR,
                            currentPage,
                            StationSnapshot(addStationsToFavoritesArgs.station)
                        )
                    )
                } else if (toggleFavoriteResult?.code() == AuthErrorCode.AccountExpiredError.code) {

                    setUpTutorialLiveData.navigateToAuthenticationActivity.postValue(
                        AuthenticationRequestEvent(
                            AuthenticationSource.FAVORITE,
                            AuthenticationReason.ACCOUNT_EXPIRED_ERROR,
                            currentPage,
                            StationSnapshot(addStationsToFavoritesArgs.station)
                        )
                    )
                } else {
                    setUpTutorialLiveData.snackbarArgs.postValue(addStationsToFavoritesArgs)
                }
            }
        }

        /**
         * Sends false to the same toggle call used for favoriting; a null id or an unsuccessful
         * response posts only the snackbar event, with no analytics.
         */
        suspend fun removeStationsFromFavorites(
            removeStationsFromFavoritesArgs: StationFavoriteArgs,
            accountRepository: AccountRepository,
            analyticsManager: AnalyticsManager,
            removeFavoritesLiveData: UnfavoriteEvents
        ) {
            val stationId = removeStationsFromFavoritesArgs.station.stationId
            val toggleFavoriteResult = stationId?.let {
                accountRepository.toggleFavoriteStation(it, false)
            }

            // On success two events go out with the same id, one for the carousel and one wrapped
            // in CountEvent, and analytics is sent after them.
            if (stationId != null && toggleFavoriteResult != null && toggleFavoriteResult.isSuccessful) {

                // Update the station carousel with the new list
                removeFavoritesLiveData.removeFavoriteStationCarousel.postValue(stationId)

                // Post the station ID for removal of stations in favorites
                removeFavoritesLiveData.removeFavoriteStationEvent.postValue(CountEvent(stationId))

                analyticsManager.trackEvent(
                    StationUnfavorited(
                        removeStationsFromFavoritesArgs.station,
                        removeStationsFromFavoritesArgs.source,
                        removeStationsFromFavoritesArgs.moduleId
                    )
                )
            } else {
                removeFavoritesLiveData.stationUnfavoritedSnackbar.postValue(removeStationsFromFavoritesArgs)
            }
        }
    }
}
