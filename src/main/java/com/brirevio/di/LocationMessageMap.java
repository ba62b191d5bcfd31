/*
 * A HashMap of messages for the location details screen, holding the no-network text and the
 * location toolbar title under keys taken from AppConstants and
 * StationLocationDetailsPresenter.ToolbarTitleFormat. The overrides answer calls made with
 * non-String arguments themselves and never pass them to HashMap.
 */
package com.brirevio.di;

import com.brirevio.R;
import com.brirevio.stationdetail.StationLocationDetailsPresenter;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.AppConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LocationMessageMap
        extends HashMap<String, String> {
    /**
     * Keeps the formatter given to the constructor; both stored messages are already resolved
     * text.
     */
    final RecentEventFormatter appStringUtils;

    /**
     * Both strings are resolved once, here. If the toolbar-title key were equal to the no-network
     * key, the second put would overwrite the first and leave a single entry.
     */
    LocationMessageMap(RecentEventFormatter recentEventFormatter) {
        super();
        this.appStringUtils = recentEventFormatter;
        this.put(AppConstants.getNoNetworkMessageKey(), recentEventFormatter.getStringById(R.string.no_network_message));
        this.put(StationLocationDetailsPresenter.ToolbarTitleFormat.INSTANCE.getToolbarTitleFormatKey(), recentEventFormatter.getStringById(R.string.location_details_toolbar_title));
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
     * getOrDefault(42, "x") returns "x" without a lookup; a String key that is present returns its
     * stored text even when a default is given.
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
     * otherwise it returns false and nothing changes.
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
