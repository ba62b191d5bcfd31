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

public final class SettingsPresenterFactory implements f.b.Factory<ChangeLocationViewModel> {
    private final i.a.Provider<LocationChecker> loadSettingsUseCase;
    private final i.a.Provider<MarketListProvider> getNotificationsUseCase;
    private final i.a.Provider<LocationPermissionStateSupplier> updateFavoritesUseCase;
    private final i.a.Provider<SettingsDataSource> getStationsUseCase;
    private final i.a.Provider<NetworkStateSupplier> getPreferencesUseCase;
    private final i.a.Provider<CoroutineDispatcher> dispatcher;

    /**
     * Providers are stored in parameter order, and get reads them back in that same order.
     */
    public SettingsPresenterFactory(i.a.Provider<LocationChecker> provider, i.a.Provider<MarketListProvider> provider2, i.a.Provider<LocationPermissionStateSupplier> provider3, i.a.Provider<SettingsDataSource> provider4, i.a.Provider<NetworkStateSupplier> provider5, i.a.Provider<CoroutineDispatcher> provider6) {
        this.loadSettingsUseCase = provider;
        this.getNotificationsUseCase = provider2;
        this.updateFavoritesUseCase = provider3;
        this.getStationsUseCase = provider4;
        this.getPreferencesUseCase = provider5;
        this.dispatcher = provider6;
    }

    public static SettingsPresenterFactory create(i.a.Provider<LocationChecker> loadSettingsUseCase, i.a.Provider<MarketListProvider> getNotificationsUseCase, i.a.Provider<LocationPermissionStateSupplier> updateFavoritesUseCase, i.a.Provider<SettingsDataSource> getStationsUseCase, i.a.Provider<NetworkStateSupplier> getPreferencesUseCase, i.a.Provider<CoroutineDispatcher> dispatcher) {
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
