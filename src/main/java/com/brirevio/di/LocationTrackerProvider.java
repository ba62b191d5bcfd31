/*
 * Supplies a LocationTracker by resolving a Context, AccountRepository, LocationMarketSource,
 * AnalyticsManager and EventBus from five providers and passing them to
 * ServiceModule.companion.provideLocationTracker through Preconditions.e. The constructor and
 * create() only store the providers, so none of them is touched until get(), which resolves all
 * five on every call.
 */
package com.brirevio.di;

import android.content.Context;

import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.LocationMarketSource;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.LocationTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationTrackerProvider implements Factory<LocationTracker> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    /**
     * Provider of the AnalyticsManager, passed fourth to provideLocationTracker.
     */
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Provider of the EventBus, passed last to provideLocationTracker.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LocationMarketSource> locationProvider;

    /**
     * Parameters run context, account, location, analytics, event bus, which is the order the
     * constructor and provideLocationTracker both expect.
     */
    public static LocationTrackerProvider create(Provider<Context> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<LocationMarketSource> locationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<EventBus> eventBusProvider) {
        return new LocationTrackerProvider(contextProvider, accountRepositoryProvider, locationProvider, analyticsManagerProvider, eventBusProvider);
    }

    public static LocationTracker provideLocationTracker(Context context, AccountRepository accountRepository, LocationMarketSource locationMarketSource, AnalyticsManager analyticsManager, EventBus eventBus) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideLocationManager(context, accountRepository, locationMarketSource, analyticsManager, eventBus));
    }

    @Override
    public LocationTracker get() {
        // The order of the get() calls matches provideLocationTracker's parameters, so a new dependency
        // must be slotted into the same position in both places.
        return provideLocationTracker(this.contextProvider.get(), this.accountRepositoryProvider.get(), this.locationProvider.get(), this.analyticsManagerProvider.get(), this.eventBusProvider.get());
    }

    public LocationTrackerProvider(Provider<Context> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<LocationMarketSource> locationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<EventBus> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.locationProvider = locationProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.eventBusProvider = eventBusProvider;
    }
}
