/*
 * A HashMap of station-list messages, holding one entry: the no-network text stored under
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

public final class StationMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; the stored message is already resolved text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Package-private, so only code in com.brirevio.di creates it. getStringById is called once,
     * here, so the entry keeps the text resolved at construction.
     */
    StationMessageMap(RecentEventFormatter recentEventFormatter) {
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

    public String get(Object object) {
        return object instanceof String ? super.get(object) : null;
    }

    public String getOrDefault(Object object, String string) {
        return object instanceof String ? super.getOrDefault(object, string) : string;
    }

    public Set<String> keySet() {
        return super.keySet();
    }

    /**
     * remove(42) returns null and leaves the map unchanged, the same result as removing a String
     * key that has no entry.
     */
    public String remove(Object object) {
        return object instanceof String ? super.remove(object) : null;
    }

    /**
     * Only a String key paired with its currently stored String value is removed; any other pair
     * returns false and changes nothing.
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
