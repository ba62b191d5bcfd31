/*
 * Dagger factory for SearchRetrofitService. Each get() reads an OkHttpClient from retrofitProvider and
 * passes it to ServiceModule.Companion.provideSearchRetrofitService.
 */
package com.brirevio.di;

import com.brirevio.api.search.SearchRetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchServiceFactory implements Factory<SearchRetrofitService> {
  private final Provider<okhttp3.OkHttpClient> retrofitProvider;

  public SearchServiceFactory(Provider<okhttp3.OkHttpClient> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchRetrofitService get() {
    return provideSearchService(retrofitProvider.get());
  }

  /**
   * Stores the provider only; nothing is read until get().
   */
  public static SearchServiceFactory create(Provider<okhttp3.OkHttpClient> retrofitProvider) {
    return new SearchServiceFactory(retrofitProvider);
  }

  public static SearchRetrofitService provideSearchService(okhttp3.OkHttpClient retrofit) {
    // Throws if the module returns a null service.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideSearchService(retrofit));
  }
}
