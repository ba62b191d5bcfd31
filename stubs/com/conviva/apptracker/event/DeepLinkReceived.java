/* Stand-in for the app tracker's deep-link event (not in the checkout; its 1.2.6 is not served): the link's URL and referrer. */
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkReceived extends AbstractSelfDescribing {
    public final String url;
    public String referrer;

    public DeepLinkReceived(String url) {
        this.url = url;
    }

    @Override
    public String getSchema() {
        return "deep_link_received";
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("url", url);
        if (referrer != null) payload.put("referrer", referrer);
        return payload;
    }
}
