/*
 * Holds whether view click autotracking is on, plus a block-conditions string. The JSON
 * constructor reads "en", defaulting to true. When tracking is on, the conditions become the text
 * of the whole JSON object; when it is off, they are emptied. Parsing errors are logged, and copy
 * assigns both fields to a new instance.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.viewclicktracking.ViewClickConditionalCollectionConfigurationInterface;

import org.json.JSONObject;

public class ViewClickConditionalCollectionConfiguration implements ViewClickConditionalCollectionConfigurationInterface, Configuration {
    /**
     * The no-argument constructor leaves tracking on with empty conditions.
     */
    public boolean userClickAutoTrackingEnabled = true;
    protected String collectBlockConditions = "";

    public ViewClickConditionalCollectionConfiguration() {
    }

    public ViewClickConditionalCollectionConfiguration(JSONObject jsonObject) {
        try {
            this.userClickAutoTrackingEnabled = jsonObject.optBoolean("en", true);
            if (this.userClickAutoTrackingEnabled) {
                parseCollectBlockConditionsJSON(jsonObject);
            } else {
                this.collectBlockConditions = "";
            }
        } catch (Exception e) {
            Logger.e("ViewClickConditionalCollectionConfiguration", "Exception caught in ViewClickConditionalCollectionConfiguration :: " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean isViewClickAutoTracking() {
        return this.userClickAutoTrackingEnabled;
    }

    @Override
    public String getCollectBlockConditions() {
        return this.collectBlockConditions;
    }

    @Override
    public Configuration copy() {
        ViewClickConditionalCollectionConfiguration configuration = new ViewClickConditionalCollectionConfiguration();
        configuration.userClickAutoTrackingEnabled = this.userClickAutoTrackingEnabled;
        configuration.collectBlockConditions = this.collectBlockConditions;
        return configuration;
    }

    /**
     * Stores the entire object's text, including the "en" key, rather than a single entry; a null
     * object leaves the value unchanged.
     */
    private void parseCollectBlockConditionsJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.collectBlockConditions = jsonObject.toString();
        }
    }
}
