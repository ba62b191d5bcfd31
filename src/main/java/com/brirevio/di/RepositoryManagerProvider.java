/*
 * Dagger factory for RepositoryManager. It stores eight Providers and, on each get(), resolves all
 * of them and passes the values to ServiceModule.companion.provideRepositoryHub, which adds an
 * EmptyUtils and one more value before constructing the manager. Because it keeps Providers rather
 * than instances, dependencies are resolved only when get() runs, and whether they are shared is
 * decided by the providers handed in. The dependency order is the same in the constructor, create,
 * provideRepositoryManager and provideRepositoryHub, and it has to stay aligned when a dependency is
 * added.
 */
package com.brirevio.di;

import android.content.Context;

import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.RepositoryManager;
import com.brirevio.repository.StationRepository;
import com.brirevio.repository.StationSource;
import com.brirevio.playerComponents.exclusive.ExclusiveStationMediaPreparer;
import com.brirevio.playerComponents.interactive.InteractiveRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryManagerProvider implements Factory<RepositoryManager> {
  /**
   * Each field is one Provider per RepositoryManager dependency; none is called until get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<PodcastRepository> newPodcastRepositoryProvider;

  private final Provider<StationRepository> stationRepositoryProvider;

  private final Provider<StationSource> newStationsRepositoryProvider;

  private final Provider<GenreDataSource> newGenreRepositoryProvider;

  private final Provider<InteractiveRepository> interactiveRepositoryProvider;

  private final Provider<MarketSource> marketRepositoryProvider;

  private final Provider<ExclusiveStationMediaPreparer> exclusiveMediaPreparerProvider;

  /**
   * Stores the providers without resolving or checking them, so a null provider fails with
   * NullPointerException only when get() calls it.
   */
  public RepositoryManagerProvider(Provider<Context> contextProvider,
      Provider<PodcastRepository> newPodcastRepositoryProvider,
      Provider<StationRepository> stationRepositoryProvider,
      Provider<StationSource> newStationsRepositoryProvider,
      Provider<GenreDataSource> newGenreRepositoryProvider,
      Provider<InteractiveRepository> interactiveRepositoryProvider,
      Provider<MarketSource> marketRepositoryProvider,
      Provider<ExclusiveStationMediaPreparer> exclusiveMediaPreparerProvider) {
    this.contextProvider = contextProvider;
    this.newPodcastRepositoryProvider = newPodcastRepositoryProvider;
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.newStationsRepositoryProvider = newStationsRepositoryProvider;
    this.newGenreRepositoryProvider = newGenreRepositoryProvider;
    this.interactiveRepositoryProvider = interactiveRepositoryProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.exclusiveMediaPreparerProvider = exclusiveMediaPreparerProvider;
  }

  /**
   * A new factory is returned on every call, unlike the holder-based factories in this package,
   * because each instance carries its own providers.
   */
  public static RepositoryManagerProvider create(Provider<Context> contextProvider,
      Provider<PodcastRepository> newPodcastRepositoryProvider,
      Provider<StationRepository> stationRepositoryProvider,
      Provider<StationSource> newStationsRepositoryProvider,
      Provider<GenreDataSource> newGenreRepositoryProvider,
      Provider<InteractiveRepository> interactiveRepositoryProvider,
      Provider<MarketSource> marketRepositoryProvider,
      Provider<ExclusiveStationMediaPreparer> exclusiveMediaPreparerProvider) {
    return new RepositoryManagerProvider(contextProvider, newPodcastRepositoryProvider, stationRepositoryProvider, newStationsRepositoryProvider, newGenreRepositoryProvider, interactiveRepositoryProvider, marketRepositoryProvider, exclusiveMediaPreparerProvider);
  }

  /**
   * Static path for callers that already hold resolved values, bypassing the stored providers; it
   * produces the same result as get().
   */
  public static RepositoryManager provideRepositoryManager(Context context,
      PodcastRepository newPodcastRepository, StationRepository stationRepository,
      StationSource newStationsRepository, GenreDataSource newGenreRepository,
      InteractiveRepository interactiveRepository, MarketSource marketRepository,
      ExclusiveStationMediaPreparer exclusiveMediaPreparer) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideRepositoryHub(context, newPodcastRepository, stationRepository, newStationsRepository, newGenreRepository, interactiveRepository, marketRepository, exclusiveMediaPreparer));
  }

  @Override
  public RepositoryManager get() {
    // Calls each provider's get() in parameter order on every invocation, so unscoped providers
    // yield a new RepositoryManager with fresh dependencies each time.
    return provideRepositoryManager(contextProvider.get(), newPodcastRepositoryProvider.get(), stationRepositoryProvider.get(), newStationsRepositoryProvider.get(), newGenreRepositoryProvider.get(), interactiveRepositoryProvider.get(), marketRepositoryProvider.get(), exclusiveMediaPreparerProvider.get());
  }
}
