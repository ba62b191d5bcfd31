/*
 * A HashMap of messages for item-list screens, holding one entry: the no-network text stored under
 * AppConstants.getNoNetworkMessageKey(). The overrides answer calls made with non-String arguments
 * themselves and never pass them to HashMap.
 */
package com.brirevio.di;

import com.brirevio.R;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.AppConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ContentMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; the stored message is already resolved text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Package-private, so only code in com.brirevio.di creates it. The string is fetched a single
     * time, here, and then stays as resolved.
     */
    ContentMessageMap(RecentEventFormatter recentEventFormatter) {
        super();
        this.appStringUtils = recentEventFormatter;
        this.put(AppConstants.getNoNetworkMessageKey(), recentEventFormatter.getStringById(R.string.no_network_message));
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
     * For example, get(42) returns null without any lookup, exactly as a String key with no entry
     * would.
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
     * Removes only when both arguments are Strings and the key currently maps to that value;
     * otherwise it returns false with the map unchanged.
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
