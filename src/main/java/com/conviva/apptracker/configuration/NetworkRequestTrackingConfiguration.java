/*
 * Holds network-request tracking settings, either at their defaults or built from a remote JSON
 * object, and exposes them through the interface getters. The JSON constructor reads "enabled"
 * first. Only when it is true are the block list, collected attributes, block conditions and query
 * length parsed; otherwise those are emptied and the query length is set to 0. The body size limit
 * is read in either case. Any exception during parsing is logged and leaves the fields set before
 * it in place, and copy builds a new instance field by field.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.networkrequesttracking.NetworkRequestTrackingConfigInterface;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestTrackingConfiguration implements NetworkRequestTrackingConfigInterface, Configuration {

    public boolean networkRequestAutotracking;
    protected Set<String> blocklist = new HashSet<>();
    protected String collectAttributes = "";
    protected String collectBlockConditions = "";
    /**
     * Default cap used by the no-argument constructor; the JSON path replaces it with
     * "maxQueryLength" or with 0 when tracking is off.
     */
    protected int maxQueryParamsLength = 10000;
    /**
     * Body size limit in bytes; the default of 10000 matches the JSON default of "rbl" 10.
     */
    private int maxRequestResponseBodySize = 10000;


    public NetworkRequestTrackingConfiguration() {
    }

    public NetworkRequestTrackingConfiguration(JSONObject jsonObject) {
        try {
            this.networkRequestAutotracking = jsonObject.optBoolean("enabled", false);
            if (this.networkRequestAutotracking) {
                parseBlockList(jsonObject);
                parseCollectAttributesJSON(jsonObject);
                parseCollectBlockConditionsJSON(jsonObject);
                // A missing "maxQueryLength" falls back to the same 10000 default.
                this.maxQueryParamsLength = jsonObject.optInt("maxQueryLength", 10000);
            } else {
                this.blocklist.clear();
                this.collectAttributes = "";
                this.collectBlockConditions = "";
                this.maxQueryParamsLength = 0;
            }
            // "rbl" is given in thousands of bytes
            this.maxRequestResponseBodySize = jsonObject.optInt("rbl", 10) * 1000;
            // Zero or negative results fall back to the default: "rbl" 5 gives 5000, "rbl" 0 gives
            // 0 and then 10000, and "rbl" -2 gives -2000 and then 10000.
            if (this.maxRequestResponseBodySize <= 0) {
                this.maxRequestResponseBodySize = 10 * 1000;
            }

        } catch (Exception e) {
            Logger.e("NetworkRequestTrackingConfiguration", "Exception caught in NetworkRequestTrackingConfiguration :: " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean isNetworkRequestAutoTracking() {
        return this.networkRequestAutotracking;
    }

    @Override
    public Set<String> getBlockList() {
        return this.blocklist;
    }

    @Override
    public String getCollectedAttr() {
        return this.collectAttributes;
    }

    @Override
    public String getCollectBlockConditions() {
        return this.collectBlockConditions;
    }

    @Override
    public int getMaxQueryParamsLength() {
        return maxQueryParamsLength;
    }

    @Override
    public int getMaxRequestResponseBodySize() {
        return maxRequestResponseBodySize;
    }

    @Override
    public Configuration copy() {
        NetworkRequestTrackingConfiguration configuration = new NetworkRequestTrackingConfiguration();
        configuration.networkRequestAutotracking = this.networkRequestAutotracking;
        configuration.collectAttributes = this.collectAttributes;
        configuration.collectBlockConditions = this.collectBlockConditions;
        configuration.blocklist = this.blocklist;
        configuration.maxQueryParamsLength = this.maxQueryParamsLength;
        configuration.maxRequestResponseBodySize = this.maxRequestResponseBodySize;
        return configuration;
    }

    /**
     * An absent or non-array "blocklist" leaves the current set untouched; otherwise the set is
     * cleared and refilled, and duplicate entries collapse into one.
     */
    private void parseBlockList(JSONObject jsonObject) throws JSONException {
        JSONArray blocklistArray = jsonObject.optJSONArray("blocklist");
        if (blocklistArray != null) {
            this.blocklist.clear();
            for (int i = 0; i < blocklistArray.length(); ++i) {
                this.blocklist.add(blocklistArray.getString(i));
            }
        }
    }

    /**
     * Stores the "collectattr" array as its JSON text, e.g. ["a","b"]; when the key is absent the
     * value stays "".
     */
    private void parseCollectAttributesJSON(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("collectattr");
        if (jsonArray != null) {
            this.collectAttributes = jsonArray.toString();
        }
    }

    /**
     * Stores the text of the entire configuration object, not a single key, as the block
     * conditions.
     */
    private void parseCollectBlockConditionsJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.collectBlockConditions = jsonObject.toString();
        }
    }
}
