/*
 * Dagger factory that builds a GetLocalStationsUseCaseImpl from a StationRepository and an
 * AccountRepository, fetching each from its provider on every get() call.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory<GetLocalStationsUseCaseImpl> {
    /**
     * Supplies the StationRepository, which is the use case's first constructor argument.
     */
    private final Provider<StationRepository> preferencesProvider;
    /**
     * Supplies the AccountRepository, which is passed second.
     */
    private final Provider<AccountRepository> analyticsProvider;

    public SearchRepositoryFactory(Provider<StationRepository> preferencesProvider, Provider<AccountRepository> analyticsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static SearchRepositoryFactory create(Provider<StationRepository> preferencesProvider, Provider<AccountRepository> analyticsProvider) {
        return new SearchRepositoryFactory(preferencesProvider, analyticsProvider);
    }

    public static GetLocalStationsUseCaseImpl newInstance(StationRepository preferences, AccountRepository analytics) {
        return new GetLocalStationsUseCaseImpl(preferences, analytics);
    }

    @Override
    public GetLocalStationsUseCaseImpl get() {
        // Providers are queried in argument order, and each call builds a new use case.
        return newInstance(preferencesProvider.get(), analyticsProvider.get());
    }
}
