/*
 * Dagger factory producing a GetRecentStationsUseCaseImpl from a SearchDataSource provider. get()
 * fetches the data source and builds a new use case on each call.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.repository.SearchDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentStationsUseCaseImpl_Factory implements Factory<GetRecentStationsUseCaseImpl> {
    private final Provider<SearchDataSource> queryProvider;

    public GetRecentStationsUseCaseImpl_Factory(Provider<SearchDataSource> queryProvider) {
        this.queryProvider = queryProvider;
    }

    public static GetRecentStationsUseCaseImpl_Factory create(Provider<SearchDataSource> queryProvider) {
        return new GetRecentStationsUseCaseImpl_Factory(queryProvider);
    }

    /**
     * Direct construction path for callers that already hold a SearchDataSource.
     */
    public static GetRecentStationsUseCaseImpl newInstance(SearchDataSource querySource) {
        return new GetRecentStationsUseCaseImpl(querySource);
    }

    @Override
    public GetRecentStationsUseCaseImpl get() {
        return newInstance(queryProvider.get());
    }
}
