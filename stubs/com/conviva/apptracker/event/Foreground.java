/* Stand-in for the app tracker's foreground event (not in the checkout; its 1.2.6 is not served): the app went to the foreground, with the index of that
 * period. */
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

public class Foreground extends AbstractSelfDescribing {
    public int foregroundIndex;

    public Foreground foregroundIndex(int index) {
        this.foregroundIndex = index;
        return this;
    }

    @Override
    public String getSchema() {
        return "application_foreground";
    }

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("foregroundIndex", foregroundIndex);
        return payload;
    }
}
