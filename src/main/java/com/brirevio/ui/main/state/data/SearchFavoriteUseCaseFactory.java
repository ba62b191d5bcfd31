/*
 * Builds a SearchFavoriteUseCaseImpl from a SearchDataSource provider. create or the constructor
 * stores the provider, and every get call fetches a SearchDataSource from it and constructs a new
 * use case through newInstance, which callers may also use directly.
 */
package com.brirevio.ui.main.state.data;

import com.brirevio.repository.SearchDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchFavoriteUseCaseFactory implements Factory<SearchFavoriteUseCaseImpl> {
    private final Provider<SearchDataSource> dataSourceProvider;

    public SearchFavoriteUseCaseFactory(Provider<SearchDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static SearchFavoriteUseCaseFactory create(Provider<SearchDataSource> dataSourceProvider) {
        return new SearchFavoriteUseCaseFactory(dataSourceProvider);
    }

    public static SearchFavoriteUseCaseImpl newInstance(SearchDataSource searchDataSource) {
        return new SearchFavoriteUseCaseImpl(searchDataSource);
    }

    @Override
    public SearchFavoriteUseCaseImpl get() {
        return newInstance(this.dataSourceProvider.get());
    }
}
