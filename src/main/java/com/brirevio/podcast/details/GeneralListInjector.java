/*
 * Assigns the network monitor, event bus, preferences and view model factory to the matching
 * public fields of a GeneralListFragment, one setter per field. Each setter only stores the given
 * value and overwrites whatever the field held before.
 */
package com.brirevio.podcast.details;

import com.brirevio.di.ViewModelFactory;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.util.NetworkMonitor;

public final class GeneralListInjector {

  public static void setNetworkConnectionWatcher(GeneralListFragment generalListFragment, NetworkMonitor networkMonitor) {
    generalListFragment.networkConnectionWatcher = networkMonitor;
  }

  public static void setRxEventBus(GeneralListFragment generalListFragment, EventBus eventBus) {
    generalListFragment.rxEventBus = eventBus;
  }

  public static void setSettings(GeneralListFragment generalListFragment, AppPreferences appPreferences) {
    generalListFragment.settings = appPreferences;
  }

  public static void setViewModelFactory(GeneralListFragment generalListFragment, ViewModelFactory viewModelFactory) {
    generalListFragment.viewModelFactory = viewModelFactory;
  }
}
