/*
 * Builds LocationCheckerImpl objects from a provider of LocationTracker. create only wraps the
 * provider, and newInstance builds directly from a tracker that is already in hand. get asks the
 * provider for a tracker on each call, so every get returns a new checker.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.manager.LocationTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationCheckerImpl_Factory implements Factory<LocationCheckerImpl> {
    private final Provider<LocationTracker> provider;

    public LocationCheckerImpl_Factory(Provider<LocationTracker> provider) {
        this.provider = provider;
    }

    public static LocationCheckerImpl_Factory create(Provider<LocationTracker> provider) {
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
