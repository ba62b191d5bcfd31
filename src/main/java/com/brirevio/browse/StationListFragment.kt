/*
 * Drives a RecyclerView page of station, podcast and favorites modules for a presenter that
 * reports back through the PageModuleView callbacks. Most callbacks either hand a destination to
 * router or edit the ListItemAdapter items in place, finding the favorites section through
 * indexOfFirstContent and notifying only the rows they touch. onResume attaches this fragment to
 * the presenter and registers playerCallback with PlayerController so rows follow playback;
 * onPause and onDestroyView release the presenter again. Subclasses supply the presenter, the
 * recyclerView and the storage-permission hook, and may extend createItemRegistry.
 */
package com.brirevio.browse

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.material.snackbar.Snackbar
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.model.Podcast
import com.brirevio.api.model.PodcastEpisode
import com.brirevio.api.response.StationCarousel
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.base.BaseFragment
import com.brirevio.cache.EntryCache
import com.brirevio.clip.Clip
import com.brirevio.clip.PageModule.CategoryNode
import com.brirevio.event.AdEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PlaybackRequestEvent
import com.brirevio.event.PodcastRecord
import com.brirevio.event.PreviousEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.home.model.StationSnapshot
import com.brirevio.model.AppLogging
import com.brirevio.manager.AppPreferences
import com.brirevio.model.FeedData
import com.brirevio.model2.ModuleLayout
import com.brirevio.model2.PageType
import com.brirevio.playerComponents.PlayerController
import com.brirevio.repository.room.entity.PodcastEntity
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.ui.authentication.AuthenticationActivity
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.main.MainViewModel
import com.brirevio.ui.shared.adapter.AdapterDelegateManager
import com.brirevio.ui.shared.adapter.ListItemAdapter
import com.brirevio.ui.shared.adapter.card.*
import com.brirevio.ui.shared.adapter.delegates.*
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder
import com.brirevio.ui.views.ThemedSwipeRefreshLayout
import com.brirevio.util.AdManager
import com.brirevio.util.AppConstants
import com.brirevio.util.AppHelper
import com.brirevio.util.CustomTabHelper
import com.brirevio.util.extensions.intOrZero
import com.brirevio.util.extensions.toNumericalString
import kotlin.Unit
import javax.inject.Inject

/**
 * Abstract base for module pages; a subclass must provide presenter and recyclerView, since
 * onResume and nearly every callback reach through them.
 */
