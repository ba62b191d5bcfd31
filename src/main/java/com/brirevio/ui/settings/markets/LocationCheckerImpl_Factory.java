/*
 * Builds LocationCheckerImpl objects from a provider of LocationTracker. create only wraps the
 * provider, and newInstance builds directly from a tracker that is already in hand. get asks the
 * provider for a tracker on each call, so every get returns a new checker.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.manager.LocationTracker;

import f.b.d_2;
import i.a.a;

public final class LocationCheckerImpl_Factory implements d_2<LocationCheckerImpl> {
    private final a<LocationTracker> provider;

    public LocationCheckerImpl_Factory(a<LocationTracker> provider) {
        this.provider = provider;
    }

    public static LocationCheckerImpl_Factory create(a<LocationTracker> provider) {
        return new LocationCheckerImpl_Factory(provider);
    }

    public static LocationCheckerImpl newInstance(LocationTracker locationTracker) {
        return new LocationCheckerImpl(locationTracker);
    }

    @Override
    public LocationCheckerImpl get() {
        return newInstance(provider.get());
    }
}
