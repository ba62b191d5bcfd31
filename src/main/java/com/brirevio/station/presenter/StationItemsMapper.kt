/*
 * Rx mapping step that turns a pair of stations and recently played data into the station page's
 * list items, together with the account subscription flag for this mapper's position. It reads the
 * current state from the loader's presenter. It then builds callback lambdas that track analytics
 * and drive the view, and passes them with that state to stationDetailsModel.createModules. The
 * result is wrapped in an already-completed Single, so it fits wherever Rx expects a function that
 * returns a SingleSource.
 */
package com.brirevio.station.presenter

import android.support.v4.media.MediaMetadataCompat
import com.brirevio.StationDetailsQuery
import com.brirevio.api.metadata.models.RecentlyPlayedData
import com.brirevio.event.ClipPlaybackEvent
import com.brirevio.event.PodcastRecord
import com.brirevio.model.FeedData
import com.brirevio.analytics.station.SocialMediaAndContestsEvent
import com.brirevio.analytics.station.StationDetailPageInteractedEvent
import com.brirevio.api.model.Podcast
import com.brirevio.api.response.StationsPayload
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.util.AppConstants
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class StationItemsMapper(
    private val station: StationsPayload.Station,
    private val data: StationDetailsQuery.Data,
    private val position: Int,
    private val loader: LoadDataCoroutine
) : Function<Pair<ArrayList<StationsPayload.Station>,
        RecentlyPlayedData>,
        SingleSource<Pair<List<BaseListItem>, Boolean>>> {
    override fun apply(pair: Pair<ArrayList<StationsPayload.Station>,
            RecentlyPlayedData>): Single<Pair<List<BaseListItem>, Boolean>> {

        val presenter = loader.presenter;

        val stations: java.util.ArrayList<StationsPayload.Station> = pair.first
        val recentlyPlayedData: RecentlyPlayedData? = pair.second
        // Modules are parsed here only while presenter.isStationLoaded is true; otherwise the
        // presenter.feedItems already held are passed on as they are.
        if (presenter.isStationLoaded) {
            presenter.parseStationModules()
        }
        // Metadata and the playback action are null when the view or its media controller is
        // absent. They are read once per emission, so later changes do not reach these items.
        val metadata: MediaMetadataCompat? = presenter.view?.mediaController?.metadata
        val playbackAction =
            presenter.view?.playbackAction
        val currentPlayback =
            presenter.stationData
        // The callbacks below follow one rule: analytics are tracked only when the station is
        // non-null. The view action still runs without a station and is skipped only when the view
        // itself is null.
        val handleShowAction =
            { module: StationDetailsQuery.StationModuleNode,
              station: StationsPayload.Station?,
              playListSize: Int,
              isPlaying: Boolean, miniPlayerImageUrl: String? ->
                if (station != null) {
                    presenter.analyticsManager.trackStationEvent(
                        module,
                        station
                    )
                }
                presenter.view?.showAction(
                    playListSize, miniPlayerImageUrl, station,
                    presenter.backgroundColorRes
                )
            }

        // The interaction event needs the module id, the title and the station all to be present.
        // If any one is missing, tracking is skipped but the search results are still shown.
        val handleStationContent =
            { moduleName: String,
              moduleId: String?,
              moduleTitle: String?,
              station: StationsPayload.Station?,
              rssList: List<FeedData>,
              rssFeedUrl: String ->
                if (moduleId != null && moduleTitle != null &&
                    station != null
                ) {
                    presenter.analyticsManager.trackEvent(
                        StationDetailPageInteractedEvent(
                            station,
                            moduleTitle,
                            moduleName,
                            moduleId
                        )
                    )
                }
                presenter.view?.showSearchResults(
                    moduleName, rssList, rssFeedUrl,
                    station
                )
            }

        // Module tracking also needs a non-null module node, while the social event needs only the
        // station.
        val openBrowser =
            { moduleNode: StationDetailsQuery.StationModuleNode?,
              station: StationsPayload.Station?, feedItemUrl: String,
              label: String ->
                if (station != null) {
                    if (moduleNode != null) {
                        presenter.analyticsManager.trackStationEvent(
                            moduleNode,
                            station
                        )
                    }
                    presenter.analyticsManager.trackEvent(
                        SocialMediaAndContestsEvent(station, label)
                    )
                }
                presenter.view?.openChromeTabWithUrl(feedItemUrl, station)
            }

        // Unlike the other callbacks, this one reaches no view. It posts a clip playback event on
        // the event bus, carrying this mapper's position and the content type as its enum ordinal.
        val sendPlayListPosition =
            { module: StationDetailsQuery.StationModuleNode, station: StationsPayload.Station?, playlistItems: List<Int>,
              currentPlayedIndex: Int,
              sourceType: AppConstants.ContentType, source: String ->
                if (station != null) {
                    presenter.analyticsManager.trackStationEvent(
                        module,
                        station
                    )
                    // The event is posted only when the station also has a non-null stationId.
                    station.stationId?.let {
                        presenter.rxEventBus.post(
                            ClipPlaybackEvent(
                                position,
                                currentPlayedIndex, playlistItems,
                                sourceType.ordinal,
                                source, station, null, null, false
                            )
                        )
                    }
                }
            }

        // The view always receives a PodcastRecord labelled "Home", whatever source is passed in.
        val sendPodcastClickEvent =
            { module: StationDetailsQuery.StationModuleNode,
              station: StationsPayload.Station?,
              podcast: Podcast, source: String ->
                if (station != null) {
                    presenter.analyticsManager.trackStationEvent(module, station)
                }
                presenter.view?.showMessage(
                    PodcastRecord(podcast, "Home")
                )
            }

        // A module with no viewMoreUrl passes an empty string to the view. The social event uses
        // the module's display name as its label.
        val openUrlInBrowser =
            { module: StationDetailsQuery.StationModuleNode,
              station: StationsPayload.Station? ->
                if (station != null) {
                    presenter.analyticsManager.trackStationEvent(
                        module,
                        station
                    )
                    presenter.analyticsManager.trackEvent(
                        SocialMediaAndContestsEvent(
                            station,
                            module.displayName
                        )
                    )
                }
                presenter.view?.openChromeTabWithUrl(module.viewMoreUrl ?: "", null)
            }

        // Works like openUrlInBrowser but takes the URL and label from the caller and does not
        // pass the station to the view.
        val openModuleInBrowser =
            { module: StationDetailsQuery.StationModuleNode,
              station: StationsPayload.Station?,
              url: String, label: String ->
                if (station != null) {
                    presenter.analyticsManager.trackStationEvent(
                        module,
                        station
                    )
                    presenter.analyticsManager.trackEvent(
                        SocialMediaAndContestsEvent(
                            station,
                            label
                        )
                    )
                }
                presenter.view?.openChromeTabWithUrl(url, null)
            }
        // Items are built only when presenter.stationData is non-null. Otherwise an empty list
        // with a false subscription flag is emitted, so the stream still gets a value.
        return if (currentPlayback != null) {
            Single.just(
                Pair(
                    presenter.stationDetailsModel.buildStationItems(
                        presenter.appStringUtils, station,
                        currentPlayback, presenter.titles, metadata,
                        presenter.radioDatabase, stations, recentlyPlayedData, handleShowAction,
                        playbackAction, handleStationContent, openBrowser,
                        sendPlayListPosition, sendPodcastClickEvent,
                        openUrlInBrowser, openModuleInBrowser,
                        presenter.feedItems,
                        presenter::onRefresh2Podcast,
                        presenter::unsubscribePodcast,
                        presenter.feedUrls,
                        presenter.createStationActionCallbacks()
                    ),
                    presenter.accountRepository.isFavorite(position)
                )
            )
        } else {
            Single.just(Pair(ArrayList<BaseListItem>(), false))
        }
    }
}
