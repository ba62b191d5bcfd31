/*
 * Supplies a SearchDataSource built by RepositoryModule.provideSearchRepository from a
 * SearchRetrofitService and the RoomRadioDatabase, with the result passed through Preconditions.e.
 * Both inputs come from providers stored at construction and are resolved only inside get(), the
 * service first and the database second.
 */
package com.brirevio.di;

import com.brirevio.api.search.SearchRetrofitService;
import com.brirevio.repository.SearchDataSource;
import com.brirevio.repository.room.RoomRadioDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchRepositoryProvider implements Factory<SearchDataSource> {
    private final Provider<RoomRadioDatabase> databaseProvider;
    private final RepositoryModule module;
    private final Provider<SearchRetrofitService> searchServiceProvider;

    /**
     * Takes the service provider before the database provider, the same order the constructor and
     * provideSearchRepository use.
     */
    public static SearchRepositoryProvider create(RepositoryModule module, Provider<SearchRetrofitService> searchServiceProvider, Provider<RoomRadioDatabase> databaseProvider) {
        return new SearchRepositoryProvider(module, searchServiceProvider, databaseProvider);
    }

    public static SearchDataSource provideSearchRepository(RepositoryModule instance, SearchRetrofitService searchRetrofitService, RoomRadioDatabase roomRadioDatabase) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(searchRetrofitService, roomRadioDatabase));
    }

    @Override
    public SearchDataSource get() {
        // Each call resolves both providers again and calls the module again; this class holds no
        // cached SearchDataSource.
        return provideSearchRepository(this.module, this.searchServiceProvider.get(), this.databaseProvider.get());
    }

    public SearchRepositoryProvider(RepositoryModule module, Provider<SearchRetrofitService> searchServiceProvider, Provider<RoomRadioDatabase> databaseProvider) {
        this.module = module;
        this.searchServiceProvider = searchServiceProvider;
        this.databaseProvider = databaseProvider;
    }
}
