/*
 * Answers LocationChecker by passing the call and its continuation unchanged to a LocationTracker.
 * Whatever the tracker returns is returned as it is, with nothing added or kept here. The check is the
 * tracker's market lookup by location (fetchMarkets), which answers whether it found markets.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.manager.LocationTracker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCheckerImpl implements LocationChecker {

    private final LocationTracker locationManager;

    public LocationCheckerImpl(LocationTracker locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        this.locationManager = locationManager;
    }

    @Override
    public Object isLocationEnabled(Continuation<? super Boolean> continuation) {
        return locationManager.fetchMarkets(continuation);
    }
}
