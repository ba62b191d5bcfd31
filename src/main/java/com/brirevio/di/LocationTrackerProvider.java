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
    public static LocationTrackerProvider create(Provider<Context> contextProvider2, Provider<AccountRepository> accountRepositoryProvider2, Provider<LocationMarketSource> locationProvider2, Provider<AnalyticsManager> analyticsManagerProvider2, Provider<EventBus> eventBusProvider2) {
        return new LocationTrackerProvider(contextProvider2, accountRepositoryProvider2, locationProvider2, analyticsManagerProvider2, eventBusProvider2);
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

    public LocationTrackerProvider(Provider<Context> contextProvider2, Provider<AccountRepository> accountRepositoryProvider2, Provider<LocationMarketSource> locationProvider2, Provider<AnalyticsManager> analyticsManagerProvider2, Provider<EventBus> eventBusProvider2) {
        this.contextProvider = contextProvider2;
        this.accountRepositoryProvider = accountRepositoryProvider2;
        this.locationProvider = locationProvider2;
        this.analyticsManagerProvider = analyticsManagerProvider2;
        this.eventBusProvider = eventBusProvider2;
    }
}
