/*
 * Holds traceparent generation settings: an enabled flag, a force flag, a set of target URLs and a
 * preference between app and merged configuration. The no-argument constructor sets the defaults:
 * enabled, not forced, no URLs and MERGE. The JSON constructor starts from those defaults and
 * overrides them. Builder methods return this for chaining, and force(true) also switches the
 * preference to APP. Empty, null and "null" URL entries are dropped on each input path, and copy
 * gives the new instance its own set of URLs.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.constants.TrackerConstants;
import com.conviva.apptracker.internal.traceparent.TraceparentGenerationConfigurationInterface;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TraceparentGenerationConfiguration implements TraceparentGenerationConfigurationInterface, Configuration {

    private static final String TAG = "TraceparentGenerationConfiguration";

    /**
     * Specifies whether traceparent is enabled or not
     */
    public boolean enabled;

    /**
     * Specifies whether the app's configuration is forced over the remote one
     */
    public boolean forceApply;

    /**
     * Specifies the target URLs for which traceparent is applied
     */
    public Set<String> targetUrl;

    /**
     * Specifies whether the configuration is merged with the remote configuration
     * or taken from the app.
     */
    public TrackerConstants.ConfigPreference preference;

    public TraceparentGenerationConfiguration() {
        this.enabled = true;
        this.forceApply = false;
        this.targetUrl = new HashSet<>();
        this.preference = TrackerConstants.ConfigPreference.MERGE;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean getForceApply() {
        return this.forceApply;
    }

    @Override
    public Set<String> getTargetUrl() {
        return this.targetUrl;
    }

    @Override
    public TrackerConstants.ConfigPreference getPreference() {
        return this.preference;
    }

    public TraceparentGenerationConfiguration enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Removes the unwanted entries from the caller's set itself, then keeps that set, replacing
     * any URLs added before.
     */
    public TraceparentGenerationConfiguration targetUrl(Set<String> targetUrl) {
        List<String> removeList = Arrays.asList("", null, "null");
        removeList.forEach(targetUrl::remove);
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * Unlike the Set overload, this removes entries from the caller's list and adds the rest to
     * the current set, so repeated calls accumulate URLs.
     */
    public TraceparentGenerationConfiguration targetUrl(List<String> targetUrl) {
        targetUrl.removeAll(Arrays.asList("", null, "null"));
        this.targetUrl.addAll(targetUrl);
        return this;
    }

    /**
     * force(false) clears the flag but leaves the preference as it was.
     */
    public TraceparentGenerationConfiguration force(boolean forceApply) {
        this.forceApply = forceApply;
        if (this.forceApply) {
            this.preference = TrackerConstants.ConfigPreference.APP;
        }
        return this;
    }

    public TraceparentGenerationConfiguration(JSONObject jsonObject) {
        this();
        try {
            this.enabled = jsonObject.optBoolean("enabled", true);

            // The "pref" number is used as an index into the enum's declaration order. An
            // out-of-range number throws and is caught below: preference stays MERGE and no URLs
            // are read, while enabled keeps its parsed value.
            this.preference = TrackerConstants.ConfigPreference.values()[jsonObject.optInt("pref", TrackerConstants.ConfigPreference.MERGE.getValue())];

            if (jsonObject.has("targetUrl")) {
                JSONArray target = jsonObject.getJSONArray("targetUrl");
                for (int i = 0; i < target.length(); i++) {
                    String url = target.getString(i);
                    // Skips null, empty and "null" entries, the same values the targetUrl builders
                    // remove.
                    if (isValidString(url)) {
                        this.targetUrl.add(url);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Unable to get remote configuration");
        }
    }

    private static boolean isValidString(String str) {
        return str != null && !str.isEmpty() && !str.equals("null");
    }

    @Override
    public TraceparentGenerationConfiguration copy() {
        TraceparentGenerationConfiguration copy = new TraceparentGenerationConfiguration();
        copy.enabled = this.enabled;
        copy.forceApply = this.forceApply;
        // A new HashSet, so adding or removing URLs in one instance's set does not change the
        // other's.
        copy.targetUrl = new HashSet<>(this.targetUrl);
        copy.preference = this.preference;
        return copy;
    }
}
