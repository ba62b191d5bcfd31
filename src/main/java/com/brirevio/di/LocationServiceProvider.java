/*
 * Supplies a LocationMarketSource by resolving a LocationService and handing it to
 * RepositoryModule.provideLocationRepository, with the result passed through Preconditions.e. The
 * module is held directly while the service stays behind a Provider, so only the service is looked
 * up on each get().
 */
package com.brirevio.di;

import com.brirevio.api.location.LocationService;
import com.brirevio.repository.LocationMarketSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationServiceProvider implements Factory<LocationMarketSource> {
    private final Provider<LocationService> locationServiceProvider;
    private final RepositoryModule module;

    public static LocationServiceProvider create(RepositoryModule module, Provider<LocationService> locationServiceProvider) {
        return new LocationServiceProvider(module, locationServiceProvider);
    }

    public static LocationMarketSource provideLocationRepository(RepositoryModule instance, LocationService locationService) {
        return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository(locationService));
    }

    @Override
    public LocationMarketSource get() {
        // No caching here: every call resolves the service and calls the module again.
        return provideLocationRepository(this.module, this.locationServiceProvider.get());
    }

    public LocationServiceProvider(RepositoryModule module, Provider<LocationService> locationServiceProvider) {
        this.module = module;
        this.locationServiceProvider = locationServiceProvider;
    }
}
