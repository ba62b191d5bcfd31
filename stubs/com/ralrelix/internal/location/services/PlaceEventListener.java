/* Stand-in for the proximity SDK's place event listener (not in the checkout): told of arrivals, departures, dwells
 * and place updates. */
package com.ralrelix.internal.location.services;

public interface PlaceEventListener {
    void onPlaceArrive(InternalPlaceEvent event);

    void onPlaceDepart(InternalPlaceEvent event);

    void onPlaceDwell(InternalPlaceEvent event);

    void onPlaceUpdate(PlaceUpdate update);
}
