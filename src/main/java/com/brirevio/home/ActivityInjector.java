/*
 * Provides static setters that put each dependency of a ClipPlayerFragment into the matching
 * fragment field. Each method writes exactly one field and does nothing else. Calls can therefore
 * come in any order, and a later call for the same field replaces the earlier value. No argument
 * is checked, so a null is stored as given. The body, not the method name, decides which field is
 * filled: for example, injectPermissionChecker puts a ShareManager into branchManager, and
 * injectMetadata puts a PlaybackTextFormatter into appStringUtils.
 */
package com.brirevio.home;

import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.manager.UserPrefs;
import com.brirevio.podcast.PodcastRepository;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.player.clip.ClipPlayerPresenter;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.PlaybackTextFormatter;
import com.brirevio.util.ShareManager;

public final class ActivityInjector {
    public static void injectAnalytics(ClipPlayerFragment activity, AccountRepository appSettings) {
        activity.accountRepository = appSettings;
    }

    public static void injectConnection(ClipPlayerFragment activity, AdManager accountService) {
        activity.adManager = accountService;
    }

    public static void injectMetadata(ClipPlayerFragment activity, PlaybackTextFormatter onDemandRepository) {
        activity.appStringUtils = onDemandRepository;
    }

    public static void injectMusicController(ClipPlayerFragment activity, BlurUtils schedulers) {
        activity.blurUtils = schedulers;
    }

    public static void injectPermissionChecker(ClipPlayerFragment activity, ShareManager routerManager) {
        activity.branchManager = routerManager;
    }

    public static void injectPodcastRepository(ClipPlayerFragment activity, PodcastDownloadManager podcastDownloadManager) {
        activity.podcastDownloadManager = podcastDownloadManager;
    }

    public static void injectRepository(ClipPlayerFragment activity, PodcastRepository podcastRepository) {
        activity.podcastRepository = podcastRepository;
    }

    public static void injectCurrentEventController(ClipPlayerFragment activity, ClipPlayerPresenter activityViewModel) {
        activity.presenter = activityViewModel;
    }

    public static void injectStationDao(ClipPlayerFragment activity, RoomRadioDatabase radioDatabase) {
        activity.roomRadioDatabase = radioDatabase;
    }

    public static void injectUserInfo(ClipPlayerFragment activity, UserPrefs userManager) {
        activity.sharedPrefsManager = userManager;
    }
}
