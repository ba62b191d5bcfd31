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
import com.brirevio.ui.main.state.data.SearchFavoriteUseCase;
import com.brirevio.ui.main.state.data.LoadFavoritesUseCase;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddFavoritesViewModelFactory implements Factory<AddFavoritesViewModel> {
    /**
     * The fields are declared in a different order than the constructor takes them; only the
     * constructor order matters for wiring.
     */
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<RecentEventFormatter> appStringUtilsProvider;
    private final Provider<LoadFavoritesUseCase> dataSourceProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<RoomRadioDatabase> databaseProvider;
    private final Provider<SearchFavoriteUseCase> repositoryProvider;
    private final Provider<StationRepository> stationRepositoryProvider;

    public AddFavoritesViewModelFactory(Provider<SearchFavoriteUseCase> repositoryProvider, Provider<LoadFavoritesUseCase> dataSourceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<StationRepository> stationRepositoryProvider, Provider<RoomRadioDatabase> databaseProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<RecentEventFormatter> appStringUtilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.stationRepositoryProvider = stationRepositoryProvider;
        this.databaseProvider = databaseProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.appStringUtilsProvider = appStringUtilsProvider;
    }

    public static AddFavoritesViewModelFactory create(Provider<SearchFavoriteUseCase> repositoryProvider, Provider<LoadFavoritesUseCase> dataSourceProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<StationRepository> stationRepositoryProvider, Provider<RoomRadioDatabase> databaseProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<RecentEventFormatter> appStringUtilsProvider) {
        return new AddFavoritesViewModelFactory(repositoryProvider, dataSourceProvider, accountRepositoryProvider, stationRepositoryProvider, databaseProvider, analyticsManagerProvider, appStringUtilsProvider);
    }

    /**
     * The arguments go to the AddFavoritesViewModel constructor in this same order, so any
     * reordering here must match that constructor. The SearchFavoriteUseCase arrives as searchRepository
     * and the LoadFavoritesUseCase as searchFavorites.
     */
    public static AddFavoritesViewModel newInstance(SearchFavoriteUseCase searchRepository, LoadFavoritesUseCase searchFavorites, AccountRepository accountRepository, StationRepository stationRepository, RoomRadioDatabase database, AnalyticsManager analyticsManager, RecentEventFormatter appStringUtils) {
        return new AddFavoritesViewModel(searchRepository, searchFavorites, accountRepository, stationRepository, database, analyticsManager, appStringUtils);
    }

    @Override
    public AddFavoritesViewModel get() {
        // Each provider is asked once per call, in constructor order. A provider that throws stops
        // construction before the view model exists.
        return newInstance(this.repositoryProvider.get(), this.dataSourceProvider.get(), this.accountRepositoryProvider.get(), this.stationRepositoryProvider.get(), this.databaseProvider.get(), this.analyticsManagerProvider.get(), this.appStringUtilsProvider.get());
    }
}
