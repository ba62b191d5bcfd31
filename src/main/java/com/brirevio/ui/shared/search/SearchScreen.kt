/*
 * Drives a search screen through SearchViewModel: text changes, submits and X-button clicks in the
 * search bar become SearchEvent actions, and the view model answers through its events LiveData
 * with a ScreenStateContainer. handleScreenState picks an adapter display method from the
 * container's screenState and passes it the container's displayList. Navigation and history-item
 * clicks run the other way, through lambdas this fragment assigns to the view model. setupViews
 * builds the adapter and scroll listener only when they are null, so after clearBindingViews drops
 * them the next setupViews call builds fresh ones.
 */
package com.brirevio.ui.shared.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.ResourceIds
import com.brirevio.base.ViewBindingFragment
import com.brirevio.databinding.FragmentSearchBinding
import com.brirevio.manager.AnalyticsManager
import com.brirevio.navigation.PageNavigator
import com.brirevio.ui.shared.adapter.AdapterDelegateManager
import com.brirevio.ui.shared.adapter.delegates.ClearSearchHistoryDelegate
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate
import com.brirevio.ui.shared.adapter.delegates.SearchSuggestionDelegate
import com.brirevio.ui.shared.adapter.delegates.SimplePodcastDelegate
import com.brirevio.ui.shared.adapter.delegates.SimpleStationDelegate
import com.brirevio.ui.shared.adapter.delegates.SubtitleErrorFactory
import com.brirevio.ui.shared.adapter.delegates.TitleFactory
import com.brirevio.util.AppConstants
import com.brirevio.util.NavigationHelper

class SearchScreen : ViewBindingFragment<FragmentSearchBinding, SearchViewModel>() {

    /**
     * Held nullable so clearBindingViews can release it; handleScreenState uses safe calls, so
     * states that arrive while it is null are skipped.
     */
    private var resultsAdapter: SearchResultsAdapter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * onViewCreated calls trackScreen on this, so it must be assigned before the view is created
     * or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var analyticsManager: AnalyticsManager


    val viewModel: SearchViewModel by viewModels()

