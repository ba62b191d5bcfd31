/*
 * Reorders list items so that station items follow the order of a saved list of station IDs.
 */
package com.brirevio.util;

import java.util.Comparator;
import java.util.List;

import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItem;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSortKt {
    public static final List<BaseListItem> sortFavorites(List<BaseListItem> favorites, final List<Integer> orderedItemIds) {
        Intrinsics.checkNotNullParameter(favorites, "$this$sortFavoriteStations");
        Intrinsics.checkNotNullParameter(orderedItemIds, "orderedItemIds");
        // Returns a new sorted list and leaves the input unchanged; sortedWith is stable, so items
        // with equal keys keep their original relative order.
        return CollectionsKt.toList(CollectionsKt.sortedWith(favorites, new Comparator<BaseListItem>() {
            // Orders stations by their position in orderedItemIds; other items get -1
            @Override
            public final int compare(BaseListItem first, BaseListItem second) {
                // indexOf gives -1 both for non-station items and for stations missing from
                // orderedItemIds, so all of those sort first. Example: ids [7, 3] with a header,
                // station 3 and station 7 gives header (-1), station 7 (0), station 3 (1).
                Integer firstIndex = first instanceof StationItem
                        ? orderedItemIds.indexOf(Integer.valueOf(((StationItem) first).getStationId())) : -1;
                return ComparisonsKt.compareValues(firstIndex,
                        second instanceof StationItem
                        ? orderedItemIds.indexOf(Integer.valueOf(((StationItem) second).getStationId())) : -1);
            }
        }));
    }
}
