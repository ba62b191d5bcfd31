/*
 * Dagger factory for SearchRetrofitService. Each get() reads a k.z from retrofitProvider and
 * passes it to ServiceModule.Companion.provideSearchRetrofitService.
 */
package com.brirevio.di;

import com.brirevio.api.search.SearchRetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchServiceFactory implements Factory<SearchRetrofitService> {
  private final Provider<k.z> retrofitProvider;

  public SearchServiceFactory(Provider<k.z> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchRetrofitService get() {
    return provideSearchService(retrofitProvider.get());
  }

  /**
   * Stores the provider only; nothing is read until get().
   */
  public static SearchServiceFactory create(Provider<k.z> retrofitProvider) {
    return new SearchServiceFactory(retrofitProvider);
  }

  public static SearchRetrofitService provideSearchService(k.z retrofit) {
    // Throws if the module returns a null service.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideSearchService(retrofit));
  }
}
