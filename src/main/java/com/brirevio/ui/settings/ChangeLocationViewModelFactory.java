/*
 * Builds ChangeLocationViewModel instances from six providers, one for each constructor argument.
 * The constructor and create only store the providers and call none of them. get pulls a value
 * from every provider on each call and passes them to newInstance, so each call yields a new view
 * model. Whether the arguments are new each time depends on the providers. Fields and parameters
 * are named as the view model's constructor names them.
 */
package com.brirevio.ui.settings;

import com.brirevio.ui.settings.markets.LocationChecker;
import com.brirevio.ui.settings.markets.LocationPermissionStateSupplier;
import com.brirevio.ui.settings.markets.MarketListProvider;
import com.brirevio.ui.settings.markets.NetworkStateSupplier;
import com.brirevio.ui.settings.markets.SettingsDataSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChangeLocationViewModelFactory implements dagger.internal.Factory<ChangeLocationViewModel> {
    private final javax.inject.Provider<LocationChecker> fetchLocationMarketsUseCase;
    private final javax.inject.Provider<MarketListProvider> fetchAllMarketsUseCase;
    private final javax.inject.Provider<LocationPermissionStateSupplier> getLocationPermissionStateUseCase;
    private final javax.inject.Provider<SettingsDataSource> defaultMarketsUseCase;
    private final javax.inject.Provider<NetworkStateSupplier> isConnectedUseCase;
    private final javax.inject.Provider<CoroutineDispatcher> dispatcher;

    /**
     * Providers are stored in parameter order, and get reads them back in that same order.
     */
    public ChangeLocationViewModelFactory(javax.inject.Provider<LocationChecker> provider, javax.inject.Provider<MarketListProvider> provider2, javax.inject.Provider<LocationPermissionStateSupplier> provider3, javax.inject.Provider<SettingsDataSource> provider4, javax.inject.Provider<NetworkStateSupplier> provider5, javax.inject.Provider<CoroutineDispatcher> provider6) {
        this.fetchLocationMarketsUseCase = provider;
        this.fetchAllMarketsUseCase = provider2;
        this.getLocationPermissionStateUseCase = provider3;
        this.defaultMarketsUseCase = provider4;
        this.isConnectedUseCase = provider5;
        this.dispatcher = provider6;
    }

    public static ChangeLocationViewModelFactory create(javax.inject.Provider<LocationChecker> fetchLocationMarketsUseCase, javax.inject.Provider<MarketListProvider> fetchAllMarketsUseCase, javax.inject.Provider<LocationPermissionStateSupplier> getLocationPermissionStateUseCase, javax.inject.Provider<SettingsDataSource> defaultMarketsUseCase, javax.inject.Provider<NetworkStateSupplier> isConnectedUseCase, javax.inject.Provider<CoroutineDispatcher> dispatcher) {
        return new ChangeLocationViewModelFactory(fetchLocationMarketsUseCase, fetchAllMarketsUseCase, getLocationPermissionStateUseCase, defaultMarketsUseCase, isConnectedUseCase, dispatcher);
    }

    /**
     * Arguments go straight to the ChangeLocationViewModel constructor in this order: checker,
     * market list, permission state, settings data, network state, then dispatcher. Every type
     * differs, so a swapped pair fails to compile.
     */
    public static ChangeLocationViewModel newInstance(LocationChecker fetchLocationMarketsUseCase, MarketListProvider fetchAllMarketsUseCase, LocationPermissionStateSupplier getLocationPermissionStateUseCase, SettingsDataSource defaultMarketsUseCase, NetworkStateSupplier isConnectedUseCase, CoroutineDispatcher dispatcher) {
        return new ChangeLocationViewModel(fetchLocationMarketsUseCase, fetchAllMarketsUseCase, getLocationPermissionStateUseCase, defaultMarketsUseCase, isConnectedUseCase, dispatcher);
    }

    @Override
    public ChangeLocationViewModel get() {
        // Java evaluates the arguments left to right, so the providers' get methods run in field
        // order.
        return newInstance(this.fetchLocationMarketsUseCase.get(), this.fetchAllMarketsUseCase.get(), this.getLocationPermissionStateUseCase.get(), this.defaultMarketsUseCase.get(), this.isConnectedUseCase.get(), this.dispatcher.get());
    }
}
