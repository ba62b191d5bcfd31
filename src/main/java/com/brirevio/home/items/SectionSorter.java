/*
 * Reorders home page modules so that feed modules land at the positions their sort metadata names.
 * sortItems strips the feeds from the item list and buckets the remaining items by sort order. It
 * then sorts the metadata and buckets it by order and then by order type. For each metadata order,
 * the matching feeds are split into before, replace and after lists, which are merged into that
 * order's existing bucket or form a new one. Finally, all buckets are concatenated in ascending
 * order key.
 */
package com.brirevio.home.items;

import com.brirevio.clip.PageModule;
import com.brirevio.repository.NewsFeedSortMetaData;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; every call builds its own maps and lists.
 */
public final class SectionSorter {

    /**
     * Sorts the feeds along with the other items of home, using [sortData] obtained from the
     * data source. The feed modules are removed from the original [items] and the result
     * is returned inside a new list.
     *
     * @param items to be sorted
     * @param sortData obtained from data source
     */
    public final List<PageModule> sortItems(
        List<PageModule> items,
        List<PageModule> newFeedModules,
        List<NewsFeedSortMetaData> sortData) {

        // Created before the null check so that a null input list yields an empty list, never
        // null.
        List<PageModule> result = new ArrayList<>(0);
        if (items == null || newFeedModules == null) {
            return result;
        }

        // Must run before mergeInto, because it removes the feeds from items (changing the
        // caller's list) and builds the map that mergeInto writes into. Example: home items A
        // (order 1) and B (order 2), feed F with id 7, and metadata with order 2, type "before"
        // and module id 7 give [A, F, B].
        Map<Integer, List<PageModule>> sortOrderMap = groupByOrder(items, newFeedModules);

        // Group sort data by order
        Map<Integer, ? extends Map<String, List<NewsFeedSortMetaData>>> groupedSortData =
            groupSortData(sortData);

        // Merge sort data with order map
        mergeInto(groupedSortData, newFeedModules, sortOrderMap);

        // Flatten the grouped and sorted map
        result.addAll(flattenSorted(sortOrderMap));

        // A feed named by no metadata entry, or only by an unknown order type, is absent from the
        // result, since it was already removed from items.
        return result;
    }

    /**
     * Groups sort data by order number, then by order type.
     */
    private Map<Integer, Map<String, List<NewsFeedSortMetaData>>> groupSortData(
        List<NewsFeedSortMetaData> sortData) {

        // Sorts by priority, then order, then received date, with Kotlin's compareValues placing
        // null keys first. The grouping below keeps this order inside each bucket.
        List<NewsFeedSortMetaData> sorted = CollectionsKt.sortedWith(
            sortData,
            ComparisonsKt.compareBy(PrimarySortKeySelector.INSTANCE,
                SecondarySortKeySelector.INSTANCE,
                TertiarySortKeySelector.INSTANCE)
        );

        Map<Integer, List<NewsFeedSortMetaData>> groupedByOrder = new LinkedHashMap<>();
        for (NewsFeedSortMetaData data : sorted) {
            Integer order = data.getOrder();

            List<NewsFeedSortMetaData> group = groupedByOrder.get(order);
            if (group == null) {
                group = new ArrayList<>();
                groupedByOrder.put(order, group);
            }

            group.add(data);
        }

        // Splits each order bucket by its order type string, keeping first-seen order; null types
        // are kept here and skipped in splitOperations.
        Map<Integer, Map<String, List<NewsFeedSortMetaData>>> groupedByOrderType =
            new LinkedHashMap<>();
        for (Map.Entry<Integer, List<NewsFeedSortMetaData>> entry : groupedByOrder.entrySet()) {
            List<NewsFeedSortMetaData> dataGroup = entry.getValue();

            Map<String, List<NewsFeedSortMetaData>> byOrderTypeMap = new LinkedHashMap<>();
            for (NewsFeedSortMetaData data : dataGroup) {
                String orderType = data.getOrderType();

                List<NewsFeedSortMetaData> orderList = byOrderTypeMap.get(orderType);
                if (orderList == null) {
                    orderList = new ArrayList<>();
                    byOrderTypeMap.put(orderType, orderList);
                }

                orderList.add(data);
            }

            groupedByOrderType.put(entry.getKey(), byOrderTypeMap);
        }

        return groupedByOrderType;
    }

    /**
     * Groups home [items], except [feeds], by their sort order and returns a map.
     */
    private Map<Integer, List<PageModule>> groupByOrder(
        List<PageModule> items, List<PageModule> feeds) {

        // Relies on PageModule equality to drop every feed from items.
        items.removeAll(feeds);

        Map<Integer, List<PageModule>> result = new LinkedHashMap<>();
        for (PageModule pageModule : items) {
            Integer sortOrder = pageModule.getSortOrder();

            List<PageModule> modules = result.get(sortOrder);
            if (modules == null) {
                modules = new ArrayList<>();
                result.put(sortOrder, modules);
            }

            modules.add(pageModule);
        }

        // Hands back a mutable copy, since mergeInto overwrites its entries.
        return MapsKt.toMutableMap(result);
    }

