/* Stand-in for the app tracker's background event (not in the checkout; its 1.2.6 is not served): the app went to the background, with the index of that
 * period. */
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class Background extends AbstractSelfDescribing {
    public int backgroundIndex;

    public Background backgroundIndex(int index) {
        this.backgroundIndex = index;
        return this;
    }

    @Override
    public String getSchema() {
        return "application_background";
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("backgroundIndex", backgroundIndex);
        return payload;
    }
}
