/*
 * Builds SearchViewModel instances from seven Provider fields, one per constructor argument. The
 * instance method get() calls get() on every field and passes the results to the static
 * newInstance, which calls the SearchViewModel constructor. The static create is a shorthand for
 * the constructor, and newInstance can also be called directly by code that already holds the
 * values. Apart from the seven final fields no state is kept, so each get() call produces a new
 * SearchViewModel.
 */
package com.brirevio.ui.shared.search2;

import android.app.Application;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.ui.shared.content.sources.EntryFlowSource;
import com.brirevio.ui.shared.content.sources.RefreshSource;
import com.brirevio.ui.shared.content.sources.SearchSource;
import com.brirevio.ui.shared.content.sources.StationFlowSource;
import com.brirevio.util.PlaybackTextFormatter;

public final class ContentViewModelFactory implements dagger.internal.Factory<SearchViewModel> {
  private final javax.inject.Provider<PlaybackTextFormatter> playbackTextFormatterProvider;

  private final javax.inject.Provider<RefreshSource> refreshSourceProvider;

  /**
   * Yields the StationFlowSource that becomes the itemSource argument.
   */
  private final javax.inject.Provider<StationFlowSource> itemSourceProvider;

  private final javax.inject.Provider<EntryFlowSource> entrySourceProvider;

  private final javax.inject.Provider<SearchSource> searchSourceProvider;

  /**
   * Despite its name, this field yields an AnalyticsManager, which is passed on as the session
   * argument.
   */
  private final javax.inject.Provider<AnalyticsManager> sessionProvider;

  private final javax.inject.Provider<Application> applicationProvider;

  public ContentViewModelFactory(javax.inject.Provider<PlaybackTextFormatter> playbackTextFormatterProvider,
      javax.inject.Provider<RefreshSource> refreshSourceProvider,
      javax.inject.Provider<StationFlowSource> itemSourceProvider, javax.inject.Provider<EntryFlowSource> entrySourceProvider,
      javax.inject.Provider<SearchSource> searchSourceProvider, javax.inject.Provider<AnalyticsManager> sessionProvider, javax.inject.Provider<Application> applicationProvider) {
    this.playbackTextFormatterProvider = playbackTextFormatterProvider;
    this.refreshSourceProvider = refreshSourceProvider;
    this.itemSourceProvider = itemSourceProvider;
    this.entrySourceProvider = entrySourceProvider;
    this.searchSourceProvider = searchSourceProvider;
    this.sessionProvider = sessionProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ContentViewModelFactory create(
      javax.inject.Provider<PlaybackTextFormatter> playbackTextFormatterProvider,
      javax.inject.Provider<RefreshSource> refreshSourceProvider,
      javax.inject.Provider<StationFlowSource> itemSourceProvider, javax.inject.Provider<EntryFlowSource> entrySourceProvider,
      javax.inject.Provider<SearchSource> searchSourceProvider, javax.inject.Provider<AnalyticsManager> sessionProvider, javax.inject.Provider<Application> applicationProvider) {
    return new ContentViewModelFactory(playbackTextFormatterProvider, refreshSourceProvider, itemSourceProvider, entrySourceProvider, searchSourceProvider, sessionProvider,applicationProvider);
  }

  public static SearchViewModel newInstance(PlaybackTextFormatter playbackTextFormatter,
      RefreshSource refreshSource, StationFlowSource itemSource,
      EntryFlowSource entrySource, SearchSource searchSource, AnalyticsManager session, Application application) {
    return new SearchViewModel(playbackTextFormatter, refreshSource, itemSource, entrySource, searchSource, session, application);
  }

  @Override
  public SearchViewModel get() {
    // Each field's get() runs once per call, in constructor order. Whether a dependency is shared
    // between view models depends on what that field returns, not on this class.
    return newInstance(playbackTextFormatterProvider.get(), refreshSourceProvider.get(), itemSourceProvider.get(), entrySourceProvider.get(), searchSourceProvider.get(), sessionProvider.get(), applicationProvider.get());
  }
}
