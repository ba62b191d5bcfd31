/*
 * A HashMap of podcast-list messages, filled at construction with two entries: the no-network text
 * and the text stored under the literal key "no_podcasts". The overrides answer calls made with
 * non-String arguments themselves and never pass them to HashMap.
 */
package com.brirevio.di;

import com.brirevio.R;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.AppConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PodcastCategoryMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; both stored messages are already resolved
     * text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Both strings are fetched once, here. If getNoNetworkMessageKey() ever returned
     * "no_podcasts", the second put would replace the first and leave a single entry.
     */
    PodcastCategoryMessageMap(RecentEventFormatter recentEventFormatter) {
        super();
        this.appStringUtils = recentEventFormatter;
        this.put(AppConstants.getNoNetworkMessageKey(), recentEventFormatter.getStringById(R.string.no_network_message));
        this.put("no_podcasts", recentEventFormatter.getStringById(R.string.no_podcast_categories));
    }

    // keys and values that are not Strings are treated as absent
    public boolean containsKey(Object k) {
        return k instanceof String && super.containsKey(k);
    }

    public boolean containsValue(Object v) {
        return v instanceof String && super.containsValue(v);
    }

    public Set<Map.Entry<String, String>> entrySet() {
        return super.entrySet();
    }

    /**
     * get(42) returns null without a lookup, the same answer as for a String key with no entry.
     */
    public String get(Object object) {
        return object instanceof String ? super.get(object) : null;
    }

    public String getOrDefault(Object object, String string) {
        return object instanceof String ? super.getOrDefault(object, string) : string;
    }

    public Set<String> keySet() {
        return super.keySet();
    }

    public String remove(Object object) {
        return object instanceof String ? super.remove(object) : null;
    }

    /**
     * Succeeds only when both arguments are Strings and the key currently maps to that value;
     * otherwise it returns false and the map is unchanged.
     */
    public boolean remove(Object object, Object value) {
        return object instanceof String && value instanceof String && super.remove(object, value);
    }

    public int size() {
        return super.size();
    }

    public Collection<String> values() {
        return super.values();
    }
}
