/*
 * Supplies ContentPageRepository instances to the Dagger graph by gathering eight dependencies and
 * handing them to RepositoryModule.Companion.provideCoreRepository. The graph builds this factory
 * once through create, with one Provider per dependency. Each get() then pulls a value from every
 * provider in a fixed order and passes them to the static provideInstance. Generated code can also
 * call provideInstance directly with ready values.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.GraphQLManager;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.util.RssFeedParser;
import com.brirevio.repository.StationSource;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.registration.AccountRepository;

//    com.brirevio.di.ContentPageRepositoryFactory
public final class ContentPageRepositoryFactory implements Factory<ContentPageRepository> {
  private final Provider<GraphQLManager> graphQLManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RoomRadioDatabase> databaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<StationSource> stationsProvider;

  private final Provider<RssFeedParser> rssFeedParserProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public ContentPageRepositoryFactory(Provider<GraphQLManager> graphQLManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<StationSource> stationsProvider,
      Provider<RssFeedParser> rssFeedParserProvider, Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.stationsProvider = stationsProvider;
    this.rssFeedParserProvider = rssFeedParserProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static entry point the generated component uses instead of the constructor. It only stores the
   * providers and calls none of them, so no dependency is created until get() runs.
   */
  public static ContentPageRepositoryFactory create(Provider<GraphQLManager> graphQLManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<StationSource> stationsProvider,
      Provider<RssFeedParser> rssFeedParserProvider, Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new ContentPageRepositoryFactory(graphQLManagerProvider, accountRepositoryProvider, databaseProvider, analyticsManagerProvider, stationsProvider, rssFeedParserProvider, podcastRepositoryProvider, preferencesProvider);
  }

  /**
   * Takes ready-made dependencies in the same order as the module method's parameters.
   * checkNotNull throws NullPointerException if the module returns null, so callers never receive
   * a null repository.
   */
  public static ContentPageRepository provideInstance(GraphQLManager graphQLManager,
      AccountRepository accountRepository, RoomRadioDatabase roomRadioDatabase,
      AnalyticsManager analyticsManager, StationSource stationSource,
      RssFeedParser rssFeedParser, PodcastRepository podcastRepository, AppPreferences appPreferences) {
    return Preconditions.checkNotNull(RepositoryModule.Companion.provideCoreRepository(graphQLManager, accountRepository, roomRadioDatabase, analyticsManager, stationSource, rssFeedParser, podcastRepository, appPreferences));
  }

  @Override
  public ContentPageRepository get() {
    // Every call re-reads all eight providers and calls the module again. This factory caches
    // nothing, so whether the repository is shared depends on the providers and the module method.
    return provideInstance(this.graphQLManagerProvider.get(), this.accountRepositoryProvider.get(), this.databaseProvider.get(), this.analyticsManagerProvider.get(), this.stationsProvider.get(), this.rssFeedParserProvider.get(), this.podcastRepositoryProvider.get(), this.preferencesProvider.get());
  }
}
