/*
 * Drives the search screen's list by clearing and refilling one item list, then signalling that
 * the whole data set changed. The list given to the constructor is passed to the superclass and
 * also kept here as displayItems, so the show methods edit that same list in place. Two fixed text
 * items, a no-results message and a network-error message, are built once from string resources
 * and reused on every call. Each show method clears first, so a call replaces the list rather than
 * appending to it.
 */
package com.brirevio.ui.shared.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TextItem;

import java.util.List;

public final class SearchResultsAdapter extends ListItemAdapter {

    /**
     * Same reference that was passed to the superclass constructor; every show method clears and
     * refills it in place.
     */
    private final List<BaseListItem> displayItems;
    private final Context context;
    private final TextItem noResultsItem;
    private final TextItem networkErrorItem;


    public SearchResultsAdapter(List<BaseListItem> displayList,
                                AdapterDelegateManager adapterDelegateManager,
                                Context context,
                                LifecycleOwner lifecycleOwner) {
        super(displayList, adapterDelegateManager, lifecycleOwner);
        this.displayItems = displayList;
        this.context = context;

        // 24 is the default-arguments mask for the trailing parameters
        this.noResultsItem = new TextItem(
                context.getString(R.string.browse_error_title),
                context.getString(R.string.browse_error_subtitle),
                R.drawable.ic_no_search_results,
                0,
                null,
                24,
                null
        );
        this.networkErrorItem = new TextItem(
                context.getString(R.string.connection_failed),
                context.getString(R.string.no_network_message),
                R.drawable.ic_alert_img,
                0,
                null,
                24,
                null
        );
    }

    /**
     * Replaces everything with the single network-error item, so earlier results and history are
     * dropped.
     */
    public final void showNetworkError() {
        displayItems.clear();
        displayItems.add(networkErrorItem);
        notifyDataSetChanged();
    }

    // Shows the no-results message followed by history, recent and local stations
    public final void showResults(DisplayListItems items) {
        // Clearing first keeps repeated calls from stacking duplicate headers and items.
        displayItems.clear();
        displayItems.add(noResultsItem);
        // Add order fixes the display order: history, then recent stations, then local stations.
        displayItems.addAll(items.getSearchHistory());
        displayItems.addAll(items.getRecentStations());
        displayItems.addAll(items.getLocalStations());
        notifyDataSetChanged();
    }

    /**
     * Same sections as showResults, but without the leading no-results item.
     */
    public final void showResultsWithoutHeader(DisplayListItems items) {
        displayItems.clear();
        displayItems.addAll(items.getSearchHistory());
        displayItems.addAll(items.getRecentStations());
        displayItems.addAll(items.getLocalStations());
        notifyDataSetChanged();
    }

    /**
     * Shows only the search results from items, discarding the history and station sections.
     */
    public final void showSuggestions(DisplayListItems items) {
        displayItems.clear();
        displayItems.addAll(items.getSearchResults());
        notifyDataSetChanged();
    }


    /**
     * Replaces the list with items.getSearchResults() alone, with no header item.
     */
    public final void showSuggestionsOnly(DisplayListItems items) {
        displayItems.clear();
        displayItems.addAll(items.getSearchResults());
        notifyDataSetChanged();
    }

}
