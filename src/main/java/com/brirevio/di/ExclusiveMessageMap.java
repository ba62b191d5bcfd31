/*
 * A HashMap of messages for the exclusive-station screens, holding one entry: the no-network text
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

public final class ExclusiveMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; the stored message is already resolved text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Package-private, so it is built only inside com.brirevio.di. The string is resolved once
     * here, and the map keeps that text from then on.
     */
    ExclusiveMessageMap(RecentEventFormatter recentEventFormatter) {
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

    /**
     * For example, getOrDefault(42, "x") returns "x" without a lookup; a present String key
     * returns its stored text instead.
     */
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
     * otherwise it returns false and the map stays as it is.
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
