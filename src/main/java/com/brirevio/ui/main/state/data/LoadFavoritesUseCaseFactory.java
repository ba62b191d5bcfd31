/*
 * Builds a LoadFavoritesUseCaseImpl from a StationSource provider. The factory keeps only the
 * provider, and each get call asks it for a StationSource and constructs a new use case.
 * newInstance lets callers build one directly from a StationSource without a provider.
 */
package com.brirevio.ui.main.state.data;

import com.brirevio.repository.StationSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadFavoritesUseCaseFactory implements Factory<LoadFavoritesUseCaseImpl> {
    private final Provider<StationSource> repositoryProvider;

    public LoadFavoritesUseCaseFactory(Provider<StationSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static LoadFavoritesUseCaseFactory create(Provider<StationSource> repositoryProvider) {
        return new LoadFavoritesUseCaseFactory(repositoryProvider);
    }

    public static LoadFavoritesUseCaseImpl newInstance(StationSource stationRepository) {
        return new LoadFavoritesUseCaseImpl(stationRepository);
    }

    @Override
    public LoadFavoritesUseCaseImpl get() {
        return newInstance(this.repositoryProvider.get());
    }
}
