/* Stand-in for the app tracker's deep-link entity (not in the checkout; its 1.2.6 is not served): the link's URL and its referrer as a self-describing
 * JSON. */
package com.conviva.apptracker.entity;

import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public class DeepLink extends SelfDescribingJson {
    private final Map<String, Object> parameters = new HashMap<>();

    public DeepLink(String url) {
        super("deep_link", null);
        parameters.put("url", url);
        setData(parameters);
    }

    public DeepLink referrer(String referrer) {
        parameters.put("referrer", referrer);
        return this;
    }
}
