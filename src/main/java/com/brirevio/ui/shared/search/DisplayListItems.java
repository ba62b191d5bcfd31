/*
 * Immutable holder of the four lists the search screen shows: search history, recent stations,
 * local stations and search results, all as adapter BaseListItems. Updates go through copy or
 * copy$default, which build a new holder instead of changing this one. Value equality makes two
 * holders with element-wise equal lists count as the same display state.
 */
package com.brirevio.ui.shared.search;

import java.util.List;
import java.util.Objects;

public final class DisplayListItems {
    /**
     * Fields are declared in a different order from the constructor parameters, which run
     * searchHistory, recentStations, localStations, searchResults; arguments must follow the
     * parameter order.
     */
    private final List<com.brirevio.ui.shared.adapter.card.BaseListItem> localStations;
    private final List<com.brirevio.ui.shared.adapter.card.BaseListItem> recentStations;
    private final List<com.brirevio.ui.shared.adapter.card.BaseListItem> searchHistory;
    private final List<com.brirevio.ui.shared.adapter.card.BaseListItem> searchResults;

    /**
     * The wildcard lists are cast and stored without copying, so the holder shares the caller's
     * list objects and any later change to them shows through here and in equals.
     */
    @SuppressWarnings("unchecked")
    public DisplayListItems(List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> searchHistory, List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> recentStations, List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> localStations, List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> searchResults) {
        this.searchHistory = (List<com.brirevio.ui.shared.adapter.card.BaseListItem>) searchHistory;
        this.recentStations = (List<com.brirevio.ui.shared.adapter.card.BaseListItem>) recentStations;
        this.localStations = (List<com.brirevio.ui.shared.adapter.card.BaseListItem>) localStations;
        this.searchResults = (List<com.brirevio.ui.shared.adapter.card.BaseListItem>) searchResults;
    }

    /**
     * Each set mask bit keeps one field from the existing holder in place of the passed argument:
     * 1 searchHistory, 2 recentStations, 4 localStations, 8 searchResults. With mask 5 the copy
     * keeps searchHistory and localStations and takes the passed recentStations and searchResults;
     * marker is never read.
     */
    public static DisplayListItems copy$default(DisplayListItems displayListItems, List searchHistory, List recentStations, List localStations, List searchResults, int mask, Object marker) {
        if ((mask & 1) != 0) {
            searchHistory = displayListItems.searchHistory;
        }
        if ((mask & 2) != 0) {
            recentStations = displayListItems.recentStations;
        }
        if ((mask & 4) != 0) {
            localStations = displayListItems.localStations;
        }
        if ((mask & 8) != 0) {
            searchResults = displayListItems.searchResults;
        }
        return displayListItems.copy(searchHistory, recentStations, localStations, searchResults);
    }

    public final DisplayListItems copy(List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> searchHistory, List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> recentStations, List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> localStations, List<? extends com.brirevio.ui.shared.adapter.card.BaseListItem> searchResults) {
        return new DisplayListItems(searchHistory, recentStations, localStations, searchResults);
    }

    public final List<com.brirevio.ui.shared.adapter.card.BaseListItem> getLocalStations() {
        return this.localStations;
    }

    public final List<com.brirevio.ui.shared.adapter.card.BaseListItem> getRecentStations() {
        return this.recentStations;
    }

    public final List<com.brirevio.ui.shared.adapter.card.BaseListItem> getSearchHistory() {
        return this.searchHistory;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof DisplayListItems)) return false;
            DisplayListItems displayListItems = (DisplayListItems)object;
            // List equality is element-wise and depends on order, so the same items in a different
            // order make two holders unequal.
            if (!Objects.equals(this.searchHistory, displayListItems.searchHistory)) return false;
            if (!Objects.equals(this.recentStations, displayListItems.recentStations)) return false;
            if (!Objects.equals(this.localStations, displayListItems.localStations)) return false;
            if (!Objects.equals(this.searchResults, displayListItems.searchResults)) return false;
        }
        return true;
    }

    public final List<com.brirevio.ui.shared.adapter.card.BaseListItem> getSearchResults() {
        return this.searchResults;
    }

    public int hashCode() {
        int searchHistoryHash = this.searchHistory != null ? this.searchHistory.hashCode() : 0;
        int recentStationsHash = this.recentStations != null ? this.recentStations.hashCode() : 0;
        int localStationsHash = this.localStations != null ? this.localStations.hashCode() : 0;
        int searchResultsHash = this.searchResults != null ? this.searchResults.hashCode() : 0;
        // Null lists hash as 0; four null lists give 0, and if only searchResults is non-null with
        // hash h the result is h.
        return ((searchHistoryHash * 31 + recentStationsHash) * 31 + localStationsHash) * 31 + searchResultsHash;
    }

    public String toString() {
        return "DisplayListItems(searchHistory=" + this.searchHistory + ", recentStations=" + this.recentStations + ", localStations=" + this.localStations + ", searchResults=" + this.searchResults + ")";
    }
}
