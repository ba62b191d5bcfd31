/*
 * Turns one page module's feed data into list rows: a title row followed by up to maxItems detail
 * rows. Feed entries and the feed URL are looked up by moduleId in the two caller-supplied maps. A
 * missing entry means no rows, and a missing URL becomes an empty string. When entries exceed
 * maxItems, the title row gets a view-more action that hands the full list and the URL to
 * viewMoreAction.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.StationDetailsQuery.StationModuleNode;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DetailItem;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ModuleItemsBuilder {

    public final List<BaseListItem> buildItems(int moduleId, String moduleTitle, String moduleSortOrder, String moduleType, Station station, HashMap<Integer, List<FeedData>> rssLists, HashMap<Integer, String> rssFeedUrls, Function4<? super StationModuleNode, ? super Station, ? super String, ? super String, Unit> feedItemMainAction, int maxItems, boolean showDescription, Function6<? super String, ? super String, ? super String, ? super Station, ? super List<FeedData>, ? super String, Unit> viewMoreAction, Card card, Integer badgeRes, Integer trailingRes) {
        Intrinsics.checkNotNullParameter(moduleTitle, "moduleTitle");
        Intrinsics.checkNotNullParameter(moduleSortOrder, "moduleSortOrder");
        Intrinsics.checkNotNullParameter(moduleType, "moduleType");
        Intrinsics.checkNotNullParameter(rssLists, "rssLists");
        Intrinsics.checkNotNullParameter(rssFeedUrls, "rssFeedUrls");
        Intrinsics.checkNotNullParameter(feedItemMainAction, "feedItemMainAction");
        Intrinsics.checkNotNullParameter(viewMoreAction, "viewMoreAction");
        List<BaseListItem> items = new ArrayList<>();
        // A module with no stored feed becomes an empty list here, which makes rssCount 0 and the
        // result empty.
        List<FeedData> feedDatas = rssLists.get(Integer.valueOf(moduleId));
        if (feedDatas == null) {
            feedDatas = new ArrayList<>();
        }
        String feedUrl = rssFeedUrls.get(Integer.valueOf(moduleId));
        if (feedUrl == null) {
            feedUrl = "";
        }
        // rssCount is the number of rows to show: 7 entries with maxItems 5 gives 5, and 3 entries
        // gives 3. A maxItems of 0 or less yields no rows.
        int rssCount = RangesKt.coerceAtMost(feedDatas.size(), maxItems);
        if (rssCount > 0) {
            kotlin.jvm.functions.Function0 viewMoreClickAction;
            boolean hasViewMore;
            // View more is offered only when entries are cut off: with 7 entries and maxItems 5
            // the title row gets the action, and with exactly 5 it does not.
            if (feedDatas.size() > maxItems) {
                final String str = moduleTitle;
                final String str2 = moduleSortOrder;
                final String str3 = moduleType;
                final Station station2 = station;
                final String str4 = feedUrl;
                List<FeedData> list = feedDatas;
                viewMoreClickAction = () -> {
                    viewMoreAction.invoke(str, str2, str3, station2, list, str4);
                    return Unit.INSTANCE;
                };
                hasViewMore = true;
            } else {
                viewMoreClickAction = null;
                hasViewMore = false;
            }
            // items is still empty here, so position 0 places the title first.
            addModuleTitle(items, moduleTitle, viewMoreClickAction, items.size(), hasViewMore, card);
            int count = 0;
            Iterable<Integer> regardingArray = RangesKt.until(0, rssCount);

            // Copies the first rssCount entries in order, for example indices 0 to 4 when rssCount
            // is 5.
            List<FeedData> subFeed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(regardingArray, 10));
            for (Iterator<Integer> iterator = regardingArray.iterator(); iterator.hasNext(); ) {
                Integer it = iterator.next();
                subFeed.add(feedDatas.get(it));
            }
            for (FeedData it : subFeed) {
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                FeedData feedItem = (FeedData) it;
                // Each row gets its zero-based index and the total rssCount (rows 0 to 4 of 5, for
                // example), along with the shared card, badge, module title and trailing resource.
                items.add(new DetailItem(feedItem.getTitle(), feedItem.getImageUrl(), null, showDescription, () -> {
                    // The first argument is always null here, so no module node is passed on from
                    // a feed row.
                    feedItemMainAction.invoke(null, station, feedItem.getFeedItemUrl(), feedItem.getTitle());
                    return Unit.INSTANCE;
                }, card, badgeRes, moduleTitle, trailingRes, Integer.valueOf(count), Integer.valueOf(rssCount)));
                count++;
            }

        }
        return items;
    }

    private final void addModuleTitle(List<BaseListItem> list, String title, kotlin.jvm.functions.Function0 viewMoreClickAction, int position, boolean hasViewMore, Card card) {
        list.add(position, new MessageCardItem(title, null, viewMoreClickAction, 0, hasViewMore, card, false, false, null, null, null, null, 4042, null));
    }

    /**
     * Fills in defaults from the bit mask: bit 256 sets maxItems to 5, bit 512 sets
     * showDescription to true, and bits 2048, 4096 and 8192 null out card, badgeRes and
     * trailingRes. All other arguments pass through unchanged, and marker is ignored. For example, mask
     * = 256 | 4096 uses 5 items and no badge while keeping the given card.
     */
    public static List buildModuleItemsWithDefaults(ModuleItemsBuilder moduleItemsBuilder, int moduleId, String moduleTitle, String moduleSortOrder, String moduleType, Station station, HashMap rssLists, HashMap rssFeedUrls, Function4 feedItemMainAction, int maxItems, boolean showDescription, Function6 viewMoreAction, Card card, Integer badgeRes, Integer trailingRes, int mask, Object marker) {
        return moduleItemsBuilder.buildItems(moduleId, moduleTitle, moduleSortOrder, moduleType, station, rssLists, rssFeedUrls, feedItemMainAction, (mask & 256) != 0 ? 5 : maxItems, (mask & 512) != 0 ? true : showDescription, viewMoreAction, (mask & 2048) != 0 ? null : card, (mask & 4096) != 0 ? null : badgeRes, (mask & 8192) != 0 ? null : trailingRes);
    }
}
