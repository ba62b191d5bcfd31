/*
 * Produces an RssFeedParser by passing the RssFeedParser from workerProvider to
 * RepositoryModule.Companion.provideRssRepository. create only stores that provider. Each get()
 * resolves it again and calls the static provideInstance, which throws NullPointerException
 * instead of returning null. No parser is kept between calls.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.util.RssFeedParser;

//    com.brirevio.di.PreferencesRepositoryFactory
public final class PreferencesRepositoryFactory implements Factory<RssFeedParser> {
  private final Provider<RssFeedParser> workerProvider;

  public PreferencesRepositoryFactory(Provider<RssFeedParser> workerProvider) {
    this.workerProvider = workerProvider;
  }

  public static PreferencesRepositoryFactory create(Provider<RssFeedParser> workerProvider) {
    return new PreferencesRepositoryFactory(workerProvider);
  }

  public static RssFeedParser provideInstance(RssFeedParser rssFeedLoader) {
    return Preconditions.checkNotNull(RepositoryModule.Companion.provideRssRepository(rssFeedLoader));
  }

  @Override
  public RssFeedParser get() {
    return provideInstance(this.workerProvider.get());
  }
}
