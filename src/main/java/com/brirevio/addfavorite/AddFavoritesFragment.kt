/*
 * Shows a screen where the user can search for stations and add one to their favorites. setupViews
 * registers observers on the view model's LiveData and then triggers the first load; every list
 * emission replaces the adapter, other emissions show a toast, remove a row or report an error. A
 * favorite that fails with an auth error prepares a retry snackbar and opens the authentication
 * screen with request code optionOne. onActivityResult then favorites the station and closes the
 * screen. clearBindingViews cancels ioScope and disposes the disposables when the views are torn
 * down.
 */
package com.brirevio.addfavorite

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.brirevio.R
import com.brirevio.registration.AccountRepository
import com.brirevio.account.storage.RemoteAccountInfoStorage
import com.brirevio.api.response.StationsPayload
import com.brirevio.base.ViewBindingFragment
import com.brirevio.databinding.FragmentAddFavoriteBinding
import com.brirevio.event.EventBus
import com.brirevio.home.model.StationSnapshot
import com.brirevio.ui.authentication.AuthenticationActivity
import com.brirevio.ui.shared.adapter.AdapterDelegateManager
import com.brirevio.ui.shared.adapter.ListItemAdapter
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.decorator.SearchListDecorator
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate
import com.brirevio.ui.shared.adapter.delegates.SimpleStationDelegate
import com.brirevio.ui.shared.adapter.delegates.SubtitleErrorFactory
import com.brirevio.ui.shared.adapter.delegates.TitleFactory
import com.brirevio.util.AppConstants
import com.brirevio.util.AppHelper
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.extensions.intOrZero
import com.brirevio.util.extensions.launchWithLog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

