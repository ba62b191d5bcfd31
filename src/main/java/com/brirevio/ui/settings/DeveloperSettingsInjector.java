/*
 * Static helpers that each assign one dependency, either a preferences manager or an event bus,
 * into a DeveloperSettingsFragment's property (its preferences and its child fragment injector).
 */
package com.brirevio.ui.settings;

import com.brirevio.manager.AppPreferences;

public final class DeveloperSettingsInjector {

  public static void injectSharedPrefs(DeveloperSettingsFragment obj, AppPreferences prefsManager) {
    obj.setSharedPreferencesManager(prefsManager);
  }

  public static void injectEventBus(DeveloperSettingsFragment obj, dagger.android.DispatchingAndroidInjector<Object> eventBus) {
    obj.setChildFragmentInjector(eventBus);
  }
}
