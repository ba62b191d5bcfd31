/*
 * Builds LocationPermissionStateSupplierImpl objects from a provider of LocationTracker. create
 * only wraps the provider, and newInstance builds directly from a tracker that is already in hand.
 * get asks the provider for a tracker every time, so each get call returns a new supplier.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.manager.LocationTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPermissionStateSupplierImpl_Factory implements Factory<LocationPermissionStateSupplierImpl> {
    private final Provider<LocationTracker> provider;

    public LocationPermissionStateSupplierImpl_Factory(Provider<LocationTracker> provider) {
        this.provider = provider;
    }

    public static LocationPermissionStateSupplierImpl_Factory create(Provider<LocationTracker> provider) {
        return new LocationPermissionStateSupplierImpl_Factory(provider);
    }

    public static LocationPermissionStateSupplierImpl newInstance(LocationTracker locationTracker) {
        return new LocationPermissionStateSupplierImpl(locationTracker);
    }

    @Override
    public LocationPermissionStateSupplierImpl get() {
        return newInstance(provider.get());
    }
}
