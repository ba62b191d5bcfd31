/*
 * Shows one home page, chosen by its page id, as a scrolling list of station carousels and clip
 * rows, and drives all of it from a HomeViewModel. onViewCreated shows the loading view and wires
 * pull-to-refresh. When an activity is present, it then gets the view model, registers every
 * observer field on the view model's events and initializes it with the presenter's dependencies.
 * Last, it logs an analytics screen picked from the page id. Item lists arrive through displayData
 * and are drawn by populateStations, which builds the adapter once and reuses it afterwards. Other
 * events lead to navigation, snackbars, the battery-saver dialog, the authentication screen or a
 * permission request.
 */
package com.brirevio.homepage2

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.brirevio.R
import com.brirevio.event.CountEvent
import com.brirevio.event.PodcastClickEvent
import com.brirevio.event.StationSourceEvent
import com.brirevio.browse.StationListFragment
import com.brirevio.homepage.HomeViewModel
import com.brirevio.home.contract.HomeBaseContract
import com.brirevio.home.contract.HomeDependencies
import com.brirevio.manager.AnalyticsManager
import com.brirevio.model.AuthenticationReason
import com.brirevio.model.AuthenticationRequestEvent
import com.brirevio.model.AuthenticationSource
import com.brirevio.api.response.StationCarousel
import com.brirevio.api.response.StationsPayload
import com.brirevio.home.model.StationSnapshot
import com.brirevio.repository.room.entity.RoomClipProgressEntity
import com.brirevio.ui.constants.ActionIds
import com.brirevio.ui.authentication.AuthenticationActivity
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.shared.adapter.ListItemAdapter
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem
import com.brirevio.ui.shared.adapter.holder.CarouselViewHolder
import com.brirevio.ui.shared.adapter.holder.RecentEpisodeViewHolder
import com.brirevio.ui.shared.events.StationFavoriteArgs
import com.brirevio.ui.views.SwipeToDeleteCallback
import com.brirevio.util.AppConstants
import com.brirevio.util.AppHelper
import com.brirevio.util.CustomTabHelper
import java.lang.ref.WeakReference

/**
 * Implementing HomeBaseContract lets homePagePresenter, which is attached in onViewCreated, call
 * back into addPages, showPageDetails and showSubtitle. The fragment also serves as the
 * swipe-to-refresh listener for its own layout.
 */
