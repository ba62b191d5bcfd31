/*
 * Provides a static builder for ManageFavoritesPresenter. It hands a ManageFavoritesView,
 * AccountRepository, StationSource, NetworkMonitor, AppPreferences and AnalyticsManager, in that
 * order, to PresenterFactory.Companion.provideManageFavoritesPresenter. It stores nothing, so
 * callers supply every resolved dependency. A null from the module is turned into a
 * NullPointerException instead of being returned.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.StationSource;
import com.brirevio.ui.settings.ManageFavoritesPresenter;
import com.brirevio.ui.settings.ManageFavoritesView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.registration.AccountRepository;

//    com.brirevio.di.SettingsViewModelFactory2
public final class SettingsViewModelFactory2 {
  public static ManageFavoritesPresenter provideInstance(ManageFavoritesView manageFavoritesView,
      AccountRepository accountRepository, StationSource stationSource,
      NetworkMonitor networkMonitor, AppPreferences appPreferences,
      AnalyticsManager analyticsManager) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideManageFavoritesPresenter(manageFavoritesView, accountRepository, stationSource, networkMonitor, appPreferences, analyticsManager));
  }
}
