/* Stand-in for the proximity SDK's preference change listener (not in the checkout). */
package com.ralrelix.internal.persistance;

public interface PreferenceChangeListener {
    void onPreferenceChanged(String key, Object value);
}
