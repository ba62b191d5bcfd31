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
  /**
   * Method names do not match what they store. This one puts an AccountRepository into
   * settingsStore, and injectNetworkMonitor puts a BlurUtils into blurUtils, so go by the
   * parameter type and the target field, not the method name.
   */
  public static void injectAnalytics(PlayerLiveFragment fragment, AccountRepository value) {
    fragment.settingsStore = value;
  }

  public static void injectTracker(PlayerLiveFragment fragment, AnalyticsManager value) {
    fragment.analyticsHelper = value;
  }

  public static void injectDeviceInfo(PlayerLiveFragment fragment, RecentEventFormatter value) {
    fragment.imageLoader = value;
  }

  public static void injectNetworkMonitor(PlayerLiveFragment fragment, BlurUtils value) {
    fragment.blurUtils = value;
  }

  public static void injectUserPreferences(PlayerLiveFragment fragment, AdManager value) {
    fragment.connectivityHelper = value;
  }

  public static void injectPlaybackController(PlayerLiveFragment fragment, PlayerView value) {
    fragment.presenter = value;
  }

  public static void injectDatabase(PlayerLiveFragment fragment, RoomRadioDatabase value) {
    fragment.database = value;
  }

  public static void injectRepository(PlayerLiveFragment fragment, AppPreferences value) {
    fragment.sharedPrefsManager = value;
  }
}
