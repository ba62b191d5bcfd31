/*
 * Builds a ListPresenter by forwarding the six arguments, unchanged and in order, to
 * PresenterFactory.Companion.createListPresenter. It has no state and no Factory wrapper, so the
 * caller supplies everything.
 */
package com.brirevio.di;

import com.brirevio.repository.StationSource;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.settings.ListPresenter;
import com.brirevio.ui.settings.GeneralListView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import dagger.internal.Preconditions;

public final class SettingsDetailViewModelFactory {
  public static ListPresenter create(GeneralListView view, StationSource stationSource,
      RecentEventFormatter recentEventFormatter, EventBus eventBus, AppPreferences appPreferences,
      NetworkMonitor networkMonitor) {
    // A null presenter throws here.
    return Preconditions.checkNotNullFromProvides(PresenterFactory.Companion.createListPresenter(view,
        stationSource, recentEventFormatter, eventBus, appPreferences, networkMonitor));
  }
}
