/* Stand-in for the app tracker's event base (not in the checkout; its 1.2.6 is not served): the event's contexts and true timestamp, and no extra
 * processing unless a subclass adds it. */
package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.tracker.Tracker;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractEvent implements Event {
    protected final List<SelfDescribingJson> contexts = new ArrayList<>();
    protected Long trueTimestamp;

    @Override
    public List<SelfDescribingJson> getContexts() {
        return contexts;
    }

    @Override
    public Long getTrueTimestamp() {
        return trueTimestamp;
    }

    @Override
    public void beginProcessing(Tracker tracker) {
    }

    @Override
    public void endProcessing(Tracker tracker) {
    }
}
