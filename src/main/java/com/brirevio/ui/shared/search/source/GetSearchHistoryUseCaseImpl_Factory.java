/*
 * Dagger factory producing a GetSearchHistoryUseCaseImpl from a SearchDataSource provider.
 * Each get() call fetches the data source and builds a new use case.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.repository.SearchDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSearchHistoryUseCaseImpl_Factory implements Factory<GetSearchHistoryUseCaseImpl> {
    private final Provider<SearchDataSource> queryProvider;

    public GetSearchHistoryUseCaseImpl_Factory(Provider<SearchDataSource> queryProvider) {
        this.queryProvider = queryProvider;
    }

    public static GetSearchHistoryUseCaseImpl_Factory create(Provider<SearchDataSource> queryProvider) {
        return new GetSearchHistoryUseCaseImpl_Factory(queryProvider);
    }

    /**
     * Static path that skips the provider, for callers already holding a SearchDataSource.
     */
    public static GetSearchHistoryUseCaseImpl newInstance(SearchDataSource search) {
        return new GetSearchHistoryUseCaseImpl(search);
    }

    @Override
    public GetSearchHistoryUseCaseImpl get() {
        return newInstance(queryProvider.get());
    }
}
