/*
 * Static setters that assign the recently played fragment's three @Inject fields one by one. They
 * must run before onViewCreated and createAdapter, because those read the fields without null
 * checks.
 */
package com.brirevio.recentlyplayed;

import com.brirevio.manager.AppPreferences;
import com.brirevio.util.AdManager;

public final class RecentlyPlayedInjector {

  public static void setAdManager(RecentlyPlayedFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void setPresenter(RecentlyPlayedFragment instance,
      RecentlyPlayedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setSharedPrefsManager(RecentlyPlayedFragment instance,
      AppPreferences sharedPrefsManager) {
    instance.sharedPrefsManager = sharedPrefsManager;
  }
}
