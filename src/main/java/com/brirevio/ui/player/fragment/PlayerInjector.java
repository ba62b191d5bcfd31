/*
 * Static setters that write each dependency straight into a field of PlayerLiveFragment, one
 * dependency per method.
 */
package com.brirevio.ui.player.fragment;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.AdManager;
import com.brirevio.util.RecentEventFormatter;

public final class PlayerInjector {
  public static void injectAccountRepository(PlayerLiveFragment fragment, AccountRepository value) {
    fragment.accountRepository = value;
  }

  public static void injectAnalyticsHelper(PlayerLiveFragment fragment, AnalyticsManager value) {
    fragment.analyticsHelper = value;
  }

  public static void injectRecentEventFormatter(PlayerLiveFragment fragment, RecentEventFormatter value) {
    fragment.recentEventFormatter = value;
  }

  public static void injectBlurUtils(PlayerLiveFragment fragment, BlurUtils value) {
    fragment.blurUtils = value;
  }

  public static void injectAdManager(PlayerLiveFragment fragment, AdManager value) {
    fragment.adManager = value;
  }

  public static void injectPresenter(PlayerLiveFragment fragment, PlayerView value) {
    fragment.presenter = value;
  }

  public static void injectDatabase(PlayerLiveFragment fragment, RoomRadioDatabase value) {
    fragment.database = value;
  }

  public static void injectSharedPrefsManager(PlayerLiveFragment fragment, AppPreferences value) {
    fragment.sharedPrefsManager = value;
  }
}
