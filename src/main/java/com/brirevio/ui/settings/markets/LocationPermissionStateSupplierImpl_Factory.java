/*
 * Builds LocationPermissionStateSupplierImpl objects from a provider of LocationTracker. create
 * only wraps the provider, and newInstance builds directly from a tracker that is already in hand.
 * get asks the provider for a tracker every time, so each get call returns a new supplier.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.manager.LocationTracker;

import f.b.d_2;
import i.a.a;

public final class LocationPermissionStateSupplierImpl_Factory implements d_2<LocationPermissionStateSupplierImpl> {
    private final a<LocationTracker> provider;

    public LocationPermissionStateSupplierImpl_Factory(a<LocationTracker> provider) {
        this.provider = provider;
    }

    public static LocationPermissionStateSupplierImpl_Factory create(a<LocationTracker> provider) {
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
