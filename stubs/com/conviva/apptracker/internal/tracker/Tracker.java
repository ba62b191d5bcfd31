/* Stand-in for the app tracker's tracker (not in the checkout; its 1.2.6 is not served): keeps the global contexts by tag and takes events. The
 * collector the events go to cannot be had here, so a tracked event runs its own processing and is logged. */
package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.event.Event;
import com.conviva.apptracker.globalcontexts.GlobalContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Tracker {
    private static final String TAG = Tracker.class.getSimpleName();
    private final Map<String, GlobalContext> globalContexts = new ConcurrentHashMap<>();

    public void track(Event event) {
        event.beginProcessing(this);
        Logger.d(TAG, "Event: %s", event.getDataPayload());
        event.endProcessing(this);
    }

    public void trackVideoSensorEvent(String eventName, HashMap<String, Object> data) {
        Logger.d(TAG, "Video sensor event %s: %s", eventName, data);
    }

    public boolean addGlobalContext(GlobalContext context, String tag) {
        return globalContexts.putIfAbsent(tag, context) == null;
    }

    public GlobalContext removeGlobalContext(String tag) {
        return globalContexts.remove(tag);
    }

    public Set<String> getGlobalContextTags() {
        return globalContexts.keySet();
    }
}
