/*
 * Static setters store each dependency directly into a package-visible field of
 * ClipPlayerFragment, one field per call, with no null checks and no required order. The method
 * names do not describe the field written, so each setter's parameter type and target field are
 * the reliable guide.
 */
package com.brirevio.homepage2;

import com.brirevio.registration.AccountRepository;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.player.clippresenter.ClipPlayerCallbacks;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.BranchShareManager;
import com.brirevio.podcast.repository.PodcastRepository;

public final class ActivityInjector {
   /**
    * Fills tracker with an AccountRepository. Likewise, setPreferences fills utils with an
    * AdManager and setNavigator fills blurUtils, so look up a setter by the field it writes.
    */
   public static final void setLoader(ClipPlayerFragment fragment, AccountRepository tracker) {
      fragment.tracker = tracker;
   }

   public static final void setPreferences(ClipPlayerFragment fragment, AdManager utils) {
      fragment.utils = utils;
   }

   public static final void setNavigator(ClipPlayerFragment fragment, BlurUtils blurUtils) {
      fragment.blurUtils = blurUtils;
   }

   public static final void setAnalytics(ClipPlayerFragment fragment, BranchShareManager helper) {
      fragment.helper = helper;
   }

   public static final void setSearchAdapter(ClipPlayerFragment fragment, PodcastRepository podcastRepository) {
      fragment.newPodcastRepository = podcastRepository;
   }

   /**
    * The download manager goes into a field called stationRepository, and setPlayerController
    * stores the ClipPlayerCallbacks as presenter.
    */
   public static final void setDownloadManager(ClipPlayerFragment fragment, PodcastDownloadManager stationRepository) {
      fragment.stationRepository = stationRepository;
   }

   public static final void setPlayerController(ClipPlayerFragment fragment, ClipPlayerCallbacks presenter) {
      fragment.presenter = presenter;
   }

   public static final void setDatabase(ClipPlayerFragment fragment, RoomRadioDatabase database) {
      fragment.database = database;
   }

   public static final void setSettings(ClipPlayerFragment fragment, AppPreferences sharedPrefsManager) {
      fragment.sharedPrefsManager = sharedPrefsManager;
   }
}
