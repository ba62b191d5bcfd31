/*
 * Holds whether custom events are enabled and a blocklist of event names, read from the JSON keys
 * "enabled" and "blocklist"; without JSON, events are enabled and the two default names are
 * blocked.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.customevent.CustomEventConfigurationInterface;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomEventConfiguration implements Configuration,CustomEventConfigurationInterface {
    public CustomEventConfiguration() {
    }
    public CustomEventConfiguration(JSONObject jsonObject) {
        try {
            this.enabled = jsonObject.optBoolean("enabled", true);

            JSONArray arrBlockList = jsonObject.optJSONArray("blocklist");
            if(arrBlockList != null) {
                // Field initializers run before the constructor body, so the defaults are already
                // present and get cleared before the JSON names go in; a missing array keeps the
                // defaults and an empty array leaves the set empty.
                if(blocklist == null) {
                    blocklist = new HashSet<>();
                } else {
                    blocklist.clear();
                }
                for (int i = 0; i < arrBlockList.length(); i++) {
                    blocklist.add(arrBlockList.getString(i));
                }
            }
        }catch (Exception e){
            Logger.e("CustomEventConfiguration","Exception caught in CustomEventConfiguration :: "+e.getLocalizedMessage());
        }
    }
    public Set<String> blocklist = new HashSet<>(Arrays.asList("conviva_fragment_view", "conviva_compose_view"));

    @Override
    public Set<String> getCustomEventBlockList() {
        return this.blocklist;
    }



    public boolean enabled = true;

    @Override
    public Configuration copy() {
        return this;
    }
}
