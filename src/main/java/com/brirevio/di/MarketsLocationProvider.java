/*
 * Supplies a LocationService from ServiceModule.companion.provideLocationService, which needs no
 * inputs, so one shared Factory instance serves every caller.
 */
package com.brirevio.di;

import com.brirevio.api.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketsLocationProvider implements Factory<LocationService> {

    /**
     * The JVM initializes Holder on first use, so INSTANCE is created on the first create() call
     * and reused afterwards.
     */
    private static final class Holder {
        private static final MarketsLocationProvider INSTANCE = new MarketsLocationProvider();
    }

    public static MarketsLocationProvider create() {
        return Holder.INSTANCE;
    }

    public static LocationService provideLocationService() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideLocationService());
    }

    @Override
    public LocationService get() {
        return provideLocationService();
    }
}
