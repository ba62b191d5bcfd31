/*
 * Subscription event built from a Podcast model that adds the source page and puts the podcast id,
 * as a string, under the key from AppConstants. Custom data is routed through getCustomKeys and
 * getCustomValue, while getValue and getEventKeys return null. isUnsubscribed reports false.
 */
package com.brirevio.analytics.podcast;

import com.brirevio.api.model.Podcast;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.Set;

public class PodcastSubscribedEvent extends PodcastEventBase {
    private String eventName = "Podcast Subscribed";

    public PodcastSubscribedEvent(Podcast podcast, String stationId, String source) {
        super(podcast, stationId);

        getEventMap().put("Source Page", source);

        // String.valueOf on a null Integer id yields "null" here, while the Podcast ID in the
        // event map holds -1.
        getCustomMap().put(AppConstants.INSTANCE.getPodcastIdKey(), String.valueOf(podcast.getId()));
    }

    @Override
    public Object getValue(String key) {
        return null;
    }

    @Override
    public Boolean isUnsubscribed() {
        return false;
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return createPlatformMap();
    }

    @Override
    public Set<String> getCustomKeys() {
        return getCustomMap().keySet();
    }

    @Override
    public Object getCustomValue(String key) {
        return getCustomMap().get(key);
    }

    @Override
    public Set<String> getEventKeys() {
        return null;
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
