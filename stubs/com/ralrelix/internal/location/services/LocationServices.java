/* Stand-in for the proximity SDK's location services (not in the checkout): takes the delayed place events that came
 * due while their beacon was still in range. The place processing they would feed is not in the checkout, so they
 * are kept as the latest processed batch. */
package com.ralrelix.internal.location.services;

import com.ralrelix.internal.place.DelayPlaceEvent;

import java.util.ArrayList;
import java.util.List;

public class LocationServices {
    private final List<DelayPlaceEvent> processed = new ArrayList<>();

    public synchronized void processDelayedPlaceEvents(List<DelayPlaceEvent> events) {
        processed.clear();
        processed.addAll(events);
    }
}