    companion object {
        // The flag lives in the arguments Bundle, so it survives fragment recreation; setupViews
        // reads it and resets it to false after the first use.
        fun newInstance(showKeyboard: Boolean): SearchScreen {
            return SearchScreen().apply {
                arguments = Bundle().apply {
                    putBoolean("SHOW_KEYBOARD", showKeyboard)
                }
            }
        }
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentSearchBinding = FragmentSearchBinding::inflate

    /**
     * Both navigation callbacks hide the keyboard before leaving, so it does not stay open over
     * the next page.
     */
    private val podcastNavigationCallback: (podcastId: Int) -> Unit = { podcastId ->
        binding.actionBarSearch.searchBar.hideKeyboard()
        router.showCategoryPage(requireActivity(), podcastId)
    }

    private val stationNavigationCallback: (stationId: Int) -> Unit = { stationId ->
        binding.actionBarSearch.searchBar.hideKeyboard()
        router.showArticlePage(requireActivity(), stationId, AppConstants.ScreenNames.SCREEN_REF.searchScreen)
    }

    private val searchHistoryItemClickCallback: (query: String) -> Unit = { query ->
        binding.actionBarSearch.searchBar.submitSearchText(query, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageNavigator.instance.selectPage(5)
        analyticsManager.trackScreen(AppConstants.ScreenNames.SCREEN_REF.searchScreen)

    }

    /**
     * Registers every item delegate the results adapter can render; each new adapter built in
     * setupViews gets a fresh manager.
     */
    private fun createDelegateManager(): AdapterDelegateManager {
        return AdapterDelegateManager().apply {
            addDelegate(TitleFactory())
            addDelegate(SimpleStationDelegate())
            addDelegate(SimplePodcastDelegate())
            addDelegate(SubtitleErrorFactory())
            addDelegate(SearchSuggestionDelegate())
            addDelegate(ClearSearchHistoryDelegate())
            addDelegate(ErrorItemDelegate())
        }
    }

    /**
     * Hides the keyboard only when the user starts dragging the list, because only
     * SCROLL_STATE_DRAGGING is checked; idle and settling states are ignored.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.actionBarSearch.searchBar.hideKeyboard()
                }
            }
        }
    }

    /**
     * Drops the adapter and scroll listener so the next setupViews builds new ones, and detaches
     * the query-change listener from the search bar.
     */
    override fun clearBindingViews() {
        scrollListener = null
        resultsAdapter = null
        binding.actionBarSearch.searchBar.setOnQuerySearchListener(null)
        binding.recyclerView.setOnScrollChangeListener(null)
    }

    override fun setupViews() {
        // An adapter that survived is reused; a new one starts with an empty item list that
        // handleScreenState fills.
        if (resultsAdapter == null) {
            resultsAdapter = SearchResultsAdapter(
                mutableListOf(), createDelegateManager(),
                requireContext(),
                this
            )
        }
        if (scrollListener == null) {
            scrollListener = createScrollListener()
        }


        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = resultsAdapter
            scrollListener?.let { addOnScrollListener(it) }
        }
        with(binding.actionBarSearch) {
            toolbarTitle.text = getString(R.string.search)

            // A missing arguments Bundle or a missing key both count as false.
            val shouldShowKeyboard = arguments?.getBoolean("SHOW_KEYBOARD") ?: false
            if (shouldShowKeyboard) {
                searchBar.showKeyboard()

                // Resetting the flag means a later setupViews on the same fragment, such as after
                // the view is recreated, does not reopen the keyboard.
                arguments?.putBoolean("SHOW_KEYBOARD", false)
            }
            searchBar.setOnQuerySearchListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.handleAction(SearchEvent.QueryTextChanged(newText.toString()))
                    return true
                }

                override fun onQueryTextSubmit(submittedText: String): Boolean {
                    viewModel.handleAction(SearchEvent.SubmitPressed(submittedText))
                    return true
                }
            })
            // Pops this screen synchronously first, then has the application's component inject
            // the activity.
            searchBackButton.setOnClickListener {
                activity?.let {
                    it.supportFragmentManager.popBackStackImmediate()
                    (it.application as BrirevioApplication).appComponent().inject(it)
                }
            }
            // The current search text is sent with the X-button event, so the view model receives
            // the text that was shown at the moment of the click.
            searchBar.setOnCloseClickListener {
                viewModel.handleAction(SearchEvent.SearchXButtonClickEvent(binding.actionBarSearch.searchBar.getSearchText()))
            }
        }

        // Observing events in the view lifecycle scope
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Assigning lambdas
            viewModel.apply {
                this.podcastNavigationCallback = this@SearchScreen.podcastNavigationCallback
                this.stationNavigationCallback = this@SearchScreen.stationNavigationCallback
                this.searchHistoryItemClickCallback = this@SearchScreen.searchHistoryItemClickCallback
            }
            // The callbacks are assigned before observing starts, so any event delivered already
            // finds them set; observing with viewLifecycleOwner stops delivery once the view is
            // destroyed.
            viewModel.events.observe(viewLifecycleOwner, Observer { containerEvent ->
                handleScreenState(containerEvent.value)
            })
        }

        // Looked up inside this fragment's view; if no such button exists, the safe call skips
        // wiring it.
        view?.findViewById<ImageButton>(ResourceIds.backButton)
            ?.setOnClickListener {
                activity?.onBackPressed()
            }
    }

    /**
     * Example: a container with screenState Idle clears the search bar text and hands displayList
     * to showResultsWithoutHeader, while Initial also clears the text but ignores displayList and
     * calls showNetworkError instead.
     */
    private fun handleScreenState(container: ScreenStateContainer) {
        when (container.screenState) {
            is ScreenState.Idle -> {
                binding.actionBarSearch.searchBar.submitSearchText("", false)
                resultsAdapter?.showResultsWithoutHeader(container.displayList)
            }

            is ScreenState.Empty -> resultsAdapter?.showResultsWithoutHeader(container.displayList)
            is ScreenState.Error -> resultsAdapter?.showSuggestionsOnly(container.displayList)
            is ScreenState.Results -> resultsAdapter?.showSuggestions(container.displayList)
            is ScreenState.Loading -> resultsAdapter?.showResults(container.displayList)
            is ScreenState.Initial -> {
                binding.actionBarSearch.searchBar.submitSearchText("", false)
                resultsAdapter?.showNetworkError()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
