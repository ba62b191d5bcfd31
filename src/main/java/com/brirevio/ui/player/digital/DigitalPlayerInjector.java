/*
 * Static setters that write dependencies directly into fields of a DigitalOnDemandPlayer, so it
 * can be filled in after construction. Method names do not follow the stored types: setAnalytics
 * stores an AccountRepository, setAudioFocus a BlurUtils, setNetworkMonitor a
 * PlaybackTextFormatter, setPreferences an AdManager. Each call overwrites the previous value
 * without checking for null.
 */
package com.brirevio.ui.player.digital;

import com.brirevio.manager.UserPrefs;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.PlaybackTextFormatter;
import com.brirevio.util.ShareManager;

public final class DigitalPlayerInjector {
    public static void setAnalytics(DigitalOnDemandPlayer player, AccountRepository accountRepository) {
        player.accountRepository = accountRepository;
    }

    public static void setAudioFocus(DigitalOnDemandPlayer player, BlurUtils blurUtils) {
        player.blurUtils = blurUtils;
    }

    public static void setNetworkMonitor(DigitalOnDemandPlayer player, PlaybackTextFormatter playbackTextFormatter) {
        player.appStringUtils = playbackTextFormatter;
    }

    public static void setPreferences(DigitalOnDemandPlayer player, AdManager adManager) {
        player.adManager = adManager;
    }

    public static void setSettings(DigitalOnDemandPlayer player, ShareManager shareManager) {
        // The ShareManager lands in the branchManager field.
        player.branchManager = shareManager;
    }

    public static void setPlayerCallback(DigitalOnDemandPlayer player, DigitalPlayerCallback digitalPlayerCallback) {
        // The callback goes into the presenter field.
        player.presenter = digitalPlayerCallback;
    }

    public static void setDatabase(DigitalOnDemandPlayer player, RoomRadioDatabase roomRadioDatabase) {
        player.roomRadioDatabase = roomRadioDatabase;
    }

    public static void setRepository(DigitalOnDemandPlayer player, UserPrefs userPrefs) {
        // The UserPrefs instance lands in sharedPrefsManager.
        player.sharedPrefsManager = userPrefs;
    }
}
