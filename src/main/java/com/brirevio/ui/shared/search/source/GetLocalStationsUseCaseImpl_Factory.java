/*
 * Dagger factory that builds a GetLocalStationsUseCaseImpl from a StationRepository and an
 * AccountRepository, fetching each from its provider on every get() call.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.StationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalStationsUseCaseImpl_Factory implements Factory<GetLocalStationsUseCaseImpl> {
    /**
     * Supplies the StationRepository, which is the use case's first constructor argument.
     */
    private final Provider<StationRepository> stationRepositoryProvider;
    /**
     * Supplies the AccountRepository, which is passed second.
     */
    private final Provider<AccountRepository> accountRepositoryProvider;

    public GetLocalStationsUseCaseImpl_Factory(Provider<StationRepository> stationRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {
        this.stationRepositoryProvider = stationRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static GetLocalStationsUseCaseImpl_Factory create(Provider<StationRepository> stationRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider) {
        return new GetLocalStationsUseCaseImpl_Factory(stationRepositoryProvider, accountRepositoryProvider);
    }

    public static GetLocalStationsUseCaseImpl newInstance(StationRepository stationRepository, AccountRepository accountRepository) {
        return new GetLocalStationsUseCaseImpl(stationRepository, accountRepository);
    }

    @Override
    public GetLocalStationsUseCaseImpl get() {
        // Providers are queried in argument order, and each call builds a new use case.
        return newInstance(stationRepositoryProvider.get(), accountRepositoryProvider.get());
    }
}