abstract class StationListFragment : BaseFragment(),
    PageModuleView {
    /**
     * Read when createItemRegistry builds GeneralContentWithPrefsBetaFactory; as a lateinit
     * property it throws if read before injection has run.
     */
    @Inject
    lateinit var sharedPrefsManager: AppPreferences

    /**
     * Shared bus for the ad request in onBackPressed, the play actions bound in bindStationClicks
     * and several delegates in createItemRegistry.
     */
    @Inject
    lateinit var rxEventBus: EventBus

    @JvmField
    @Inject
    var appSettings: EntryCache? = null

    @JvmField
    @Inject
    var utilities: AdManager? = null

    abstract val presenter: FavoriteListView
    /**
     * Set through setBranchStationIdProvider; while it is null, sourceId is null and the
     * onBranchRemoved calls in updateRow and showContent do nothing.
     */
    private var branchStationIdProvider: BranchStationIdProvider? = null
    /**
     * Holds the latest retry snackbar so its own action can dismiss it; each new error replaces
     * it.
     */
    protected var snackbar: Snackbar? = null

    /**
     * Null when the host is not a MainActivity. A Kotlin lazy keeps its first result, null
     * included, so a first read before attachment stays null for the fragment's lifetime.
     */
    private val mainViewModel: MainViewModel? by lazy {
        (activity as? MainActivity)?.mainViewModel
    }

    abstract fun runWithStoragePermission(action: () -> Unit)

    override fun showCategoryScreen(url: String, p: Station) {
        CustomTabHelper.openCustomTab(activity, url, p, null)
    }

    override fun showSubtitle(url: String) {
        CustomTabHelper.openCustomTab(activity, url, null, null)
    }

    /**
     * The list is copied into a new ArrayList before it is passed to the router.
     */
    override fun showPlaylist(title: String, rssList: List<FeedData>, rssFeedUrl: String) {
        router.showFeedPage(activity, title, ArrayList(rssList), rssFeedUrl, null, R.color.ultramarine)
    }

    /**
     * setListener runs before super.onResume so the presenter already has this view; hideLoading
     * then refreshes the now-playing state.
     */
    override fun onResume() {
        presenter.setListener(this)
        super.onResume()
        activity?.let {
            PlayerController.INSTANCE.registerCallback(it, playerCallback)
        }
        hideLoading()
    }

    /**
     * Pairs with onResume: the presenter is released and the player callback is unregistered, the
     * latter only while attached to an activity.
     */
    override fun onPause() {
        super.onPause()
        presenter.release()
        if (activity != null) {
            PlayerController.INSTANCE.unregisterCallback()
        }
    }

    /**
     * release is called here as well as in onPause, so a normal pause-then-destroy sequence calls
     * it twice.
     */
    override fun onDestroyView() {
        presenter.release()
        super.onDestroyView()
    }

    /**
     * The event argument is not read; this only registers playerCallback with PlayerController
     * again.
     */
    override fun showStatus(personalPlaylist: PreviousEvent) {
        activity?.let { PlayerController.INSTANCE.registerCallback(it, playerCallback) }
    }

    override fun setPosition(id: Int) {
        router.showSubcategory(activity, id)
    }

    override fun selectItem(index: Int) {
        router.showCategoryPage(activity, index)
    }

    override fun navigateToPageModuleViewMoreScreen(moduleId: Int?, pageId: Int, position: Int) {
        router.showIndexedPage(activity, pageId, position, moduleId)
    }

    override fun onStationDetailClicked(stationDetailClickedEvent: StationSourceEvent) {
        router.showEventPage(activity, stationDetailClickedEvent)
    }

    /**
     * Opens the add-favorites screen; the empty-state and header cards built in bindRow and getRow
     * use it as their action.
     */
    override fun hideEmpty() {
        router.showAboutPage(activity)
    }

    override fun onBackPressed() {
        // Ask for the home banner ad
        val adKeywords: List<String> = listOf("app", "home")
        // The keyword list is attached under the custom targeting key "tag" and is also sent in
        // the AdEvent alongside the banner size.
        val publisherAdRequest: PublisherAdRequest = PublisherAdRequest.Builder()
            .addCustomTargeting("tag", adKeywords)
            .build()
        val adSize: AdSize = AdSize.BANNER
        rxEventBus.post(AdEvent("/YOUR_NETWORK_CODE/YOUR_AD_UNIT", null, adSize, publisherAdRequest, adKeywords, false))
    }

    /**
     * Searches the StationListItem rows for the first one holding the given station and inserts
     * that entry at the front of the given list, then rebinds play actions; with no match the list
     * is left as it was.
     */
    private fun promoteStationInGroups(
        station: Station,
        stations: MutableList<StationCarouselItem>
    ) {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return

        for (newStationT in adapter.items.filterIsInstance<StationListItem>()) {
            val target = newStationT.stations.firstOrNull { it.station.stationId == station.stationId }
                ?: continue

            // The entry is inserted, not moved: it stays in its StationListItem and also appears
            // here. Example: list [A, B], match C gives [C, A, B], and C's play action then uses
            // index 0.
            stations.add(0, target)
            bindStationClicks(stations)
            return
        }
    }

    /**
     * destinationId must parse as an Int, so "42" continues and "abc" returns quietly. The station
     * is then loaded through the presenter and the play request is sent from its callback.
     */
    private fun deeplinkToStation(cardComponent: CategoryNode, openDetailPage: Boolean) {
        Log.d("testing", "deeplinkToStation: 1")
        val sourceDestId = cardComponent.destinationId ?: return
        val sourceId = sourceDestId.toIntOrNull() ?: return
        Log.d("testing", "deeplinkToStation: 2")
        presenter.setOnStationClick(sourceId) { station ->
            Log.d("testing", "deeplinkToStation: id = ${station.stationId} ")

            // The play request carries a list containing only the deep-linked id, with source
            // "detailpage" and index 0.
            val stationIds = arrayListOf(sourceId)

            mainViewModel?.notifyOnStationPlayClicked(
                PlaybackRequestEvent(
                    station,
                    "detailpage",
                    null,
                    0,
                    stationIds,
                    openDetailPage
                )
            )
            // Only STATION_PLAY_PAGE passes true here, so STATION_PLAY_PLAYER starts playback
            // without opening the source page.
            if (openDetailPage) router.showSourcePage(activity, sourceId, title)
        }
    }

    /**
     * Launches AuthenticationActivity with the station and the isCreate flag; nothing happens
     * without an activity.
     */
    override fun setPageState(station: Station, isCreate: Boolean) {
        activity?.let { AuthenticationActivity.Companion.startFromStationForResult(it, station, isCreate) }
    }

    /**
     * Replaces the favorites section after a change. The row at indexOfFirstContent is the
     * section's list and the row above it is its header.
     */
    override fun showStationPrompt(
        newStation: StationPromptItem,
        canEditPrefs: Boolean,
        title: String,
        position: Int
    ) {
        branchStationIdProvider?.onBranchRemoved()
        val stationI = newStation.station
        val arrayAdapter = recyclerView?.adapter as? ListItemAdapter ?: return
        val i = arrayAdapter.indexOfFirstContent()
        val items = newStation.statusInfo
        // An index of 0 or less leaves no room for a header above the list, so nothing is changed.
        if (i <= 0) {
            return
        }
        // Stays 0 unless canEditPrefs is set and the section has a list.
        var count = 0
        val size: Int = items?.stations?.size ?: 0
        // The list is removed before its header so that the header's index is still valid for the
        // second removal; the empty item then takes the header's place.
        if (size <= 0 && !canEditPrefs) {
            // The section is empty now: swap the title and list for the empty state
            arrayAdapter.removeItemAndNotify(i)
            arrayAdapter.removeItemAndNotify(i - 1)
            val emptyItem = newStation.actionInfo
            if (emptyItem != null) {
                arrayAdapter.addItem(i - 1, emptyItem)
            }
            // A station with no id is routed as -1.
            router.showSourcePage(activity, stationI.stationId ?: -1, title)
        } else {
            // Removing silently and inserting at the same index swaps the row; only a
            // MessageCardItem header above it is also redrawn.
            if (items != null) {
                arrayAdapter.removeItemSilently(i)
                arrayAdapter.addItem(i, items)
            } else {
                arrayAdapter.removeItemAndNotify(i)
            }
            val prev = arrayAdapter.getItemAt(i - 1)
            if (prev is MessageCardItem) {
                arrayAdapter.notifyItemChanged(i - 1)
            }
            if (canEditPrefs) {
                if (items != null) {
                    count = items.stations.size
                }
                // Collects every station id in the section plus the changed station's id, skipping
                // nulls. Example: section ids [5, 7] and station 9 give [5, 7, 9] with count 2.
                val ids = ArrayList<Int>()
                if (items != null) {
                    val stationsx = items.stations
                    val arrayList = ArrayList<Int>()
                    for (item in stationsx) {
                        val stationId = item.station.stationId
                        if (stationId != null) {
                            arrayList.add(stationId)
                        }
                    }
                    ids.addAll(arrayList)
                }
                val it = stationI.stationId
                if (it != null) {
                    ids.add(it)
                }
                // The list can only be empty when the section has no ids and the station id is
                // null.
                if (ids.isEmpty()) {
                    AppLogging.log(Log.ERROR, "Cannot favorite the station. Station id is null")
                } else {
                    // Passes true as the isCreate flag, matching the argument order used in
                    // addPageItems.
                    presenter.itemsCallback.invoke(stationI, ids, count, title, position, true, null)
                }
            } else {
                val it = stationI.stationId
                if (it != null) {
                    router.showSourcePage(activity, it, title)
                }
            }
        }
    }

    /**
     * Yields -1 when the arguments lack "PAGE_ID" and null only when there are no arguments at
     * all.
     */
    override fun getPageId(): Int? {
        return arguments?.getInt("PAGE_ID", -1)
    }

    /**
     * Adds a station to the favorites section in a way that depends on what sits at
     * indexOfFirstContent; a negative index changes nothing.
     */
    override fun bindRow(display: StationCarouselItem, advertising: MessageCardItem) {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return
        val position = adapter.indexOfFirstContent()

        if (position >= 0) {
            when (val item = adapter.getItemAt(position)) {
                is StationListItem -> {
                    // Stations are matched by id, so a station already present is not added twice.
                    val existingStation = item.stations.filter { it.station.stationId == display.station.stationId }
                    if (existingStation.isEmpty()) {
                        item.stations.add(display)
                    }
                }
                is DialogActionItem -> {
                    // The empty-state card is swapped for a header with an "Add More" action and a
                    // new favorites list that starts with this station; without a context nothing
                    // is swapped.
                    if (context != null) {
                        adapter.replaceFavoritesModule(
                            adapter.indexOfFirstContent(),
                            listOf(
                                MessageCardItem(
                                    item.title, null,
                                    { hideEmpty(); Unit },
                                    R.color.myCarouselBackground,
                                    true, null, false, false, null, null,
                                    "Add More", null
                                ),
                                StationListItem(
                                    mutableListOf(display),
                                    R.color.myCarouselBackground,
                                    null, true
                                )
                            )
                        )
                    }
                }
                is StationPromptItem -> {
                    // This branch appends without checking whether the station is already listed.
                    item.statusInfo?.stations?.add(display)
                }
            }

            // The notification is posted to run later and uses the index read before any
            // replacement.
            recyclerView?.post { adapter.notifyItemChanged(position) }
        }
    }

    /**
     * Calls setFavorite(favorite) on every station whose id equals mediaId, then notifies each
     * StationListItem row, whether or not it held a match.
     */
    override fun setItemFavorite(mediaId: Int, favorite: Boolean) {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return
        for ((index, item) in adapter.items.withIndex()) {
            if (item is StationListItem) {
                for (station in item.stations) {
                    if (station.station.stationId == mediaId) station.setFavorite(favorite)
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * With the adapter removed, every callback that looks up a ListItemAdapter returns early until
     * a new adapter is set.
     */
    override fun refreshList() {
        recyclerView?.adapter = null
    }

    /**
     * Shows a retry snackbar whose action calls itemCountCallback with the same station, title and
     * count; nothing is shown without a view.
     */
    override fun updateTitle(podcast: Station, title: String, count: Int) {
        view?.let { v ->
            snackbar = Snackbar.make(v, getString(R.string.error_favorites_action_message), Snackbar.LENGTH_LONG)
            snackbar?.setAction(
                getString(R.string.retry),
                View.OnClickListener {
                    presenter.itemCountCallback.invoke(podcast, title, count)
                    snackbar?.dismiss()
                })
            snackbar?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results are dispatched on the request code; each branch reads its own extras.
        if (requestCode == AppConstants.HttpStatusCodes.STATUS_CODES_REF.paymentRequiredStatus) {
            if (resultCode == AppConstants.PaymentStatusCodes.HTTP_STATUS_REF.httpPaymentRequiredCode) {
                router.showAccountSettings(activity)
            }
        } else if (requestCode == AppConstants.INSTANCE.optionOne && resultCode == Activity.RESULT_OK) {
            // Acts only on an OK result with a snapshot whose id is not -1; the partner id is sent
            // as "".
            val stationIntentModel =
                intent?.getParcelableExtra<StationSnapshot>(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIntentModelKey)
            if (stationIntentModel != null && stationIntentModel.id != -1) {
                presenter.setSelectedIndex(stationIntentModel.id)
                presenter.addFavoriteToAccountAndRefresh(
                    stationIntentModel.id,
                    stationIntentModel.name,
                    stationIntentModel.subtitle,
                    stationIntentModel.description,
                    stationIntentModel.imageUrl,
                    "",
                    null
                )
            }
        } else if (requestCode == AppConstants.INSTANCE.optionTwo) {
            if (intent != null) {
                // A missing id extra yields 0, and that 0 is still selected and routed.
                val stationIntentId = intent.getIntExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIdKey, 0)
                presenter.setSelectedIndex(stationIntentId)
                scrollToPosition(stationIntentId)
            }
        } else if (requestCode == AppConstants.INSTANCE.optionThree) {

            // A parcelled snapshot takes priority; the separate extras are read only when there is
            // none and the result is OK.
            val responseModel =
                intent?.getParcelableExtra<StationSnapshot>(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIntentModelKey)

            var stationID = 0
            var stationName = ""
            var stationSubTitle = ""
            var stationDescription = ""
            var stationImageUrl = ""
            var stationPartnerId = ""

            if (intent != null && responseModel != null) {
                stationID = responseModel.id
                stationName = responseModel.name
                stationSubTitle = responseModel.subtitle ?: ""
                stationDescription = responseModel.description ?: ""
                stationImageUrl = responseModel.imageUrl
                stationPartnerId = ""
            } else if (intent != null) {
                val stationIntentId =
                    intent.getIntExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIdKey, 0)
                if (resultCode == Activity.RESULT_OK) {
                    stationID = stationIntentId
                    // Calling toString on a missing string extra gives the text "null", not an
                    // empty string.
                    stationName =
                        intent.getStringExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationNameKey).toString()
                    stationSubTitle =
                        intent.getStringExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationSubtitleKey).toString()
                    stationDescription =
                        intent.getStringExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationDescriptionKey).toString()
                    stationImageUrl =
                        intent.getStringExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationImageUrlKey).toString()
                    stationPartnerId =
                        intent.getStringExtra(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationPartnerIdKey).toString()
                }
            }

            // Only positive ids act. On OK the station is favorited and the page opens in the
            // completion callback; any other result, even one carrying a snapshot, just opens the
            // page.
            if (stationID > 0) {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.setSelectedIndex(stationID)
                    presenter.addFavoriteToAccountAndRefresh(
                        stationID,
                        stationName,
                        stationSubTitle,
                        stationDescription,
                        stationImageUrl,
                        stationPartnerId
                    ) {
                        scrollToPosition(stationID)
                    }
                } else {
                    scrollToPosition(stationID)
                }
            }
        }
    }

    /**
     * Returns true only when the application context is a BrirevioApplication whose isReady() is
     * true; with no context it returns false.
     */
    override fun isLoading(): Boolean {
        val app = context?.applicationContext as? BrirevioApplication
        return app?.isReady() == true
    }

    override fun showContent() {
        branchStationIdProvider?.onBranchRemoved()
    }

    /**
     * Opens the source page for the given station id; the list itself is not moved.
     */
    override fun scrollToPosition(station: Int) {
        router.showSourcePage(activity, station, title)
    }

    override fun setPages(nowPlayingPages: List<StationCarousel>) {
        addPages(nowPlayingPages)
    }

    /**
     * Captures the ids in their current order, with a missing id becoming 0 through intOrZero, and
     * binds each item's play action to its index. Because indices are captured, this must run
     * again after any reorder.
     */
    private fun bindStationClicks(stations: List<StationCarouselItem>) {
        val allStationIds = stations.mapTo(ArrayList()) { it.station.stationId.intOrZero() }
        stations.forEachIndexed { index, item ->
            item.setPlayAction {
                rxEventBus.post(PlaybackRequestEvent(
                    item.station,
                    item.source,
                    null,
                    index,
                    allStationIds,
                    false
                ))
            }
        }
    }

    /**
     * For each StationCard, moves the matching station to the front of stations2, rebinds play
     * actions and redraws that card.
     */
    override fun showPage(station: Station) {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return

        for (cardItem in adapter.items.filterIsInstance<StationCard>()) {
            // Reset for every card; it stays false when the station is not in this card or the
            // card is no longer among the adapter items.
            var listItemIndex = false
            val stations = cardItem.stations

            val index = stations.indexOfFirst { it.station.stationId == station.stationId }
            if (index >= 0) {
                val updatedStation = stations.removeAt(index)
                stations.add(0, updatedStation)

                bindStationClicks(stations)

                val position = adapter.items.indexOf(cardItem)
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                    listItemIndex = true
                }
            }

            if (!listItemIndex) {
                // Falls back to borrowing the station from a StationListItem row and inserting it
                // into this card's list.
                promoteStationInGroups(station, stations)
            }
        }
    }

    /**
     * Carousel changes notify the nested carousel adapter of the holder returned for that section
     * when it is a CarouselViewHolder; all other changes notify the outer row.
     */
    override fun updateItem(index: Int, item: PodcastItemViewModel, isFavorite: Boolean) {
        val recycler = recyclerView ?: return
        val adapter = recycler.adapter as? ListItemAdapter ?: return
        adapter.updatePodcastItem(
            index,
            item,
            isFavorite,
            { sectionIndex, itemIndex ->
                val holder = recycler.findViewHolderForAdapterPosition(sectionIndex) as? CarouselViewHolder
                holder?.carouselAdapter?.notifyItemChanged(itemIndex)
            },
            { itemIndex ->
                (recycler.adapter as? ListItemAdapter)?.notifyItemChanged(itemIndex)
            }
        )
    }

    override fun showMessage(title: String) {
        router.showModulePage(activity, title)
    }

    override fun showAlert(station: Podcast, type: String) {
        val record = PodcastRecord(station, type)
        router.showPodcastDetails(activity, record.podcastId, title)
    }

    /**
     * A check result of 0 means the storage permission is granted, so the presenter runs at once;
     * otherwise it runs from requestStoragePermission's callback. Without a context nothing
     * happens.
     */
    override fun showItems(p: Podcast, items: List<PodcastEpisode>) {
        context?.let { ctx ->
            if (ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                presenter.onPodcastEpisodesLoaded(p, items)
            } else {
                requestStoragePermission {
                    presenter.onPodcastEpisodesLoaded(p, items)
                }
            }
        }
    }

    override fun saveEntity(entity: RoomEpisodeEntity) {
        router.showEpisodeDialog(
            activity,
            entity.publishedDate,
            entity.title,
            entity.description,
            entity.durationSeconds,
            entity.isExplicit
        )
    }

    /**
     * A missing description or duration is passed as "".
     */
    override fun playClip(clip: Clip) {
        router.showEpisodeDialog(
            activity,
            clip.publishedDate.toString(),
            clip.title,
            clip.description ?: "",
            clip.durationSeconds ?: "",
            false
        )
    }

    /**
     * Built when the fragment is constructed, so it already exists when onResume registers it; the
     * trailing Unit makes the lambda return Unit.
     */
    private val playerCallback = { stationId: Int, index: Int ->
        (recyclerView?.adapter as? ListItemAdapter)?.updateStationState(stationId, index)
        Unit
    }

    /**
     * Takes the station out of the favorites section and returns it, or returns null. An index
     * below 1 means there is no header slot and returns null at once.
     */
    override fun getRow(stationId: Int): StationCarouselItem? {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return null
        var index = adapter.indexOfFirstContent()
        if (index < 1) return null

        val result = when (val item = adapter.getItemAt(index)) {
            is StationListItem -> {
                val stations = item.stations
                val foundIndex = stations.indexOfFirst { it.station.stationId == stationId }
                val foundStation = if (foundIndex > -1) stations.removeAt(foundIndex) else null

                // When the last station goes and a MessageCardItem header sits above it, both rows
                // become one DialogActionItem that keeps the header text.
                if (stations.isEmpty() && index >= 1) {
                    val prev = adapter.getItemAt(index - 1)
                    if (prev is MessageCardItem) {
                        // Replace the title and the emptied list with the empty-state item
                        val newItem = DialogActionItem(
                            { notifyDataChanged(); Unit },
                            prev.primaryText,
                            null,
                            { hideEmpty(); Unit }
                        )
                        // After the decrement the same index is removed twice: first the header,
                        // then the list that shifted into its place. Example: rows [X, Header,
                        // List[A]] at index 2 become [X, DialogActionItem] and index 1 is
                        // notified.
                        index--
                        adapter.run {
                            removeItemAndNotify(index)
                            removeItemAndNotify(index)
                            addItem(index, newItem)
                        }
                    }
                }

                adapter.notifyItemChanged(index)
                foundStation
            }
            is StationPromptItem -> {
                // Returns the first station with that id and removes every station with that id.
                item.statusInfo?.stations?.firstOrNull { it.station.stationId == stationId }
                    .also {
                        item.statusInfo?.stations?.removeAll { it.station.stationId == stationId }
                    }
            }
            else -> null
        }

        return result
    }

    override fun showEmpty() {
        AppHelper.showStringResource(context, R.string.first_time_subscribe_toast, false)
    }

    /**
     * A null card, destination id or destination type does nothing, as does any type not listed
     * here.
     */
    override fun showPlayerState(cardComponent: CategoryNode?) {
        cardComponent ?: return
        val destinationId = cardComponent.destinationId ?: return
        val type = cardComponent.destinationType ?: return
        when (type) {
            PageType.STATION_PLAY_PLAYER -> deeplinkToStation(cardComponent, false)

            PageType.STATION_PLAY_PAGE -> deeplinkToStation(cardComponent, true)

            PageType.GENRE -> {
                // toInt throws NumberFormatException when the toNumericalString result is not an
                // integer; the PAGE branch uses toIntOrNull and skips instead.
                router.showNewsPage(activity, destinationId.toNumericalString().toInt())
            }

            PageType.PODCAST_CATEGORY -> {
                router.showCategoryPage(activity, destinationId.toNumericalString().toInt())
            }

            PageType.LOCATION -> {
                router.showSubcategory(activity, destinationId.toNumericalString().toInt())
            }

            PageType.SHOW -> {
                router.showChannelPage(activity, destinationId.toNumericalString().toInt())
            }

            PageType.PODCAST -> {
                router.showPodcastDetails(
                    activity,
                    destinationId.toNumericalString().toInt(),
                    title
                )
            }

            PageType.PAGE -> {
                cardComponent.destinationId?.toIntOrNull()?.let { destinationId ->
                    activity?.let { activity ->
                        router.showTitledPage(activity, destinationId, cardComponent.title)
                    }
                }
            }

            PageType.STATION -> {
                router.showSourcePage(activity, destinationId.toNumericalString().toInt(), title)
            }
            PageType.ROVER -> {
                activity?.let { activity ->
                    router.openRoverPage(activity, cardComponent.destinationId, null)
                }
            }

            // The destination id is passed unchanged as the URL.
            PageType.WEBVIEW -> context?.let { context ->
                router.openUrl(context, destinationId)
            }

            else -> return
        }
    }

    /**
     * Removes the first DialogActionItem, if any; getRow sets this as the action of the
     * empty-state card it creates.
     */
    override fun notifyDataChanged() {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return
        val index = adapter.items.indexOfFirst { it is DialogActionItem }

        if (index >= 0) {
            adapter.removeItemAndNotify(index)
        }
    }

    override fun showThrowable(t: Throwable) {}

    /**
     * position is compared with podcastId. The first matching podcast is copied, the copy's
     * subscribe actions are cleared, and it is sent through updateItem with isNowPlaying as the
     * favorite flag; the search stops after that match.
     */
    override fun setItemPlaying(position: Int, isNowPlaying: Boolean) {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return

        for (viewModel in adapter.items.filterIsInstance<PodcastListItem>()) {
            viewModel.podcasts.firstOrNull { it.podcastId == position }?.run {
                val podcastItemViewModel = copy()
                podcastItemViewModel.setSubscribeAction(null)
                podcastItemViewModel.setUnsubscribeAction(null)
                updateItem(position, podcastItemViewModel, isNowPlaying)
                return
            }
        }
    }

    override fun hideLoading() {
        refreshNowPlaying()
    }

    override fun stopPlayback() {
        PlayerController.INSTANCE.pause()
    }

    /**
     * Removes the podcast section: a carousel at pos > 0 has its header at pos - 1, and removing
     * that index twice drops the header and then the carousel.
     */
    override fun clearItems() {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return
        val pos = adapter.items.indexOfFirst { it is PodcastListItem }
        if (pos > 0) {
            adapter.removeItemAndNotify(pos - 1)
            adapter.removeItemAndNotify(pos - 1)
        }

        // The page counts as empty when no item is of a class other than BaseCard itself, which
        // includes an empty list; an EmptyCardItem is then added.
        val hasContent = adapter.items.any { it::class.java != BaseCard::class.java }
        if (!hasContent) {
            adapter.addItem(0, EmptyCardItem())
        }
    }

    /**
     * Undoes clearItems: any EmptyCardItem is removed first, then the empty carousel and the
     * header are inserted at the same index, which leaves the header above the carousel.
     */
    override fun removeItem(index: Int) {
        val adapter = recyclerView?.adapter as? ListItemAdapter ?: return

        adapter.items.indexOfFirst { it is EmptyCardItem }.takeIf { it >= 0 }?.let {
            adapter.removeItemAndNotify(it)
        }

        adapter.addItem(index, PodcastListItem(ArrayList(), R.color.myCarouselBackground, null))

        val headerItem = MessageCardItem(
            context?.getString(R.string.my_podcasts), null, null,
            R.color.myCarouselBackground, false, null, false, false, null, null, null, null
        )
        adapter.addItem(index, headerItem)
    }

    override fun showError(mediaId: Int) {
        router.showNewsPage(activity, mediaId)
    }

    /**
     * Each id is passed to DownloadManager.remove as a download id; nothing happens without a
     * context.
     */
    override fun setFavoriteIds(ids: List<Long>) {
        val ctx = context ?: return
        val dm = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        for (volumeId in ids) {
            dm.remove(volumeId)
        }
    }

    /**
     * Shows a retry snackbar that repeats favoriteStation with the same arguments; nothing is
     * shown without a view.
     */
    override fun addPageItems(p: Station, ids: ArrayList<Int>, count: Int, title: String, pos: Int, isCreate: Boolean) {
        view?.let { v ->
            snackbar = Snackbar.make(v, getString(R.string.error_favorites_action_message), Snackbar.LENGTH_LONG)
            snackbar?.setAction(
                getString(R.string.retry),
                View.OnClickListener {
                    presenter.itemsCallback.invoke(p, ids, count, title, pos, isCreate, null)
                    snackbar?.dismiss()
                })
            snackbar?.show()
        }
    }

    override fun getSourceId(): Int? = branchStationIdProvider?.getBranchStationId()

    override fun openScreen(title: String, type: ModuleLayout) {
        router.showModuleListPage(activity, title, type)
    }

    fun setBranchStationIdProvider(provider: BranchStationIdProvider) {
        this.branchStationIdProvider = provider
    }

    /**
     * Sets isRefreshing to false on the swipe layout when it is present in the view.
     */
    override fun showLoading() {
        val swipeRefreshLayout =
            view?.findViewById<ThemedSwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * When null, every callback that needs the adapter returns early.
     */
    abstract val recyclerView: RecyclerView?

    open fun createItemRegistry(): AdapterDelegateManager {
        // Subclasses can override this to change the set of delegates; the ones built with
        // rxEventBus post their events on the shared bus.
        return AdapterDelegateManager().apply {
            addDelegate(NewStationDelegate())
            addDelegate(FeatureCarouselFactory())
            addDelegate(NewStationFactory())
            addDelegate(GridOneByThreeFactory())
            addDelegate(CarouselBannerFactory(rxEventBus))
            addDelegate(HomeEmptyFavoritesFactory())
            addDelegate(CarouselHighlightFactory(rxEventBus))
            addDelegate(RecentPodcastEpisodeDelegate())
            addDelegate(RecentPodcastEpisodeFactory())
            addDelegate(ClipFactory())
            addDelegate(ClipDelegate())
            addDelegate(BannerDelegate())
            addDelegate(BaseCarouselDelegate(rxEventBus))
            addDelegate(RxCarouselDelegate(rxEventBus))
            addDelegate(FavoritesSectionDelegate())
            addDelegate(ErrorItemDelegate())
            addDelegate(TitleFactory())
            addDelegate(CarouselFactory(rxEventBus))
            addDelegate(GeneralContentWithPrefsBetaFactory(rxEventBus, sharedPrefsManager))
            addDelegate(SingleLineDelegate())
        }
    }

    /**
     * Only podcastId is read from the record when routing; the source is fixed as "Podcast Guide"
     * and the type as "Podcast".
     */
    override fun saveItem(entity: PodcastEntity) {
        val record = PodcastRecord(
            entity.id,
            entity.title,
            entity.market,
            entity.imageUrl,
            entity.partnerId,
            entity.partnerName,
            entity.providerName,
            "Podcast Guide",
            entity.category,
            entity.stationName,
            "Podcast"
        )
        router.showPodcastDetails(activity, record.podcastId, title)
    }

    /**
     * Lets the host supply the id for sourceId and be told through onBranchRemoved when the
     * favorites section is rebuilt or content is shown.
     */
    interface BranchStationIdProvider {
        fun getBranchStationId(): Int?
        fun onBranchRemoved()
    }

}
