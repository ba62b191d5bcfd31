/*
 * Supplies ContentPageRepository instances to the Dagger graph by gathering eight dependencies and
 * handing them to RepositoryModule.Companion.provideCoreRepository. The graph builds this factory
 * once through create, with one Provider per dependency. Each get() then pulls a value from every
 * provider in a fixed order and passes them to the static provideInstance. Generated code can also
 * call provideInstance directly with ready values. Field names don't track the types they hold, so
 * match providers by type and position.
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

//    com.brirevio.di.PlayerComponentFactory
public final class PlayerComponentFactory implements Factory<ContentPageRepository> {
  /**
   * Each field's generic type and its position in get() decide what it supplies; the field name
   * does not.
   */
  private final Provider<GraphQLManager> playerRepositoryProvider;

  private final Provider<AccountRepository> appStateProvider;

  private final Provider<RoomRadioDatabase> databaseProvider;

  private final Provider<AnalyticsManager> settingsProvider;

  private final Provider<StationSource> stationsProvider;

  private final Provider<RssFeedParser> marketsProvider;

  private final Provider<PodcastRepository> sessionProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public PlayerComponentFactory(Provider<GraphQLManager> playerRepositoryProvider,
      Provider<AccountRepository> appStateProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<AnalyticsManager> settingsProvider, Provider<StationSource> stationsProvider,
      Provider<RssFeedParser> marketsProvider, Provider<PodcastRepository> sessionProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.appStateProvider = appStateProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.stationsProvider = stationsProvider;
    this.marketsProvider = marketsProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static entry point the generated component uses instead of the constructor. It only stores the
   * providers and calls none of them, so no dependency is created until get() runs.
   */
  public static PlayerComponentFactory create(Provider<GraphQLManager> playerRepositoryProvider,
      Provider<AccountRepository> appStateProvider, Provider<RoomRadioDatabase> databaseProvider,
      Provider<AnalyticsManager> settingsProvider, Provider<StationSource> stationsProvider,
      Provider<RssFeedParser> marketsProvider, Provider<PodcastRepository> sessionProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new PlayerComponentFactory(playerRepositoryProvider, appStateProvider, databaseProvider, settingsProvider, stationsProvider, marketsProvider, sessionProvider, preferencesProvider);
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
    return provideInstance(this.playerRepositoryProvider.get(), this.appStateProvider.get(), this.databaseProvider.get(), this.settingsProvider.get(), this.stationsProvider.get(), this.marketsProvider.get(), this.sessionProvider.get(), this.preferencesProvider.get());
  }
}
