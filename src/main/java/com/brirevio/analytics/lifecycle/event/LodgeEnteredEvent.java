/*
 * Campaign event with the fixed name "Lodge Entered" that adds source and entry values to the
 * platform map.
 */
package com.brirevio.analytics.lifecycle.event;

import java.util.HashMap;

public final class LodgeEnteredEvent extends CampaignEvent {

    public LodgeEnteredEvent(String source, String entry, String campaign, String stationId, String stationName) {
        super("Lodge Entered", campaign);
        HashMap<String, Object> map = getEventMap();
        map.put("Source", source);
        map.put("Entry", entry);
        // Station keys are added only for non-null values, so a null station leaves no key behind.
        if (null != stationId) {
            map.put("Station ID", stationId);
        }
        if (null != stationName) {
            map.put("Station Name", stationName);
        }
    }
}
