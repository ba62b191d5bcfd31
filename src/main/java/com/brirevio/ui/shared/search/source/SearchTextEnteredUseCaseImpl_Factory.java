/*
 * Dagger factory producing a SearchTextEnteredUseCaseImpl from a SearchDataSource provider. Each
 * get() call fetches the data source and creates a new use case.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.repository.SearchDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTextEnteredUseCaseImpl_Factory implements Factory<SearchTextEnteredUseCaseImpl> {
    private final Provider<SearchDataSource> queryProvider;

    public SearchTextEnteredUseCaseImpl_Factory(Provider<SearchDataSource> queryProvider) {
        this.queryProvider = queryProvider;
    }

    public static SearchTextEnteredUseCaseImpl_Factory create(Provider<SearchDataSource> queryProvider) {
        return new SearchTextEnteredUseCaseImpl_Factory(queryProvider);
    }

    /**
     * Static path that skips the provider when a SearchDataSource is already at hand.
     */
    public static SearchTextEnteredUseCaseImpl newInstance(SearchDataSource search) {
        return new SearchTextEnteredUseCaseImpl(search);
    }

    @Override
    public SearchTextEnteredUseCaseImpl get() {
        return newInstance(queryProvider.get());
    }
}
