/*
 * Turns a map of integer keys to RSS feed URLs into a map of the same keys to parsed feed items.
 * It loads each URL through RssFeedParser, one after another.
 */
package com.brirevio.repository;

import com.brirevio.model.FeedData;
import com.brirevio.util.RssFeedParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class RssFeedLoader {
    private final RssFeedParser feedParser;

    public RssFeedLoader(RssFeedParser feedParser) {
        this.feedParser = feedParser;
    }

    /**
     * Keys whose feed parses to an empty list are left out. So input {1: a, 2: b}, where only a
     * yields items, gives {1: items of a}. An empty input returns an empty map without calling the
     * parser, and each loadFeed result must be non-null.
     */
    public final HashMap<Integer, List<FeedData>> parseFeeds(HashMap<Integer, String> rssFeedUrls) {
        HashMap<Integer, List<FeedData>> feedMap = new HashMap<>();
        if (!rssFeedUrls.isEmpty()) {
            Map<Unit, String> results = new LinkedHashMap<>(MapsKt.mapCapacity(rssFeedUrls.size()));
            for (Map.Entry<Integer, String> entry : rssFeedUrls.entrySet()) {
                List<FeedData> feeds = feedParser.loadFeed(entry.getValue());
                Unit added = null;
                if (!feeds.isEmpty()) {
                    feedMap.put(entry.getKey(), feeds);
                    added = Unit.INSTANCE;
                }
                results.put(added, entry.getValue());
            }
        }
        return feedMap;
    }
}
