/*
 * Static helpers that each assign one dependency, either a preferences manager or an event bus,
 * into a DeveloperSettingsFragment's property (its preferences and its child fragment injector).
 */
package com.brirevio.ui.settings;

import com.brirevio.manager.AppPreferences;

public final class DeveloperSettingsInjector {

  public static void injectSharedPrefs(DeveloperSettingsFragment instance, AppPreferences prefsManager) {
    instance.setSharedPreferencesManager(prefsManager);
  }

  public static void injectEventBus(DeveloperSettingsFragment instance, dagger.android.DispatchingAndroidInjector<Object> eventBus) {
    instance.setChildFragmentInjector(eventBus);
  }
}
