/*
 * Dagger factory that creates a ClearRecentSearchesUseCaseImpl, asking its RoomRadioDatabase
 * provider for the database on every get() call.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.repository.room.RoomRadioDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearRecentSearchesUseCaseImpl_Factory implements Factory<ClearRecentSearchesUseCaseImpl> {
    private final Provider<RoomRadioDatabase> databaseProvider;

    public ClearRecentSearchesUseCaseImpl_Factory(Provider<RoomRadioDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static ClearRecentSearchesUseCaseImpl_Factory create(Provider<RoomRadioDatabase> databaseProvider) {
        return new ClearRecentSearchesUseCaseImpl_Factory(databaseProvider);
    }

    /**
     * Builds the use case from a database already at hand, bypassing the provider.
     */
    public static ClearRecentSearchesUseCaseImpl newInstance(RoomRadioDatabase database) {
        return new ClearRecentSearchesUseCaseImpl(database);
    }

    @Override
    public ClearRecentSearchesUseCaseImpl get() {
        // Each call creates a new use-case instance.
        return newInstance(databaseProvider.get());
    }
}