class HomePageFragment : StationListFragment(), HomeBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    private val tag = HomePageFragment::class.java.simpleName

    /**
     * Must be assigned before onViewCreated runs, because that method reads it unconditionally to
     * attach this view and to supply all of the view model's dependencies.
     */
    lateinit var homePagePresenter: HomeDependencies

    /**
     * Read on every onViewCreated for screen tracking and passed to custom tabs, so it must be set
     * before the view is created.
     */
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Built once per view in onViewCreated and reused, so the isShowing check in
     * showStyledBatterySaverDialog stops repeated events from opening a second dialog. It stays
     * null when no activity was present.
     */
    private var batterySaverDialog: AlertDialog? = null

    /**
     * Assigned only in the activity branch of onViewCreated, yet onResume, onPause and the result
     * callbacks read it without a check.
     */
    lateinit var viewModel: HomeViewModel

    private val swipeRefreshLayout: SwipeRefreshLayout?
        get() = view?.findViewById(R.id.swipe_refresh_layout)

    /**
     * Scroll position taken from the layout manager just before a swipe-triggered refresh.
     * populateStations restores it at the end of every call.
     */
    private var listState: Parcelable? = null

    /**
     * Observers typed as Void treat each emission as a bare signal and ignore the payload. A
     * reload event is handled as a back press.
     */
    private val reloadObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            onBackPressed()
        }
    }
    private val stopPlaybackObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            stopPlayback()
        }
    }

    /**
     * A close event only switches the screen to its loading state through showLoading.
     */
    private val closeObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            showLoading()
        }
    }

    private val refreshDataObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            refreshList()
        }
    }

    private val batterySaverObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            showStyledBatterySaverDialog()
        }
    }
    /**
     * A tab selection empties the current list through clearItems.
     */
    private val tabSelectionObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            clearItems()
        }
    }
    /**
     * A favorites reload only hides the loading indicator.
     */
    private val favoritesReloadObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            hideLoading()
        }
    }
    private val searchOpenObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            openSearch()
        }
    }

    /**
     * Null emissions are ignored, so only a real station opens its page.
     */
    private val stationSelectedObserver = object : Observer<StationsPayload.Station?> {
        override fun onChanged(station: StationsPayload.Station?) {
            station?.let {
                showPage(it)
            }
        }
    }

    private val favoriteAddFailedObserver = object : Observer<StationFavoriteArgs?> {
        override fun onChanged(request: StationFavoriteArgs?) {
            request?.let { showAddFavoriteErrorSnackbar(it) }
        }
    }

    private val favoriteRemoveFailedObserver = object : Observer<StationFavoriteArgs?> {
        override fun onChanged(request: StationFavoriteArgs?) {
            request?.let { showRemoveFavoriteErrorSnackbar(it) }
        }
    }

    private val openSettingsObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            startActivityForResult(Intent(Settings.ACTION_SETTINGS), HomeViewModel.SETTINGS_REQUEST_CODE)
        }
    }

    private val authEventObserver = object : Observer<AuthenticationRequestEvent?> {
        override fun onChanged(event: AuthenticationRequestEvent?) {
            event?.let { handleAuthError(it) }
        }
    }

    /**
     * The favorite-added, favorite-removed and station-moved observers pass the emitted index to
     * the router together with the current activity. A null index is skipped.
     */
    private val favoriteAddObserver = object : Observer<Int?> {
        override fun onChanged(index: Int?) {
            index?.let { recyclerView?.adapter?.notifyItemChanged(it) }
        }
    }

    private val favoriteRemoveObserver = object : Observer<Int?> {
        override fun onChanged(index: Int?) {
            index?.let { recyclerView?.adapter?.notifyItemChanged(it) }
        }
    }

    private val stationMoveObserver = object : Observer<Int?> {
        override fun onChanged(index: Int?) {
            index?.let { recyclerView?.adapter?.notifyItemChanged(it) }
        }
    }

    private val actionObserver = object : Observer<StationSourceEvent?> {
        override fun onChanged(action: StationSourceEvent?) {
            action?.let { router.showEventPage(activity, it) }
        }
    }

    /**
     * Removes the row at the emitted index. A null index does nothing.
     */
    private val pageIndexObserver: Observer<Int?> = object : Observer<Int?> {
        override fun onChanged(index: Int?) {
            index?.let { removeItem(it) }
        }
    }

    /**
     * Both the episode and a numeric index are needed. If event.index.value is null, the early
     * return leaves onChanged with no update. For example, an index value of 3 with an episode
     * results in updateItem(3, episode, state).
     */
    private val playbackObserver: Observer<PodcastClickEvent?> = object : Observer<PodcastClickEvent?> {
        override fun onChanged(event: PodcastClickEvent?) {
            event?.item?.let {
                val position = event.podcast.id ?: return
                updateItem(position, it, event.selected)
            }
        }
    }

    /**
     * Like playbackObserver but with no episode. Only the playing state at the given position
     * changes, and a null index value returns early.
     */
    private val pageEventObserver: Observer<PodcastClickEvent?> = object : Observer<PodcastClickEvent?> {
        override fun onChanged(event: PodcastClickEvent?) {
            event?.let {
                val position = it.podcast.id ?: return
                setItemPlaying(position, it.selected)
            }
        }
    }

    /**
     * Only lists that pass the MutableList check are drawn. Any other list is dropped, and the
     * screen keeps showing whatever it showed before.
     */
    private val displayDataObserver: Observer<List<BaseListItem>?> = object : Observer<List<BaseListItem>?> {
        override fun onChanged(items: List<BaseListItem>?) {
            if (items is MutableList<BaseListItem>) {
                populateStations(items)
            }
        }
    }

    /**
     * The plain index event and the count event both end in getRow. The count event supplies its
     * count field as the row argument.
     */
    private val indexObserver = object : Observer<Int?> {
        override fun onChanged(index: Int?) {
            index?.let { getRow(it) }
        }
    }

    private val indexEventObserver = object : Observer<CountEvent?> {
        override fun onChanged(index: CountEvent?) {
            index?.let { getRow(it.count) }
        }
    }

    private val stationsObserver = object : Observer<List<StationCarousel>?> {
        override fun onChanged(stations: List<StationCarousel>?) {
            stations?.let { setPages(it) }
        }
    }

    /**
     * The first element of a one-element array is destructured and then wrapped again for
     * requestPermissions. The outcome comes back through onRequestPermissionsResult, which passes
     * the request code and grants to the view model.
     */
    private val permissionObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            val (permissions) = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            requestPermissions(arrayOf(permissions), 647)
        }
    }

    /**
     * Shows the first-time-subscribe string resource. The false flag is passed through to
     * AppHelper unchanged.
     */
    private val toastObserver = object : Observer<Void?> {
        override fun onChanged(aVoid: Void?) {
            AppHelper.showStringResource(context, R.string.first_time_subscribe_toast, false)
        }
    }

    /**
     * Holds the view model only through a WeakReference, so the dialog's listener does not keep it
     * reachable. If it has been collected, the click just dismisses the dialog. This listener sits
     * on the positive button and calls onCacheCleared.
     */
    private class BatterySaverDismissListener(private val reference: WeakReference<HomeViewModel>) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            reference.get()?.onCacheCleared()
            dialog.dismiss()
        }
    }

    /**
     * Attached to the negative button, which is labelled with the settings title. It calls
     * onSettingsReturned when the view model is still reachable, then dismisses the dialog.
     */
    private class BatterySaverSettingsListener(private val reference: WeakReference<HomeViewModel>) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            reference.get()?.onSettingsReturned()
            dialog.dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way to close it is one of its two buttons. Both
     * listeners share one weak reference to the current viewModel, which means viewModel must
     * already be assigned when this runs.
     */
    private fun createBatterySaverDialog(): AlertDialog {
        val reference = WeakReference(viewModel)
        return AlertDialog.Builder(context,
            R.style.DialogTheme)
            .setCancelable(false)
            .setTitle(R.string.battery_saver_modal_title)
            .setMessage(R.string.battery_saver_modal_message)
            .setNegativeButton(R.string.settings_title,
                HomePageFragment.BatterySaverSettingsListener(reference))
            .setPositiveButton(R.string.dialog_ok_button_label,
                HomePageFragment.BatterySaverDismissListener(reference))
            .create()
    }

    override fun getModuleId(): Int? = null

    override fun getTitle(): String {
        return "Home Page Screen"
    }

    override val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    /**
     * The rows are handed to viewModel.displayData and not drawn here. Whatever displayData emits
     * is drawn by displayDataObserver.
     */
    override fun setRows(displayableData: List<BaseListItem>) {
        viewModel.displayData.setValue(displayableData)
    }

    public override fun runWithStoragePermission(completion: () -> Unit) {
        // Nothing to do on this screen
    }

    override val presenter: HomeDependencies
        get() = homePagePresenter

    override fun showCategoryScreen(url: String, station: StationsPayload.Station) {
        // Show page in browser
        CustomTabHelper.openCustomTab(activity, url, null, analyticsManager)
    }

    /**
     * Station names are updated inside the existing adapter. For each changed entry, the callback
     * takes the result of recyclerView.Z(parentPosition) and, if that is a CarouselViewHolder,
     * refreshes only childPosition in its nested adapter. Nothing happens when the adapter is not
     * a ListItemAdapter.
     */
    override fun addPages(stations: List<StationCarousel>) {
        val adapter = recyclerView?.adapter as? ListItemAdapter
        adapter?.updateStationNames(stations) { parentPosition, childPosition ->
            val holder = recyclerView?.findViewHolderForAdapterPosition(parentPosition) as? CarouselViewHolder
            holder?.carouselAdapter?.notifyItemChanged(childPosition)
        }
    }

    override fun showSubtitle(url: String) {
        CustomTabHelper.openCustomTab(activity, url, null, analyticsManager)
    }

    /**
     * The page id, action bar type and source id are pushed into the view model before any
     * observer is attached. Every observer is bound to viewLifecycleOwner, so it stops with the
     * view, and a recreated view registers it again through this method.
     */
    private fun bindViewModel(viewModel: HomeViewModel) {
        // Set dependencies
        viewModel.setPageId(getPageId())
        // getActionBarType also sets the action bar title from PAGE_NAME for every page except
        // play and skip, so calling it here has that side effect.
        viewModel.setActionBarType(actionBarType)
        viewModel.setSourceId(sourceId)

        viewModel.refreshListEvent.observe(viewLifecycleOwner, refreshDataObserver)

        viewModel.displayData
            .observe(viewLifecycleOwner, displayDataObserver)

        viewModel.stationSelectedEvent.observe(viewLifecycleOwner, stationSelectedObserver)
        viewModel.openSearchEvent.observe(viewLifecycleOwner, searchOpenObserver)

        viewModel.favoriteRemovedEvent.observe(viewLifecycleOwner, favoriteRemoveObserver)
        viewModel.stationSourceEvent.observe(viewLifecycleOwner, actionObserver)
        viewModel.favoriteAddedEvent.observe(viewLifecycleOwner, favoriteAddObserver)
        viewModel.stationMovedEvent.observe(viewLifecycleOwner, stationMoveObserver)
        viewModel.openSettingsEvent.observe(viewLifecycleOwner, openSettingsObserver)
        viewModel.authenticationEvent.observe(viewLifecycleOwner, authEventObserver)
        viewModel.reloadEvent.observe(viewLifecycleOwner, reloadObserver)
        viewModel.batterySaverEvent.observe(viewLifecycleOwner, batterySaverObserver)
        viewModel.tabSelectionEvent.observe(viewLifecycleOwner, tabSelectionObserver)
        viewModel.closeEvent.observe(viewLifecycleOwner, closeObserver)
        viewModel.favoritesReloadEvent.observe(viewLifecycleOwner, favoritesReloadObserver)
        viewModel.pageIndexEvent.observe(viewLifecycleOwner, pageIndexObserver)
        viewModel.toastEvent.observe(viewLifecycleOwner, toastObserver)
        viewModel.favoriteAddFailedEvent.observe(viewLifecycleOwner, favoriteAddFailedObserver)
        viewModel.favoriteRemoveFailedEvent.observe(viewLifecycleOwner, favoriteRemoveFailedObserver)
        viewModel.stationsEvent.observe(viewLifecycleOwner, stationsObserver)
        viewModel.stopPlaybackEvent.observe(viewLifecycleOwner, stopPlaybackObserver)
        viewModel.playbackEvent.observe(viewLifecycleOwner, playbackObserver)
        viewModel.countEvent.observe(viewLifecycleOwner, indexEventObserver)
        viewModel.indexEvent.observe(viewLifecycleOwner, indexObserver)
        viewModel.pageEvent.observe(viewLifecycleOwner, pageEventObserver)
        viewModel.permissionEvent.observe(viewLifecycleOwner, permissionObserver)

        // initialize runs only after every observer is registered. All twelve of its dependencies
        // come from homePagePresenter.
        viewModel.initialize(
            homePagePresenter.facebookLogger,
            homePagePresenter.accountRepository,
            homePagePresenter.contentPageModel,
            homePagePresenter.titles,
            homePagePresenter.networkConnectionWatcher,
            homePagePresenter.analyticsManager,
            homePagePresenter.appStringUtils,
            homePagePresenter.liveStationMetadataManager,
            homePagePresenter.newPodcastRepository,
            homePagePresenter.podcastDownloadManager,
            homePagePresenter.contentPageRepository,
            homePagePresenter.sharedPrefsManager
        )
    }