    /**
     * Merges sort data into the sort order map, grouping page modules from each
     * order's insertion type into the order map.
     */
    private void mergeInto(
        Map<Integer, ? extends Map<String, List<NewsFeedSortMetaData>>> sortData,
        List<PageModule> feeds, Map<Integer, List<PageModule>> sortOrderMap) {

        for (Map.Entry<Integer, ? extends Map<String, List<NewsFeedSortMetaData>>> entry :
            sortData.entrySet()) {

            Triple<List<PageModule>, List<PageModule>, List<PageModule>> operations =
                splitOperations(entry, feeds);

            // Check if the order is already present on the order map
            List<PageModule> merged;
            // If home items already use this order, the feeds are placed around and over them;
            // otherwise the feeds alone form the bucket.
            if (sortOrderMap.containsKey(entry.getKey())) {
                merged = mergeWithPlacement(operations, sortOrderMap.get(entry.getKey()));
            } else {
                merged = concatPlacements(operations);
            }

            sortOrderMap.put(entry.getKey(), merged);
        }
    }

    /**
     * Splits the operations to be performed on sort data grouped by order.
     */
    @SuppressWarnings("unchecked")
    private Triple<List<PageModule>, List<PageModule>, List<PageModule>> splitOperations(
        Map.Entry<Integer, ? extends Map<String, List<NewsFeedSortMetaData>>> entry,
        List<PageModule> feeds) {

        List<PageModule> before = new ArrayList<>();
        List<PageModule> replace = new ArrayList<>();
        List<PageModule> after = new ArrayList<>();

        // Each order type fills its own list, so the order between types is fixed by the merge
        // methods, not by this loop.
        for (Map.Entry<String, List<NewsFeedSortMetaData>> orderEntry : entry.getValue().entrySet()) {
            String orderType = orderEntry.getKey();
            if (orderType == null) {
                continue;
            }

            // Each case still checks equals, so only the exact strings "before", "replace" and
            // "after" pick a list; entries of any other type are dropped.
            switch (orderType.hashCode()) {
                case -1392885889:
                    if (orderType.equals("before")) {
                        for (NewsFeedSortMetaData sortData : orderEntry.getValue()) {
                            // An entry whose id matches no feed is skipped; if several entries
                            // name one feed, that feed is added again for each.
                            PageModule module = findMatchingItem(feeds, sortData);
                            if (module != null) {
                                before.add(module);
                            }
                        }
                    }
                    break;
                case 1094496948:
                    if (orderType.equals("replace")) {
                        for (NewsFeedSortMetaData sortData : orderEntry.getValue()) {
                            PageModule module = findMatchingItem(feeds, sortData);
                            if (module != null) {
                                replace.add(module);
                            }
                        }
                    }
                    break;
                case 92734940:
                    if (orderType.equals("after")) {
                        for (NewsFeedSortMetaData sortData : orderEntry.getValue()) {
                            PageModule module = findMatchingItem(feeds, sortData);
                            if (module != null) {
                                after.add(module);
                            }
                        }
                    }
                    break;
            }
        }

        return new Triple<>(before, replace, after);
    }

    /**
     * Returns the first item whose id equals the sort data's page module id, or null.
     */
    private PageModule findMatchingItem(List<PageModule> items, NewsFeedSortMetaData sortData) {
        // Linear scan; with duplicate ids the earliest feed wins, and a null pageModuleId never
        // matches.
        PageModule targetItem = null;
        for (PageModule pageModule : items) {
            Integer pageModuleId = sortData.getPageModuleId();
            if (pageModuleId != null && pageModule.getId() == pageModuleId.intValue()) {
                targetItem = pageModule;
                break;
            }
        }
        return targetItem;
    }

    /**
     * Example: existing [A, B] with before [X], replace [R] and after [Y]. Removing A leaves [B],
     * R goes in front giving [R, B], X goes in front giving [X, R, B], and Y is appended giving
     * [X, R, B, Y].
     */
    private List<PageModule> mergeWithPlacement(
        Triple<? extends List<PageModule>, ? extends List<PageModule>, ? extends List<PageModule>> operations,
        List<PageModule> sortOrderItems) {

        List<PageModule> before = operations.getFirst();
        List<PageModule> replace = operations.getSecond();
        List<PageModule> after = operations.getThird();

        List<PageModule> result = new ArrayList<>();
        if (sortOrderItems != null) {
            result.addAll(sortOrderItems);
        }

        // However many replacements there are, only the first existing item is removed, and all
        // replacements take its place.
        if (!replace.isEmpty()) {
            // Remove the old item from the group
            if (!result.isEmpty()) {
                result.remove(0);
            }
            result.addAll(0, replace);
        }

        // Runs after the replacements are inserted, so before items end up ahead of them.
        result.addAll(0, before);
        result.addAll(after);

        return result;
    }

    /**
     * Used when no home item has this order: before items, then replacements, then after items.
     */
    private List<PageModule> concatPlacements(
        Triple<? extends List<PageModule>, ? extends List<PageModule>, ? extends List<PageModule>> operations) {

        List<PageModule> result = new ArrayList<>();
        result.addAll(operations.getFirst());
        result.addAll(operations.getSecond());
        result.addAll(operations.getThird());
        return result;
    }

    /**
     * Flattens the page modules from [sortOrderMap] in ascending key order.
     */
    private List<PageModule> flattenSorted(Map<Integer, List<PageModule>> sortOrderMap) {
        List<PageModule> result = new ArrayList<>();
        // Buckets are ordered by integer key, with a null key first; the order inside each bucket
        // is kept.
        for (List<PageModule> modules : MapsKt.toSortedMap(sortOrderMap, new AscendingKeyComparator<>()).values()) {
            result.addAll(modules);
        }
        return result;
    }
}
