/*
 * Creates the MarketSource from a MarketsService by way of
 * RepositoryModule.Companion.provideMarketsRepository. The component builds the factory with
 * create. Each get() resolves serviceProvider again and calls the static provideInstance, which
 * throws NullPointerException rather than return null. This class caches no instance.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.api.service.MarketsService;
import com.brirevio.repository.MarketSource;

//    com.brirevio.di.MarketsRepositoryFactory
public final class MarketsRepositoryFactory implements Factory<MarketSource> {
  private final Provider<MarketsService> serviceProvider;

  public MarketsRepositoryFactory(Provider<MarketsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MarketsRepositoryFactory create(Provider<MarketsService> serviceProvider) {
    return new MarketsRepositoryFactory(serviceProvider);
  }

  public static MarketSource provideInstance(MarketsService marketsService) {
    return Preconditions.checkNotNull(RepositoryModule.Companion.provideMarketsRepository(marketsService));
  }

  @Override
  public MarketSource get() {
    return provideInstance(this.serviceProvider.get());
  }
}
