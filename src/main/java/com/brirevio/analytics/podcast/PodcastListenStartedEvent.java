/*
 * Listen-start event that adds the source page, the output source and the download flag to the
 * podcast fields. It records the last played id and name in the custom map for getValue and
 * getEventKeys.
 */
package com.brirevio.analytics.podcast;

import java.util.HashMap;

public final class PodcastListenStartedEvent extends PodcastEventBase {
    private String eventName = "Podcast Listen Started";

    public PodcastListenStartedEvent(
            String id, String name, String category, String partnerId, String market,
            String stationId, String source, String outputSource, boolean downloaded) {

        super(id, name, category, partnerId, market, stationId);

        HashMap<String, Object> map = getEventMap();
        map.put("Source Page", source);
        map.put("Output Source", outputSource);
        // The flag is stored as the string "true" or "false", not as a Boolean.
        map.put("Downloaded", String.valueOf(downloaded));

        HashMap<String, Object> customMap = getCustomMap();

        customMap.put("Last Podcast Played", id);
        customMap.put("Last Podcast Played Name", name);
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return createPlatformMap();
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
