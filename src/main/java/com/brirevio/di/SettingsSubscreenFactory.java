/*
 * Static builder for FavoritesListView. It forwards an AlarmBackupListView, StationSource,
 * NotificationPrefs, AppPreferences, AccountRepository, NetworkMonitor and RecentEventFormatter,
 * in that order, to PresenterFactory.Companion.provideFavoritesListView. It holds no providers, so
 * the caller must resolve every argument first. The module's result passes through checkNotNull,
 * so a null return surfaces as a NullPointerException at this call rather than later in the view.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.repository.StationSource;
import com.brirevio.ui.settings.AlarmBackupListView;
import com.brirevio.ui.settings.FavoritesListView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.registration.AccountRepository;

//    com.brirevio.di.SettingsSubscreenFactory
public final class SettingsSubscreenFactory {
  public static FavoritesListView provideInstance(AlarmBackupListView alarmBackupListView,
      StationSource stationSource, NotificationPrefs notificationPrefs,
      AppPreferences appPreferences, AccountRepository accountRepository,
      NetworkMonitor networkMonitor, RecentEventFormatter recentEventFormatter) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideFavoritesListView(alarmBackupListView, stationSource, notificationPrefs, appPreferences, accountRepository, networkMonitor, recentEventFormatter));
  }
}