@Suppress("LongMethod")
class AddFavoritesFragment : ViewBindingFragment<FragmentAddFavoriteBinding, AddFavoritesViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var events: EventBus

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var appStringUtils: RecentEventFormatter

    private var snackbar: Snackbar? = null
    /**
     * Runs the snackbar retry calls off the main thread; it is cancelled in clearBindingViews.
     */
    private var ioScope = CoroutineScope(Dispatchers.IO)
    val viewModel: AddFavoritesViewModel by viewModels()

    private var disposables = CompositeDisposable()

    /**
     * Each call installs a brand-new ListItemAdapter, so favoriteItems and searchItems emissions
     * overwrite each other and the last one wins.
     */
    private fun setItems(items: List<BaseListItem>) {
        binding.adRecyclerViewHolder.recyclerView.adapter = ListItemAdapter(items, createAdapterDelegates(), viewLifecycleOwner)
    }

    /**
     * A fresh delegate manager is built for every adapter, covering title, station, subtitle-error
     * and error rows.
     */
    private fun createAdapterDelegates() = AdapterDelegateManager().apply {
        addDelegate(TitleFactory())
        addDelegate(SimpleStationDelegate())
        addDelegate(SubtitleErrorFactory())
        addDelegate(ErrorItemDelegate())
    }

    /**
     * The snackbar is kept in the field even when makeSnackNow is false, so onActivityResult can
     * show it later if favoriting after login fails. Nothing happens when the view is already
     * gone.
     */
    fun showErrorSnackbar(station: StationsPayload.Station, makeSnackNow: Boolean, errorMessage: String) {
        view?.let {
            snackbar = Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).setAction(getString(R.string.retry)) {
                ioScope.launchWithLog {
                    // Retry favorites the same station again through the view model; it is skipped
                    // when stationId is null.
                    station.stationId?.let { id -> viewModel.favorite(id) }
                }
            }
            if (makeSnackNow)
                snackbar?.show()
        }
    }

    /**
     * The snackbar is only prepared here, never shown, and the login screen is started with
     * request code optionOne so its result comes back to onActivityResult. Without a station, an
     * empty snapshot is sent.
     */
    fun showAuthenticationOrError(station: StationsPayload.Station?, errorMessage: String) {
        if (station != null)
            showErrorSnackbar(station, false, errorMessage)
        context?.let {
            if (station != null) {
                activity?.let { actv ->
                    AuthenticationActivity.Companion.startFromFavoriteForResult(actv, StationSnapshot(station.stationId.intOrZero()), AppConstants.INSTANCE.optionOne, false)
                }
            } else {
                activity?.let { actv ->
                    AuthenticationActivity.Companion.startFromFavoriteForResult(actv, StationSnapshot(), AppConstants.INSTANCE.optionOne, false)
                }
            }
        }
    }

    private fun handleError(station: StationsPayload.Station, action: Int) {
        // Only the unauthorized and account-expired codes lead to login; any other code shows
        // the same message as a retry snackbar right away.
        if (action == RemoteAccountInfoStorage.AuthErrorCode.UnauthorizedError.code || action == RemoteAccountInfoStorage.AuthErrorCode.AccountExpiredError.code) {
            showAuthenticationOrError(station, appStringUtils.getStringById(R.string.error_skip_login_action_message))
        } else {
            showErrorSnackbar(station, true, appStringUtils.getStringById(R.string.error_skip_login_action_message))
        }
    }

    /**
     * The favoriteId value is used as a list position. The as? cast yields null when no
     * ListItemAdapter is set, so nothing is removed.
     */
    private fun updateAdapterSelection(position: Int) {
        (binding.adRecyclerViewHolder.recyclerView.adapter as? ListItemAdapter)?.removeFavoritesModule(position)
    }

    private fun showFavoriteAddedMessage(stationName: String) {
        // The station name fills the favorite_message format string, and popping the back stack
        // closes this screen after a successful add.
        val message = String.format(getString(R.string.favorite_message), stationName)
        AppHelper.showToast(context, message)
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showRefreshingIndicator() {
        binding.adRecyclerViewHolder.pullRefreshLayout.isRefreshing = true
    }

    private fun hideRefreshingIndicator() {
        binding.adRecyclerViewHolder.pullRefreshLayout.isRefreshing = false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the authentication result that showAuthenticationOrError started, and only when it
        // succeeded, is acted on.
        if (requestCode == AppConstants.INSTANCE.optionOne && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                data.getParcelableExtra<StationSnapshot>(AppConstants.IntentExtraKeys.STATION_INTENT_REF.stationIntentModelKey)?.let { station ->
                    // -1 marks a snapshot without a station
                    station.id.takeIf { it != -1 }?.let { id ->

                        lifecycleScope.launchWithLog {
                            try {
                                // Favorites the station returned by login. On an unsuccessful
                                // response, the snackbar prepared earlier is shown; it may still
                                // be null if none was made.
                                val response = accountRepository.toggleFavoriteStation(id, true)
                                if (!response.isSuccessful) {
                                    snackbar?.show()
                                }
                            } finally {
                                // In finally, so the screen closes whether the request succeeded,
                                // failed or threw.
                                fragmentManager?.popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onRefresh() {
        // Pull-to-refresh repeats the search only for text of at least two characters. For
        // example, "a" reloads the default list, while "ab" calls performSearch("ab").
        val query = binding.actionBarSearch.searchBar.searchText.takeIf { it.length >= 2 }

        query?.let {
            viewModel.performSearch(query)

        } ?: viewModel.loadData(accountRepository.getState().getActiveMarketIds())
    }

    /**
     * Detaches the refresh listener before the views go away and stops pending retry coroutines
     * and Rx subscriptions.
     */
    override fun clearBindingViews() {
        hideKeyboard()
        binding.adRecyclerViewHolder.pullRefreshLayout.setOnRefreshListener(null)
        ioScope.cancel()
        disposables.dispose()

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddFavoriteBinding get() {
        return FragmentAddFavoriteBinding::inflate
    }

    override fun setupViews() {
        viewModel.favoriteItems.observe(viewLifecycleOwner){ list ->
            setItems(list)
        }
        viewModel.searchItems.observe(viewLifecycleOwner){ list ->
            setItems(list)
        }
        viewModel.queryText.observe(viewLifecycleOwner){ name ->
            showFavoriteAddedMessage(name)
        }
        viewModel.favoriteId.observe(viewLifecycleOwner){ station ->
            updateAdapterSelection(station)
        }
        viewModel.favoriteResult.observe(viewLifecycleOwner){ pair ->
             handleError(pair.first, pair.second)
        }
        // LOADING shows the pull-to-refresh spinner; IDLE, LOADED and ERROR all hide it.
        viewModel.state.observe(viewLifecycleOwner){
            when (it) {
                AddFavoritesViewModel.LoadState.IDLE ,
                AddFavoritesViewModel.LoadState.LOADED ,
                AddFavoritesViewModel.LoadState.ERROR -> {
                    hideRefreshingIndicator()
                }
                AddFavoritesViewModel.LoadState.LOADING -> showRefreshingIndicator()
            }
        }
        binding.adRecyclerViewHolder.pullRefreshLayout.setOnRefreshListener(this)
        binding.actionBarSearch.toolbarTitle.text = getString(R.string.add_favorite_station)
        binding.actionBarSearch.toolbarTitle.text = getString(com.brirevio.R.string.add_favorite_station)
        // Starting a drag on the list hides the soft keyboard.
        binding.adRecyclerViewHolder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        binding.adRecyclerViewHolder.recyclerView?.setDecorator(
            SearchListDecorator(binding.adRecyclerViewHolder.recyclerView.context)
        )
        binding.actionBarSearch.searchBackButton.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        binding.actionBarSearch.searchBar.setSearchQueryHint(getString(R.string.search_station_city_or_genre))
        // An empty query reloads the default list for the current account state. Any non-empty
        // query, even one character, searches at once and shows the spinner, unlike the
        // two-character threshold in onRefresh.
        binding.actionBarSearch.searchBar.setOnQuerySearchListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
            if (query.length == 0) {
                viewModel.loadData(accountRepository.getState().getActiveMarketIds())
            } else {
                showRefreshingIndicator()
                viewModel.performSearch(query)
            }
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean = false
        })
        // The first load runs after all observers are registered, so its emissions are rendered.
        viewModel.loadData(accountRepository.getState().getActiveMarketIds())
    }

}
