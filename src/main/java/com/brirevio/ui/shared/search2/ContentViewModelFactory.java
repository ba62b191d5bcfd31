/*
 * Builds SearchViewModel instances from seven i.a.a fields, one per constructor argument. The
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

public final class ContentViewModelFactory implements f.b.d_2<SearchViewModel> {
  private final i.a.a<PlaybackTextFormatter> playbackTextFormatterProvider;

  private final i.a.a<RefreshSource> refreshSourceProvider;

  /**
   * Yields the StationFlowSource that becomes the itemSource argument.
   */
  private final i.a.a<StationFlowSource> itemSourceProvider;

  private final i.a.a<EntryFlowSource> entrySourceProvider;

  private final i.a.a<SearchSource> searchSourceProvider;

  /**
   * Despite its name, this field yields an AnalyticsManager, which is passed on as the session
   * argument.
   */
  private final i.a.a<AnalyticsManager> sessionProvider;

  private final i.a.a<Application> applicationProvider;

  public ContentViewModelFactory(i.a.a<PlaybackTextFormatter> playbackTextFormatterProvider,
      i.a.a<RefreshSource> refreshSourceProvider,
      i.a.a<StationFlowSource> itemSourceProvider, i.a.a<EntryFlowSource> entrySourceProvider,
      i.a.a<SearchSource> searchSourceProvider, i.a.a<AnalyticsManager> sessionProvider, i.a.a<Application> applicationProvider) {
    this.playbackTextFormatterProvider = playbackTextFormatterProvider;
    this.refreshSourceProvider = refreshSourceProvider;
    this.itemSourceProvider = itemSourceProvider;
    this.entrySourceProvider = entrySourceProvider;
    this.searchSourceProvider = searchSourceProvider;
    this.sessionProvider = sessionProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ContentViewModelFactory create(
      i.a.a<PlaybackTextFormatter> playbackTextFormatterProvider,
      i.a.a<RefreshSource> refreshSourceProvider,
      i.a.a<StationFlowSource> itemSourceProvider, i.a.a<EntryFlowSource> entrySourceProvider,
      i.a.a<SearchSource> searchSourceProvider, i.a.a<AnalyticsManager> sessionProvider, i.a.a<Application> applicationProvider) {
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
