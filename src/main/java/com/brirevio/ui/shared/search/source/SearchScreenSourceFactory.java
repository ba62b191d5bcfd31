/*
 * Dagger factory producing a GetSearchSuggestionsUseCaseImpl from a SearchDataSource provider.
 * Each get() call fetches the data source and builds a new use case.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.repository.SearchDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchScreenSourceFactory implements Factory<GetSearchSuggestionsUseCaseImpl> {
    private final Provider<SearchDataSource> queryProvider;

    public SearchScreenSourceFactory(Provider<SearchDataSource> queryProvider) {
        this.queryProvider = queryProvider;
    }

    public static SearchScreenSourceFactory create(Provider<SearchDataSource> queryProvider) {
        return new SearchScreenSourceFactory(queryProvider);
    }

    /**
     * Static path that skips the provider, for callers already holding a SearchDataSource.
     */
    public static GetSearchSuggestionsUseCaseImpl newInstance(SearchDataSource search) {
        return new GetSearchSuggestionsUseCaseImpl(search);
    }

    @Override
    public GetSearchSuggestionsUseCaseImpl get() {
        return newInstance(queryProvider.get());
    }
}
