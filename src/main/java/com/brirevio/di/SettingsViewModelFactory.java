/*
 * Builds a GenreListPresenter by passing all nine arguments unchanged, in the same order, to
 * PresenterFactory.Companion.createGenreListPresenter. It is not a Factory and keeps no state, so
 * the caller supplies every dependency.
 */
package com.brirevio.di;

import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.StationSource;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.settings.GenreListPresenter;
import com.brirevio.ui.settings.GenreListView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsViewModelFactory {
  /**
   * ioContext and uiContext share the type CoroutineDispatcher and are forwarded by position.
   * Swapping them at a call site still compiles, so their order matters.
   */
  public static GenreListPresenter createSettingsViewModel(CoroutineDispatcher ioContext,
      CoroutineDispatcher uiContext, GenreListView view, StationSource stationSource,
      GenreDataSource genreRepository, RecentEventFormatter recentEventFormatter,
      AppPreferences appPreferences, EventBus eventBus, NetworkMonitor networkMonitor) {
    // A null presenter throws here.
    return Preconditions.checkNotNullFromProvides(PresenterFactory.Companion.createGenreListPresenter(ioContext,
        uiContext, view, stationSource, genreRepository, recentEventFormatter, appPreferences, eventBus,
        networkMonitor));
  }
}
