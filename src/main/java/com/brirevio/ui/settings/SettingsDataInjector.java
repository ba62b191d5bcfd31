/*
 * Static helpers that each assign one dependency, either a preferences manager or an event bus,
 * into a DeveloperSettingsFragment's public field.
 */
package com.brirevio.ui.settings;

import com.brirevio.manager.AppPreferences;

public final class SettingsDataInjector {

  public static void injectSharedPrefs(DeveloperSettingsFragment obj, AppPreferences prefsManager) {
    obj.sharedPrefsManager = prefsManager;
  }

  public static void injectEventBus(DeveloperSettingsFragment obj, f.a.e_2<Object> eventBus) {
    obj.rxEventBus = eventBus;
  }
}
