/*
 * A HashMap of messages for the station details screen, filled at construction with the no-network
 * text and the empty-webview title. Unlike its sibling classes, it lets null through as a value
 * argument in containsValue and in remove(key, value). Non-String keys are still answered without
 * reaching HashMap.
 */
package com.brirevio.di;

import com.brirevio.R;
import com.brirevio.station.presenter.StationDetailsPresenterImpl;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.AppConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WebViewMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; both stored messages are already resolved
     * text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Both strings are fetched once, here. If getEmptyWebviewTitle() returned the same key as
     * getNoNetworkMessageKey(), the second put would replace the first and leave one entry.
     */
    WebViewMessageMap(RecentEventFormatter recentEventFormatter) {
        super();
        this.appStringUtils = recentEventFormatter;
        this.put(AppConstants.getNoNetworkMessageKey(), recentEventFormatter.getStringById(R.string.no_network_message));
        this.put(StationDetailsPresenterImpl.Constants.INSTANCE.getEMPTY_WEBVIEW_TITLE(), recentEventFormatter.getStringById(R.string.empty_webview_title));
    }

    // non-String keys are treated as absent; values may also be null
    public boolean containsKey(Object k) {
        return k instanceof String && super.containsKey(k);
    }

    /**
     * containsValue(null) reaches HashMap, which answers true only if some entry stores null. Any
     * other non-String value gives false without a lookup.
     */
    public boolean containsValue(Object v) {
        return (v == null || v instanceof String) && super.containsValue(v);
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

    public String remove(Object object) {
        return object instanceof String ? super.remove(object) : null;
    }

    /**
     * A null value is passed on, so remove(key, null) removes the entry only if that key currently
     * maps to null. A non-String key, or a non-String value that is not null, returns false.
     */
    public boolean remove(Object object, Object value) {
        return object instanceof String && (value == null || value instanceof String) && super.remove(object, value);
    }

    public int size() {
        return super.size();
    }

    public Collection<String> values() {
        return super.values();
    }
}
