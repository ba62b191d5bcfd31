/*
 * Presenter of a content page (the home page and the podcast guide): loads one page's modules
 * through ContentPageRepository, builds the rows with PageSectionBuilder and hands them to the
 * PageModuleView. Row actions come back through ListItemCallback and SubscriptionCallbacks: play
 * requests and station pages go out on the event bus or to the view, favorites and subscriptions
 * through the account and podcast repositories, and a failed favorite change reaches the view's
 * retry snackbars (addPageItems, updateTitle). Work runs in a scope that onRelease cancels.
 */
package com.brirevio.browse

import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.StationsPayload
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.EventBus
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.home.items.PageSectionBuilder
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.LiveStationMetadataManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.registration.AccountRepository
import com.brirevio.repository.ContentPageRepository
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel
import com.brirevio.ui.shared.adapter.card.StationCarouselItem
import com.brirevio.ui.shared.events.ContentPageViewModelHelper
import com.brirevio.util.AppConstants
import com.brirevio.util.ListItemCallback
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * The presenter implements the list and subscription callback interfaces itself and passes itself
 * to buildPageItems twice, so every row action comes back to this instance.
 */
open class ContentPagePresenter(
    private val view: PageModuleView?,
    private val contentPageRepository: ContentPageRepository,
    private val liveStationMetadataManager: LiveStationMetadataManager,
    private val newPodcastRepository: PodcastRepository,
    private val contentPageModel: PageSectionBuilder,
    private val stationModel: HomeFeedBuilder,
    private val accountRepository: AccountRepository,
    private val analyticsManager: AnalyticsManager,
    networkConnectionWatcher: NetworkMonitor,
    private val rxEventBus: EventBus,
    private val appStringUtils: RecentEventFormatter,
    private val titles: HashMap<String, String>,
    private val sharedPrefsManager: AppPreferences,
    private val podcastDownloadManager: PodcastDownloadManager
) : NetworkAwarePresenter(view, networkConnectionWatcher), FavoriteListView, ListItemCallback,
    ContentPageViewModelHelper.SubscriptionCallbacks {

    /** Bus subscriptions of subclasses; cleared with the page's work in onRelease. */
    val favoriteDisposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val job = SupervisorJob()
    /**
     * Every launch runs on the main dispatcher, so view calls happen on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /** The last page asked for, so the retry state can load it again. */
    private var pageId: Int? = null

    /** The station a result asked to favorite; its row is selected once the favorites change. */
    private var selectedStationId: Int? = null

    /**
     * Accessors that give subclasses the constructor dependencies, which are private here.
     */
    protected fun titles() = titles
    protected fun liveStationMetadataManager() = liveStationMetadataManager
    protected fun podcastDownloadManager() = podcastDownloadManager
    protected fun sharedPrefsManager() = sharedPrefsManager
    protected fun contentPageRepository() = contentPageRepository
    protected fun appStringUtils() = appStringUtils
    protected fun newPodcastRepository() = newPodcastRepository
    protected fun contentPageModel() = contentPageModel

    override fun onRelease() {
        // clear disposes the subscriptions but leaves the container usable. Likewise
        // cancelChildren below stops running work but keeps the job alive, so the presenter can
        // launch again after a release.
        favoriteDisposables.clear()
        job.cancelChildren()
    }

    /** Without a network the page shows the no-network message; with one the last page loads again. */
    protected fun showRetryState() {
        if (!isConnected()) {
            // A titles map with no entry under the no-network key shows an empty message.
            view?.showMessage(titles[AppConstants.getNoNetworkMessageKey()] ?: "")
            return
        }
        // Reloads the last page with isFirstLoad false, so no loading view is shown.
        loadData(pageId, true, false, false, false, null)
    }

    override fun loadData(moduleId: Int?, shouldResetItems: Boolean, loadFromCache: Boolean, isFirstLoad: Boolean,
                          append: Boolean, completion: (() -> Unit)?) {
        // pageId is stored before the connection check, so a call made while offline still sets
        // the page that showRetryState loads later.
        pageId = moduleId
        if (!isConnected()) {
            view?.showMessage(titles[AppConstants.getNoNetworkMessageKey()] ?: "")
            return
        }
        // Only a first load shows the loading view.
        if (isFirstLoad) view?.showLoading()
        launchWithLog(scope) {
            val state = contentPageRepository.getPageDataByCoroutine(moduleId, null, false, true, true, null, false, null)
            // When no page comes back, the current content is shown and completion still runs, so
            // callers that wait on it are not left hanging.
            val page = state.pageData ?: run {
                view?.showContent()
                completion?.invoke()
                return@launchWithLog
            }
            // The four podcast lists are read in argument order before the rows are built, so the
            // rows reflect subscriptions, downloads, subscribed episodes and recent plays as they
            // stood during this load.
            val rows = contentPageModel.buildPageItems(
                page, state.pageModules, moduleId, this@ContentPagePresenter,
                newPodcastRepository.getAllSubscribedPodcasts(), newPodcastRepository.getDownloadedEpisodes(),
                newPodcastRepository.getSubcribedPodcastEpisodes(), newPodcastRepository.getRecentlyPlayedEpisodes(),
                this@ContentPagePresenter
            )
            view?.setRows(rows)
            view?.showContent()
            // completion runs only after setRows. addFavoriteToAccountAndRefresh relies on this
            // order to scroll once the new rows are in place.
            completion?.invoke()
        }
    }

    override fun setOnStationClick(type: Int, callback: (StationsPayload.Station) -> Unit) {
        launchWithLog(scope) {
            // When the lookup yields no station, callback is never called.
            contentPageRepository.getStation(type).a()?.station?.let(callback)
        }
    }

    override fun setSelectedIndex(podcastId: Int) {
        // The value is kept as selectedStationId, and scrollToPosition receives it after a
        // favorite add reloads the page.
        selectedStationId = podcastId
    }

    override fun addFavoriteToAccountAndRefresh(stationId: Int, stationName: String?, slogan: String?, tagline: String?,
                                                format: String?, imageUrl: String?, successCallback: (() -> Unit)?) {
        launchWithLog(scope) {
            // Only a successful toggle reloads the page. On failure nothing else happens and
            // successCallback is not called.
            if (accountRepository.toggleFavoriteStation(stationId, true).isSuccessful) {
                loadData(pageId, true, false, false, false) {
                    // selectedStationId is never cleared, so a later add scrolls to the same value
                    // unless setSelectedIndex has replaced it.
                    selectedStationId?.let { view?.scrollToPosition(it) }
                    successCallback?.invoke()
                }
            }
        }
    }

    /** Unfavorites a station; a failure offers the retry through the view's updateTitle. */
    override fun getItemCountCallback(): (StationsPayload.Station, String, Int) -> Unit = { station, title, count ->
        launchWithLog(scope) {
            val id = station.stationId
            // A station without an id is treated like a failed request and gets the retry prompt.
            if (id != null && accountRepository.toggleFavoriteStation(id, false).isSuccessful) {
                // The third lambda argument goes straight to removeItem as the row to drop.
                view?.removeItem(count)
            } else {
                view?.updateTitle(station, title, count)
            }
        }
    }

    /** Favorites a station; a failure offers the retry through the view's addPageItems. */
    override fun getItemsCallback():
            (StationsPayload.Station, ArrayList<Int>, Int, String, Int, Boolean, StationCarouselItem?) -> Unit =
        { station, ids, count, title, position, isCreate, item ->
            launchWithLog(scope) {
                val id = station.stationId
                if (id != null && accountRepository.toggleFavoriteStation(id, true).isSuccessful) {
                    // The row is rebound only when a carousel item came with the request. The
                    // favorite mark is set either way.
                    if (item != null) view?.bindRow(item, null)
                    view?.setItemFavorite(id, true)
                } else {
                    view?.addPageItems(station, ids, count, title, position, isCreate)
                }
            }
        }

    override fun onPodcastEpisodesLoaded(podcast: Podcast, episodes: List<PodcastEpisode>) {
        // The whole loaded list goes to the download manager together with its podcast.
        podcastDownloadManager.downloadEpisodes(episodes, podcast)
    }

    // Station rows

    override fun onItemRemoved(station: StationsPayload.Station, page: String, sectionOrder: Int) {
        // Opens the station's detail page through the view. The page name and section order travel
        // with the event.
        view?.onStationDetailClicked(StationSourceEvent(station, page, sectionOrder))
    }

    override fun onItemAdded(station: StationsPayload.Station, page: String, sectionOrder: String, index: Int,
                             ids: ArrayList<Int>) {
        // ids is copied, so later changes to the caller's list do not reach the posted event. The
        // last argument is fixed to false here, while onItemsChanged passes its openDetails
        // through.
        rxEventBus.post(PlaybackRequestEvent(station, page, null, index, ArrayList(ids), false))
    }

    override fun onClear() {
        view?.stopPlayback()
    }

    override fun onItemUpdated(station: StationsPayload.Station, sectionTitle: String, sectionOrder: Int) {
        // Runs the same unfavorite lambda that getItemCountCallback returns. sectionOrder becomes
        // the position that a success removes.
        itemCountCallback.invoke(station, sectionTitle, sectionOrder)
    }

    override fun onItemsChanged(station: StationsPayload.Station, ids: ArrayList<Int>, index: Int, sectionTitle: String,
                                sectionOrder: Int, openDetails: Boolean, item: StationCarouselItem) {
        rxEventBus.post(PlaybackRequestEvent(station, sectionTitle, null, index, ArrayList(ids), openDetails))
    }

    /**
     * Answers from the favorites stored in preferences, read again on every call, not from the
     * account.
     */
    override fun isItemSelected(stationId: Int): Boolean = sharedPrefsManager.getFavorites().contains(stationId)

    // Podcast rows

    override fun onSubscribe(podcast: Podcast, item: PodcastItemViewModel) {
        launchWithLog(scope) {
            // The item is marked subscribed only after the write returns. If the write throws, the
            // item keeps its previous state.
            contentPageRepository.insertEpisode(podcast)
            item.setSubscribed(true)
        }
    }

    override fun onUnsubscribe(podcast: Podcast, item: PodcastItemViewModel) {
        launchWithLog(scope) {
            contentPageRepository.upsertEpisode(podcast)
            // A podcast without an id passes -1 to deleteHistoryEntry.
            newPodcastRepository.deleteHistoryEntry(podcast.id ?: -1)
            item.setSubscribed(false)
        }
    }

    /**
     * Reads only the item's own state, with no repository lookup. Without an item, the podcast
     * counts as not subscribed.
     */
    override fun isSubscribed(podcast: Podcast, item: PodcastItemViewModel?): Boolean = item?.isSubscribed ?: false

    override fun bindViewModel(podcast: Podcast, item: PodcastItemViewModel) {
        launchWithLog(scope) {
            // The state is set asynchronously. Until the lookup returns, isSubscribed reports
            // whatever the item held before.
            item.setSubscribed(contentPageRepository.isPodcastSubscribed(podcast))
        }
    }
}
