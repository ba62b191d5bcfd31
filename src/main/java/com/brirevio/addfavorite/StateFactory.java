/*
 * Builds AddFavoritesViewModel instances from seven injected providers. create and the constructor
 * only store the providers; get pulls one value from each provider and passes them to newInstance,
 * which calls the view model constructor directly. Every get call makes a new view model, and
 * whether the dependencies themselves are shared depends on the providers.
 */
package com.brirevio.addfavorite;

import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.StationRepository;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.main.state.data.ItemRepository;
import com.brirevio.ui.main.state.data.PlaylistDataSource;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StateFactory implements Factory<AddFavoritesViewModel> {
    /**
     * The fields are declared in a different order than the constructor takes them; only the
     * constructor order matters for wiring.
     */
    private final Provider<AnalyticsManager> cacheProvider;
    private final Provider<RecentEventFormatter> helperProvider;
    private final Provider<PlaylistDataSource> dataSourceProvider;
    private final Provider<AccountRepository> preferencesProvider;
    private final Provider<RoomRadioDatabase> databaseProvider;
    private final Provider<ItemRepository> repositoryProvider;
    private final Provider<StationRepository> settingsProvider;

    public StateFactory(Provider<ItemRepository> repositoryProvider, Provider<PlaylistDataSource> dataSourceProvider, Provider<AccountRepository> preferencesProvider, Provider<StationRepository> settingsProvider, Provider<RoomRadioDatabase> databaseProvider, Provider<AnalyticsManager> cacheProvider, Provider<RecentEventFormatter> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.databaseProvider = databaseProvider;
        this.cacheProvider = cacheProvider;
        this.helperProvider = helperProvider;
    }

    public static StateFactory create(Provider<ItemRepository> repositoryProvider, Provider<PlaylistDataSource> dataSourceProvider, Provider<AccountRepository> preferencesProvider, Provider<StationRepository> settingsProvider, Provider<RoomRadioDatabase> databaseProvider, Provider<AnalyticsManager> cacheProvider, Provider<RecentEventFormatter> helperProvider) {
        return new StateFactory(repositoryProvider, dataSourceProvider, preferencesProvider, settingsProvider, databaseProvider, cacheProvider, helperProvider);
    }

    /**
     * The arguments go to the AddFavoritesViewModel constructor in this same order, so any
     * reordering here must match that constructor. The ItemRepository arrives as searchRepository
     * and the PlaylistDataSource as searchFavorites.
     */
    public static AddFavoritesViewModel newInstance(ItemRepository searchRepository, PlaylistDataSource searchFavorites, AccountRepository preferences, StationRepository settings, RoomRadioDatabase database, AnalyticsManager cache, RecentEventFormatter helper) {
        return new AddFavoritesViewModel(searchRepository, searchFavorites, preferences, settings, database, cache, helper);
    }

    @Override
    public AddFavoritesViewModel get() {
        // Each provider is asked once per call, in constructor order. A provider that throws stops
        // construction before the view model exists.
        return newInstance(this.repositoryProvider.get(), this.dataSourceProvider.get(), this.preferencesProvider.get(), this.settingsProvider.get(), this.databaseProvider.get(), this.cacheProvider.get(), this.helperProvider.get());
    }
}
