/*
 * A HashMap of user-facing messages, filled at construction with one entry: the no-network text,
 * stored under AppConstants.getNoNetworkMessageKey(). The overrides answer calls made with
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

public final class NetworkMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; the stored message is already resolved text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Package-private, so only code in com.brirevio.di, such as PresenterFactory, can create one.
     * The string is fetched once here, and the map then keeps that text unchanged.
     */
    NetworkMessageMap(RecentEventFormatter recentEventFormatter) {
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
     * For example, get(42) returns null without a lookup, just as a String key with no entry does,
     * so a null result alone does not show which case happened.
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
     * otherwise it returns false and leaves the map unchanged.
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