///////////////////////////////////////////////////////////////////////////
// Fragment lifecycle
///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the view model exists. It shows the loading view, attaches the refresh
        // listener and, on the explore page, sets up the search bar.
        setupRefreshLayout()

        // Without an activity, every step that involves the view model, the dialog and the
        // presenter is skipped. Only the analytics tracking below still runs.
        if (activity != null) {
            viewModel = ViewModelProviders.of(this).get(
                HomeViewModel::class.java).apply {
                // The delegate is null when the host is not a MainActivity.
                setActivityDelegate((activity as? MainActivity)?.mainViewModel)

                bindViewModel(this)
                loadContent()
            }

            // Created after viewModel is assigned, because the dialog's listeners capture a weak
            // reference to it.
            batterySaverDialog = createBatterySaverDialog()

            homePagePresenter.setListener(this)

            // Turning off change animations lets per-item updates, such as play state or clip
            // progress, rebind rows in place without a change animation.
            (recyclerView?.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        }

        // The home page (the play id, which the shell's home tab opens) is tracked only while the
        // NEW_INSTANCE argument is true. The explore (search id), share, remove, mark and move pages are tracked on every view creation. Any other id is tracked
        // as the prefix followed by the id, so an id of 12 is logged as pageScreenPrefix followed
        // by "12".
        val actionId = getPageId()
        if (actionId == ActionIds.INSTANCE.getPlayId()) {
            if (hasNewInstanceArgument()) {
                analyticsManager.trackScreen(
                    AppConstants.ScreenNames.SCREEN_REF.homeScreen)
            }
        } else if (actionId == ActionIds.INSTANCE.getSearchId()) {
            analyticsManager.trackScreen(
                AppConstants.ScreenNames.SCREEN_REF.exploreScreen)
        } else if ((actionId == ActionIds.INSTANCE.getShareId())) {
            analyticsManager.trackScreen(
                AppConstants.ScreenNames.SCREEN_REF.newsScreen)
        } else if ((actionId == ActionIds.INSTANCE.getRemoveId())) {
            analyticsManager.trackScreen(
                AppConstants.ScreenNames.SCREEN_REF.podcastsScreen)
        } else if (actionId == ActionIds.INSTANCE.getMarkId()) {
            analyticsManager.trackScreen(
                AppConstants.ScreenNames.SCREEN_REF.musicScreen)
        } else if (actionId == ActionIds.INSTANCE.getMoveId()) {
            analyticsManager.trackScreen(
                AppConstants.ScreenNames.SCREEN_REF.sportsScreen)
        } else {
            analyticsManager.trackScreen(
                AppConstants.ScreenNames.SCREEN_REF.pagePrefix + actionId)
        }

        // The arguments bundle stays with the fragment, so clearing the flag means a recreated
        // view of the same fragment will not track the skip screen a second time.
        clearNewInstanceFlag()
    }

    override val layoutId: Int
        get() = R.layout.ad_recycler_view

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that setupRefreshLayout set, so the layout no longer points at this
        // fragment once its view is gone.
        swipeRefreshLayout?.setOnRefreshListener(null)
    }

    /**
     * Public entry point that asks the view model to reload its content.
     */
    fun refreshContent() {
        viewModel.reloadContent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings screen opened by openSettingsObserver returns here with its request code.
        // Only the code and the result code are forwarded, and the data intent is dropped.
        viewModel.onActivityResult(requestCode, resultCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,

        ) {
        // Delegate result to the ViewModel
        viewModel.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The source id is pushed to the view model again on every resume, not only when the view
     * model is bound. The tab that matches this page is then selected, if the page still shows.
     */
    override fun onResume() {
        super.onResume()

        viewModel.onResume()
        viewModel.setSourceId(sourceId)

        // After the fragment manager's pending work: a tab switch pops the back stack before it shows
        // the new tab, which resumes this page for a moment; it then no longer is resumed.
        view?.post { if (isResumed) selectMainTabForPage() }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * The explore page (search id) returns 5 and the home page (play id) returns 4. Every other page returns 2 and also
     * sets the action bar title from PAGE_NAME, or an empty string if that argument is missing.
     */
    override val actionBarType: Int get() {
        val actionId = getPageId()
        var actionBarType = 2
        if (actionId == ActionIds.INSTANCE.getSearchId()) {
            actionBarType = 5
        } else if (actionId == ActionIds.INSTANCE.getPlayId()) {
            actionBarType = 4
        } else {
            setActionBarTitle(arguments?.getString("PAGE_NAME", "") ?: "")
        }
        return actionBarType
    }

    /**
     * setupRefreshLayout runs again here, which shows the loading view and, on the explore page,
     * resets the search bar before the view model refreshes.
     */
    override fun onRefresh() {
        setupRefreshLayout()
        viewModel.refresh()
    }

///////////////////////////////////////////////////////////////////////////
// General
///////////////////////////////////////////////////////////////////////////

    private fun selectMainTabForPage() {
        // The home page (play id) selects tab 0 and the explore page (search id) selects tab 1, the
        // tabs that open them (NavigationHelper.showTabContent, showTabPlayer). Other pages leave the tabs
        // alone, and nothing happens when the host is not a MainActivity.
        when (getPageId()) {
            ActionIds.INSTANCE.getPlayId() -> {
                val activity: MainActivity = activity as? MainActivity ?: return
                activity.selectBottomTab(0)
            }
            ActionIds.INSTANCE.getSearchId() -> {
                val activity: MainActivity = activity as? MainActivity ?: return
                activity.selectBottomTab(1)
            }
        }
    }

    /**
     * NEW_INSTANCE is set to true only by newInstance, and it reads as false when the fragment has
     * no arguments.
     */
    private fun hasNewInstanceArgument(): Boolean {
        val bundle: Bundle? = arguments
        return bundle?.getBoolean("NEW_INSTANCE", false) ?: false
    }

    private fun clearNewInstanceFlag() {
        arguments?.putBoolean("NEW_INSTANCE", false)
    }

    /**
     * Hides the standalone search button and collapses the bar. After that, tapping the edit text
     * opens search through the router and never edits text in place.
     */
    private fun setupSearchBar() {
        setActionBarTitle(getString(R.string.explore))

        view?.findViewById<View>(R.id.search_button)?.visibility = View.GONE
        view?.findViewById<View>(R.id.search_edit_text)?.setOnClickListener(View.OnClickListener {
            router.showSharedPage(activity)
        })
    }

    private fun openSearch() {
        router.showSharedPage(activity)
    }

    private fun setupRefreshLayout() {
        swipeRefreshLayout?.isEnabled = (true)
        swipeRefreshLayout?.setOnRefreshListener(this)

        startLoading()

        // The explore page also gets a search bar
        if (getPageId() == ActionIds.INSTANCE.getSearchId()) {
            setupSearchBar()
        }
    }

    /**
     * Shows the loading scroll view in place of the list. populateStations reverses this swap when
     * items arrive.
     */
    private fun startLoading() {
        view?.findViewById<View>(R.id.loading_scroll_view)?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    /**
     * When no dialog exists, the null-safe comparison with false fails, so nothing is shown. The
     * message is styled after show() because its view is looked up from the shown dialog.
     */
    private fun showStyledBatterySaverDialog() {
        if (batterySaverDialog?.isShowing == false) {
            batterySaverDialog?.show()

            val messageView: TextView? = batterySaverDialog?.findViewById(android.R.id.message)
            if (messageView != null) {
                messageView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                messageView.textSize = 16f
                messageView.setLineSpacing(5f, 1f)

                // set the text color.
                messageView.setTextColor(
                    ContextCompat.getColor(messageView.context,
                        R.color.black_54))
            }
        }
    }

    /**
     * Each call registers a new observer on the clip's progress, tied to the view lifecycle.
     * Non-null updates pass the entity's clipId and progress on to updateItemRange.
     */
    private fun observeClipProgress(item: DownloadableClipItem) {
        viewModel.clipProgress(item.clipId)
            .observe(viewLifecycleOwner, object : Observer<RoomClipProgressEntity?> {
                override fun onChanged(progressEntity: RoomClipProgressEntity?) {
                    if (progressEntity != null) {
                        updateItemRange(progressEntity.clipId, progressEntity.playProgress)
                    }
                }
            })
    }

    /**
     * The first call creates the ListItemAdapter and attaches the swipe helper. Later calls only
     * replace the items and redraw the whole list. In both cases, clip progress is then observed
     * for every DownloadableClipItem and the saved scroll state is restored.
     */
    private fun populateStations(items: MutableList<BaseListItem>) {
        view?.findViewById<View>(R.id.loading_scroll_view)?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE

        // Set data
        val adapter = recyclerView?.adapter
        if (adapter == null) {
            // Construct the RecyclerView.
            recyclerView?.adapter = ListItemAdapter(
                items,
                createItemRegistry(),
                viewLifecycleOwner

            )

            // Only recent episode rows can be swiped away.
            val swipeToDeleteCallback = object : SwipeToDeleteCallback(requireContext(), false, true) {
                // Recent episode rows may only be swiped left, and no row can be dragged.
                override fun getMovementFlags(
                    recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                ): Int {
                    val swipeFlags: Int = when (viewHolder) {
                        is RecentEpisodeViewHolder -> ItemTouchHelper.LEFT
                        else -> 0
                    }
                    return makeMovementFlags(0, swipeFlags)
                }

                // The row leaves the adapter at once. If removeItemAt returns null, nothing else
                // happens. For a clip item, the view model removes the clip, and its callback
                // saves the scroll position before refreshing, so the list that follows reopens at
                // the same place.
                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int,
                ) {
                    val adapter =
                        recyclerView?.adapter as? ListItemAdapter
                    val item: BaseListItem =
                        adapter?.removeItemAt(viewHolder.adapterPosition) ?: return
                    if (item is DownloadableClipItem) {
                        val clipId = item.clipId
                        viewModel.removeClip(clipId,
                            false) {
                            listState = (recyclerView?.layoutManager as LinearLayoutManager)
                                .onSaveInstanceState()
                            viewModel.refresh()
                        }
                    }
                }
            }
            val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
            recyclerView?.let { itemTouchHelper.attachToRecyclerView(it) }
        } else {
            // An adapter already exists, so the same instance receives the new items and redraws
            // everything with notifyDataSetChanged.
            val listAdapter = recyclerView?.adapter as? ListItemAdapter
            listAdapter?.setItems(items)
            listAdapter?.notifyDataSetChanged()
        }

        items.forEach {
            if (it is DownloadableClipItem) {
                observeClipProgress(it)
            }
        }
        // Restore scroll state
        (recyclerView?.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(listState)
    }

    /**
     * Only favorite and favorite-order sources with a not-logged-in or expired-account reason open
     * AuthenticationActivity. The last argument is true only for an expired account. A payload
     * that is not a StationSnapshot is passed as null, and nothing happens without an activity.
     */
    private fun handleAuthError(event: AuthenticationRequestEvent) {
        val context = activity ?: return
        when (event.source) {
            AuthenticationSource.FAVORITE, AuthenticationSource.FAVORITE_ORDER -> {
                if ((event.reason == AuthenticationReason.USER_NOT_LOGGED_IN_ERROR || event.reason ==
                            AuthenticationReason.ACCOUNT_EXPIRED_ERROR)
                ) {
                    AuthenticationActivity.Companion.startFromFavoriteForResult(context, event.extras as? StationSnapshot,
                        event.requestCode, event.reason == AuthenticationReason.ACCOUNT_EXPIRED_ERROR)
                }
            }
            else -> Unit
        }
    }

    /**
     * Hands the two values straight to the adapter's updateChannelState.
     */
    private fun updateItemRange(position: Int, itemCount: Int) {
        (recyclerView?.adapter as? ListItemAdapter)?.updateChannelState(position, itemCount)
    }

    /**
     * The favorite flag is reverted as soon as the failure is reported, before the user chooses whether to
     * retry. The retry action calls retryAddFavorite with the same args.
     */
    private fun showAddFavoriteErrorSnackbar(args: StationFavoriteArgs) {
        val root = view ?: return
        snackbar = (Snackbar.make(
            root,
            getString(R.string.error_favorites_action_message),
            Snackbar.LENGTH_LONG))
        setItemFavorite(args.station.stationId ?: -1, false)

        snackbar?.setAction(
            getString(R.string.retry),
            View.OnClickListener
            {
                viewModel.retryAddFavorite(args)
                snackbar?.dismiss()
            })
        snackbar?.show()
    }

    /**
     * Unlike the add case, args are not reverted here. The retry action is attached while the
     * snackbar is built and calls retryRemoveFavorite with the same args.
     */
    private fun showRemoveFavoriteErrorSnackbar(args: StationFavoriteArgs) {
        val root = view ?: return
        snackbar = (Snackbar.make(
            root,
            getString(R.string.error_favorites_action_message),
            Snackbar.LENGTH_LONG).setAction(
            getString(R.string.retry),
            View.OnClickListener
            {
                viewModel.retryRemoveFavorite(args)
                snackbar?.dismiss()
            }))
        snackbar?.show()
    }

    companion object {
        /**
         * Called with no arguments, it creates the skip page with an empty name. NEW_INSTANCE is
         * always set to true here, so the first view creation of the home page is tracked.
         */
        fun newInstance(
            pageId: Int = ActionIds.INSTANCE.getSkipId(),
            pageName: String = "",
        ): HomePageFragment {
            val bundle = Bundle().apply {
                putInt("PAGE_ID", pageId)
                putString("PAGE_NAME", pageName)
                putBoolean("NEW_INSTANCE", true)
            }

            return HomePageFragment().apply {
                arguments = bundle
            }
        }
    }
}
