/*
 * Builds ChangeLocationViewModel instances from six providers, one for each constructor argument.
 * The constructor and create only store the providers and call none of them. get pulls a value
 * from every provider on each call and passes them to newInstance, so each call yields a new view
 * model. Whether the arguments are new each time depends on the providers. Field names differ from
 * their types, for example loadSettingsUseCase holds a LocationChecker provider, so go by type and
 * position.
 */
package com.brirevio.ui.settings;

import com.brirevio.ui.settings.markets.LocationChecker;
import com.brirevio.ui.settings.markets.LocationPermissionStateSupplier;
import com.brirevio.ui.settings.markets.MarketListProvider;
import com.brirevio.ui.settings.markets.NetworkStateSupplier;
import com.brirevio.ui.settings.markets.SettingsDataSource;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsPresenterFactory implements dagger.internal.Factory<ChangeLocationViewModel> {
    private final javax.inject.Provider<LocationChecker> loadSettingsUseCase;
    private final javax.inject.Provider<MarketListProvider> getNotificationsUseCase;
    private final javax.inject.Provider<LocationPermissionStateSupplier> updateFavoritesUseCase;
    private final javax.inject.Provider<SettingsDataSource> getStationsUseCase;
    private final javax.inject.Provider<NetworkStateSupplier> getPreferencesUseCase;
    private final javax.inject.Provider<CoroutineDispatcher> dispatcher;

    /**
     * Providers are stored in parameter order, and get reads them back in that same order.
     */
    public SettingsPresenterFactory(javax.inject.Provider<LocationChecker> provider, javax.inject.Provider<MarketListProvider> provider2, javax.inject.Provider<LocationPermissionStateSupplier> provider3, javax.inject.Provider<SettingsDataSource> provider4, javax.inject.Provider<NetworkStateSupplier> provider5, javax.inject.Provider<CoroutineDispatcher> provider6) {
        this.loadSettingsUseCase = provider;
        this.getNotificationsUseCase = provider2;
        this.updateFavoritesUseCase = provider3;
        this.getStationsUseCase = provider4;
        this.getPreferencesUseCase = provider5;
        this.dispatcher = provider6;
    }

    public static SettingsPresenterFactory create(javax.inject.Provider<LocationChecker> loadSettingsUseCase, javax.inject.Provider<MarketListProvider> getNotificationsUseCase, javax.inject.Provider<LocationPermissionStateSupplier> updateFavoritesUseCase, javax.inject.Provider<SettingsDataSource> getStationsUseCase, javax.inject.Provider<NetworkStateSupplier> getPreferencesUseCase, javax.inject.Provider<CoroutineDispatcher> dispatcher) {
        return new SettingsPresenterFactory(loadSettingsUseCase, getNotificationsUseCase, updateFavoritesUseCase, getStationsUseCase, getPreferencesUseCase, dispatcher);
    }

    /**
     * Arguments go straight to the ChangeLocationViewModel constructor in this order: checker,
     * market list, permission state, settings data, network state, then dispatcher. Every type
     * differs, so a swapped pair fails to compile.
     */
    public static ChangeLocationViewModel newInstance(LocationChecker loadSettingsUseCase, MarketListProvider getNotificationsUseCase, LocationPermissionStateSupplier updateFavoritesUseCase, SettingsDataSource getStationsUseCase, NetworkStateSupplier getPreferencesUseCase, CoroutineDispatcher dispatcher) {
        return new ChangeLocationViewModel(loadSettingsUseCase, getNotificationsUseCase, updateFavoritesUseCase, getStationsUseCase, getPreferencesUseCase, dispatcher);
    }

    @Override
    public ChangeLocationViewModel get() {
        // Java evaluates the arguments left to right, so the providers' get methods run in field
        // order.
        return newInstance(this.loadSettingsUseCase.get(), this.getNotificationsUseCase.get(), this.updateFavoritesUseCase.get(), this.getStationsUseCase.get(), this.getPreferencesUseCase.get(), this.dispatcher.get());
    }
}
