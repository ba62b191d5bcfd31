/* Stand-in for the older proximity SDK's internal place manager (not in the checkout): keeps the place event
 * listeners. In this checkout visits are kept by com.ralrelix.android.PlaceManager (the SDK version the app starts),
 * so no place event reaches these listeners. */
package com.ralrelix.internal.location.services;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaceManager {
    private final List<PlaceEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addPlaceEventListener(PlaceEventListener listener) {
        listeners.add(listener);
    }
}
