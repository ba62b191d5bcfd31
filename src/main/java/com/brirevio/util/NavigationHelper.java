/*
 * Central routing for screen changes inside one activity. The public show and open methods build a
 * destination fragment, dialog or intent. They pass fragments to a few private helpers, which run
 * a FragmentManager transaction against R.id.fragment_container, against
 * R.id.player_fragment_container, or against a parent fragment's
 * R.id.exclusive_player_fragment_container. The static WithDefaults methods fill unset parameters
 * from a bit mask and forward to the matching instance method. Several destinations first set
 * bottom navigation visible through the activity-scoped MainViewModel. Settings screens reached by
 * id through navigateToPage always have SettingsFragment pushed before them.
 */
package com.brirevio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.ui.constants.ActionIds;
import com.brirevio.homepage2.ClipPlayerFragment;
import com.brirevio.homepage2.HomePageFragment;
import com.brirevio.podcast.details.PodcastInfoDialog;
import com.brirevio.model.FeedData;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.playerComponents.AudioTypes.AudioType;
import com.brirevio.podcast.category.PodcastCategoryFragment;
import com.brirevio.podcast.category.DiscoverFragment;
import com.brirevio.genre.GenreDetailsFragment;
import com.brirevio.station.presenter.StationDetailsFragment;
import com.brirevio.stationdetail.StationDetailFragment;
import com.brirevio.addfavorite.AddFavoritesFragment;
import com.brirevio.recentlyplayed.RecentlyPlayedFragment;
import com.brirevio.screens.station.more.GeneralDetailsFragment;
import com.brirevio.stationdetail2.ViewMoreFragment;
import com.brirevio.showdetails.ShowDetailsFragment;
import com.brirevio.browse.StationListFragment;
import com.brirevio.pagemodule.view.PageModuleFragment;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerEmptyFragment;
import com.brirevio.ui.player.PlayerFragment;
import com.brirevio.ui.player.PlayerFragment2;
import com.brirevio.ui.player.fragment.PlayerLiveFragment;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;
import com.brirevio.ui.settings.AlarmBackupSoundFragment;
import com.brirevio.ui.settings.AlarmFragment;
import com.brirevio.ui.settings.AlarmSettingsFragment;
import com.brirevio.ui.settings.AlarmStationFragment;
import com.brirevio.ui.settings.ChangeLocationFragment;
import com.brirevio.ui.settings.GeneralListFragment;
import com.brirevio.ui.settings.GenreListFragment;
import com.brirevio.ui.settings.ManageFavoritesFragment;
import com.brirevio.ui.settings.NotificationSettingsFragment;
import com.brirevio.ui.settings.PrivacySettingsFragment;
import com.brirevio.ui.settings.SettingsFragment;
import com.brirevio.ui.settings.SingleChoiceFragment;
import com.brirevio.ui.settings.SnoozeTimeFragment;
import com.brirevio.ui.settings.SupportSettingsFragment;
import com.brirevio.ui.shared.search.SearchScreen;

import io.rover.sdk.ui.containers.RoverActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationHelper
{
   private final String tag;
   
   public NavigationHelper() {
      this.tag = NavigationHelper.class.getSimpleName();
   }
   
   /**
    * In every WithDefaults method, bit value 2^k of mask stands for the k-th argument after
    * helper, counting activity as 0. Here only provider (bit value 4) has a default. For example,
    * mask 4 forwards a null provider whatever was passed, while mask 0 forwards it unchanged to
    * showTabPlayer.
    */
   public static void showActivityTabWithDefaults(NavigationHelper helper, FragmentActivity activity, int direction, StationListFragment.BranchStationIdProvider provider, int mask, Object defaultMarker) {
      if ((mask & 4) != 0) {
         provider = null;
      }

      helper.showTabPlayer(activity, direction, provider);
   }

   /**
    * Bit value 4 marks replacePlayer as unset, so it falls back to false and a new player goes
    * through replacePlayerContainerFragment. With mask 0 the caller's value is kept.
    */
   public static void showInteractivePlayerWithDefaults(NavigationHelper helper, FragmentActivity activity, PlayerFragment.PlayerListener delegate, boolean replacePlayer, int mask, Object defaultMarker) {
      boolean useReplacePlayer;
      if ((mask & 4) != 0) {
         useReplacePlayer = false;
      } else {
         useReplacePlayer = replacePlayer;
      }

      helper.showInteractivePlayer(activity, delegate, useReplacePlayer);
   }

   /**
    * Here replacePlayer is the fourth argument, so bit value 8 selects its default of false. With
    * mask 8 and replacePlayer true, showPlayerPage still receives false.
    */
   public static void showPlayerPageWithDefaults(NavigationHelper helper, FragmentActivity activity, int id, PlayerFragment.PlayerListener delegate, boolean replacePlayer, int mask, Object defaultMarker) {
      boolean useReplacePlayer;
      if ((mask & 8) != 0) {
         useReplacePlayer = false;
      } else {
         useReplacePlayer = replacePlayer;
      }

      helper.showPlayerPage(activity, id, delegate, useReplacePlayer);
   }

   /**
    * Bit value 4 turns source into the empty string rather than null before showPodcastDetails is
    * called.
    */
   public static void showPodcastDetailsWithDefaults(NavigationHelper helper, FragmentActivity activity, int id, String source, int mask, Object defaultMarker) {
      if ((mask & 4) != 0) {
         source = "";
      }

      helper.showPodcastDetails(activity, id, source);
   }

   /**
    * flag is the sixth argument (bit value 32), and when that bit is set the dialog is built with
    * false. The string arguments have no defaults, so they arrive exactly as passed, null
    * included.
    */
   public static void showEpisodeDialogWithDefaults(NavigationHelper helper, FragmentActivity activity, String dateString, String title, String description, String durationSeconds, boolean flag, int mask, Object defaultMarker) {
      if ((mask & 32) != 0) {
         flag = false;
      }

      helper.showEpisodeDialog(activity, dateString, title, description, durationSeconds, flag);
   }

   /**
    * Unlike the other boolean defaults in this class, the default for enabled is true. It is
    * applied when bit value 4 is set.
    */
   public static void showSettingsToggleWithDefaults(NavigationHelper helper, FragmentActivity activity, int id, boolean enabled, int mask, Object defaultMarker) {
      if ((mask & 4) != 0) {
         enabled = true;
      }

      helper.showSettingsToggle(activity, id, enabled);
   }

   /**
    * Bit value 4 replaces source with null, and showArticlePage then passes that null on to the
    * StationDetailsFragment factory.
    */
   public static void showArticlePageWithDefaults(NavigationHelper helper, FragmentActivity activity, int id, String source, int mask, Object defaultMarker) {
      if ((mask & 4) != 0) {
         source = null;
      }

      helper.showArticlePage(activity, id, source);
   }

   /**
    * Only station (bit value 16) and podcast (bit value 32) have defaults, both null. For example,
    * mask 48 clears both, so ClipPlayerFragment.FACTORY.newInstance receives null for station and
    * podcast together with the given ids and sourceType.
    */
   public static void showSchedulePageWithDefaults(NavigationHelper helper, FragmentActivity activity, int contentId, int parentId, AppConstants.ContentType sourceType, StationsPayload.Station station, Podcast podcast, int mask, Object defaultMarker) {
      StationsPayload.Station selectedStation;
      if ((mask & 16) != 0) {
         selectedStation = null;
      } else {
         selectedStation = station;
      }

      Podcast selectedPodcast;
      if ((mask & 32) != 0) {
         selectedPodcast = null;
      } else {
         selectedPodcast = podcast;
      }

      helper.showSchedulePage(activity, contentId, parentId, sourceType, selectedStation, selectedPodcast);
   }

   /**
    * The bundle holds one int under audio_type: the AudioType ordinal. Reordering the AudioType
    * constants therefore changes the number sent to an existing PlayerFragment2 by
    * showExclusivePlayer and showInteractivePlayer.
    */
   private final Bundle createAudioTypeBundle(int audioType) {
      Bundle bundle = new Bundle();
      bundle.putInt("audio_type", audioType);
      return bundle;
   }

   /**
    * Bit value 4 makes roverArgument null before openRoverPage builds the RoverActivity intent.
    */
   public static void openRoverPageWithDefaults(NavigationHelper helper, FragmentActivity activity, String roverId, String roverArgument, int mask, Object defaultMarker) {
      if ((mask & 4) != 0) {
         roverArgument = null;
      }

      helper.openRoverPage(activity, roverId, roverArgument);
   }

   /**
    * Each link of the chain is null-checked, so a null activity, manager or transaction ends the
    * navigation silently with no error. The fragment's canonical class name goes both to replace and to
    * addToBackStack, so the back stack entry carries the same name.
    */
   private final void replaceFragmentWithBackStack(FragmentActivity activity, Fragment fragment) {
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
               // The four ids are enter, exit, pop-enter and pop-exit. Passing 0 as the last one
               // gives no custom animation to the fragment leaving when Back is pressed.
               transaction = transaction.setCustomAnimations(R.anim.slide_in_right_fade, R.anim.slide_out_left_fade, R.anim.slide_in_left_fade, 0);
               if (transaction != null) {
                  transaction = transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
                  if (transaction != null) {
                     transaction = transaction.addToBackStack(fragment.getClass().getCanonicalName());
                     if (transaction != null) {
                        transaction.commit();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Follows the same null-checked chain as replaceFragmentWithBackStack, but hands the fragment
    * to add instead of replace. It also supplies slide_out_right_fade as the pop-exit animation, so going
    * back animates both fragments.
    */
   private final void addFragmentWithBackStack(FragmentActivity activity, Fragment fragment) {
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
               transaction = transaction.setCustomAnimations(R.anim.slide_in_right_fade, R.anim.slide_out_left_fade, R.anim.slide_in_left_fade, R.anim.slide_out_right_fade);
               if (transaction != null) {
                  transaction = transaction.add(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
                  if (transaction != null) {
                     transaction = transaction.addToBackStack(fragment.getClass().getCanonicalName());
                     if (transaction != null) {
                        transaction.commit();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * This helper has no null checks, so a null activity throws a NullPointerException. The
    * fragment goes to replace with no name, and the back stack entry still uses its canonical class
    * name. The chain ends with commitAllowingStateLoss, whereas the guarded helpers end with commit.
    */
   private final void replaceFragment(FragmentActivity activity, Fragment fragment) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(fragment.getClass().getCanonicalName());
      transaction.commitAllowingStateLoss();
   }

   /**
    * Same guarded chain as replaceFragmentWithBackStack without setCustomAnimations, so the change
    * uses default transitions. A null activity is ignored.
    */
   private final void replaceFragmentOnly(FragmentActivity activity, Fragment fragment) {
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
               transaction = transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
               if (transaction != null) {
                  transaction = transaction.addToBackStack(fragment.getClass().getCanonicalName());
                  if (transaction != null) {
                     transaction.commit();
                  }
               }
            }
         }
      }
   }

   /**
    * Targets R.id.player_fragment_container instead of the main container. It always passes
    * PlayerFragment's canonical name whatever the real class of the fragment is, and it records no
    * back stack entry. A null activity throws here.
    */
   private final void replacePlayerFragment(FragmentActivity activity, Fragment fragment) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      int containerId = R.id.player_fragment_container;
      Class playerClass = PlayerFragment.class;
      transaction.replace(containerId, fragment, playerClass.getCanonicalName()).commitAllowingStateLoss();
   }

   /**
    * Runs the same steps on R.id.player_fragment_container as replacePlayerFragment:
    * PlayerFragment's canonical name, no back stack entry, ending with commitAllowingStateLoss. Callers pick between the
    * two by their replacePlayer flag.
    */
   private final void replacePlayerContainerFragment(FragmentActivity activity, Fragment fragment) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      int containerId = R.id.player_fragment_container;
      Class playerClass = PlayerFragment.class;
      transaction.replace(containerId, fragment, playerClass.getCanonicalName()).commitAllowingStateLoss();
   }

   /**
    * Works on the parent fragment's child manager, so the back stack entry belongs to that child
    * manager and not to the activity's. The name passed to add is PlayerFragment's, while the back
    * stack entry uses the child fragment's own class name.
    */
   private final void showPlayerInChildFragment(Fragment parentFragment, Fragment childFragment) {
      FragmentTransaction transaction = parentFragment.getChildFragmentManager().beginTransaction();
      int containerId = R.id.exclusive_player_fragment_container;
      Class playerClass = PlayerFragment.class;
      transaction = transaction.add(containerId, childFragment, playerClass.getCanonicalName()).addToBackStack(childFragment.getClass().getCanonicalName());
      transaction.commitAllowingStateLoss();
   }

   /**
    * The view model is scoped to the activity, so every fragment of that activity sees the same
    * bottom-nav flag. A null activity does nothing. Every caller in this class passes true.
    */
   private final void setMainFlag(FragmentActivity activity, boolean visible) {
      if (activity != null) {
         ViewModelProviders.of(activity).get(MainViewModel.class).setBottomNavVisible(visible);
      }

   }

   /**
    * actionId is the only value that distinguishes the two callers. showTabContent passes the play
    * id and keeps a back stack entry, while showTabPlayer passes the search id without one. The
    * provider is attached only when non-null, so a null provider leaves the fragment's own setting
    * untouched.
    */
   private final void openStationListTab(FragmentActivity activity, int direction, StationListFragment.BranchStationIdProvider provider, int actionId, boolean addToBackStack) {
      StationListFragment fragment = HomePageFragment.Companion.newInstance(actionId, "");
      if (provider != null) {
         fragment.setBranchStationIdProvider(provider);
      }

      switchTabFragment(activity, fragment, direction, addToBackStack);
   }

   /**
    * The activity is used without a null check, unlike the guarded helpers above. The back stack
    * handling runs only when getBackStackEntryCount reports more than zero, and it uses the id of the entry at index
    * 0, so an empty stack skips getBackStackEntryAt, which would otherwise fail for index 0.
    */
   private final void switchTabFragment(FragmentActivity activity, Fragment fragment, int direction, boolean addToBackStack) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager.getBackStackEntryCount() > 0) {
         // Pop the whole back stack, first entry included, before switching tabs
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         FragmentManager.BackStackEntry firstEntry = activity.getSupportFragmentManager().getBackStackEntryAt(0);
         supportFragmentManager.popBackStack(firstEntry.getId(), 1);
      }

      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      // Only direction 1 slides the new tab in from the right. Every other value, including 0 and
      // for example 2 or -1, uses the left-side pair. These calls give no pop animations.
      if (direction != 0 && direction == 1) {
         transaction.setCustomAnimations(R.anim.slide_in_right_tab, R.anim.slide_out_left_tab);
      } else {
         transaction.setCustomAnimations(R.anim.slide_in_left_tab, R.anim.slide_out_right_tab);
      }

      transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
      // showTabPlayer is the only caller that passes false. For it the tab change records no back
      // stack entry.
      if (addToBackStack) {
         transaction.addToBackStack(fragment.getClass().getCanonicalName());
      }

      transaction.commit();
   }

   /**
    * Compares pageId with each SETTINGS_REF id in turn using Objects.equals, and the first match
    * wins. A null pageId matches only an id that is itself null. An unknown id leaves only the
    * SettingsFragment from showEmptyPage. The help center and location ids leave the fragment
    * stack for a custom tab or system settings. privacyEnabled matters only for the privacy id.
    * The ids are the settings deeplink keys of AppConstants.SettingsKeys, matched to the screen
    * each branch opens (alarm clock, change location, contact support, manage favorites,
    * notification settings, favorite notifications, the system's notification page for the
    * device permission, the app's system page for the settings page).
    */
   public final void navigateToPage(FragmentActivity activity, String pageId, boolean privacyEnabled) {
      // Runs before pageId is examined, so SettingsFragment goes through
      // replaceFragmentWithBackStack even when no id matches.
      this.showEmptyPage(activity);
      AppConstants.SettingsKeys.SettingsKeyValues keys = AppConstants.SettingsKeys.SETTINGS_REF;
      if (Objects.equals(pageId, keys.getAlarmClockKey())) {
         this.showAccountSettings(activity);
      } else if (Objects.equals(pageId, keys.getChangeLocationKey())) {
         this.showDataSettings(activity);
      } else if (Objects.equals(pageId, keys.getContactSupportKey())) {
         this.showDisplaySettings(activity);
      } else if (Objects.equals(pageId, keys.getHelpCenterKey())) {
         // The help URL opens only with a non-null activity, because the string resource has to be
         // read from it.
         if (activity != null) {
            String helpUrl = activity.getString(R.string.help_center_url);
            if (helpUrl != null) {
               CustomTabHelper.openCustomTab(activity, helpUrl, null, null);
            }
         }
      } else if (Objects.equals(pageId, keys.getLocationSettingsKey())) {
         if (activity != null) {
            // Starts the system location source settings screen as a separate activity, so no
            // fragment is shown for this id beyond SettingsFragment.
            activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         }
      } else if (Objects.equals(pageId, keys.getDevicePermissionKey())) {
         this.openNotificationSettings(activity);
      } else if (Objects.equals(pageId, keys.getManageFavoritesKey())) {
         this.showGeneralSettings(activity);
      } else if (Objects.equals(pageId, keys.getFavoriteNotificationsKey())) {
         this.showPrivacyPage(activity, privacyEnabled);
      } else if (Objects.equals(pageId, keys.getNotificationSettingsKey())) {
         this.showSettingsPreferences(activity);
      } else if (Objects.equals(pageId, keys.getSettingsPageKey())) {
         this.openAppSettings(activity);
      }

   }

   /**
    * Builds an application-details settings intent addressed to this app's package through a
    * package scheme URI. If the activity or its application context is null, packageName stays
    * null and the intent is built but never started, since the start is guarded too.
    */
   public final void openAppSettings(FragmentActivity activity) {
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      Context applicationContext;
      String packageName;
      if (activity != null && (applicationContext = activity.getApplicationContext()) != null) {
         packageName = applicationContext.getPackageName();
      } else {
         packageName = null;
      }

      intent.setData(Uri.fromParts("package", packageName, null));
      if (activity != null) {
         activity.startActivity(intent);
      }

   }

   /**
    * Reads the feedback URL from a string resource and views it through ACTION_VIEW. If no
    * installed app handles the intent, startActivity throws ActivityNotFoundException.
    */
   public final void openFeedbackUrl(FragmentActivity activity) {
      if (activity != null) {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(activity.getString(R.string.rdc_feedback_url)));
         activity.startActivity(intent);
      }

   }

   /**
    * From API 26 on, it uses the platform APP_NOTIFICATION_SETTINGS action with the package under
    * EXTRA_APP_PACKAGE. Below that, the action and both extra keys come from string resources, and
    * the package name and uid are added under them. A null activity leaves every value null, and
    * nothing is started.
    */
   public final void openNotificationSettings(FragmentActivity activity) {
      Intent intent = new Intent();
      Serializable uid = null;
      if (Build.VERSION.SDK_INT >= 26) {
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         String packageName;
         if (activity != null) {
            packageName = activity.getPackageName();
         } else {
            packageName = null;
         }

         intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
      } else {
         String action;
         if (activity != null) {
            action = activity.getString(R.string.android_notification_settings);
         } else {
            action = null;
         }

         intent.setAction(action);
         String extraKey;
         if (activity != null) {
            extraKey = activity.getString(R.string.android_app_package);
         } else {
            extraKey = null;
         }

         String packageName;
         if (activity != null) {
            packageName = activity.getPackageName();
         } else {
            packageName = null;
         }

         intent.putExtra(extraKey, packageName);
         // extraKey is reused here: it held the package key and now holds the uid key.
         if (activity != null) {
            extraKey = activity.getString(R.string.android_app_uid);
         } else {
            extraKey = null;
         }

         if (activity != null) {
            ApplicationInfo applicationInfo = activity.getApplicationInfo();
            if (applicationInfo != null) {
               // uid is an int boxed to Integer, and because the variable is typed Serializable,
               // the putExtra call below resolves to the Serializable overload.
               uid = applicationInfo.uid;
            }
         }

         intent.putExtra(extraKey, uid);
      }

      if (activity != null) {
         activity.startActivity(intent);
      }

   }

   /**
    * Parses roverId into a URI and starts the intent returned by RoverActivity.a.c, with
    * roverArgument passed through unchanged. Unlike most methods here, activity is not
    * null-checked, so a null activity throws.
    */
   public final void openRoverPage(FragmentActivity activity, String roverId, String roverArgument) {
      RoverActivity.a roverCompanion = RoverActivity.e;
      Uri uri = Uri.parse(roverId);
      activity.startActivity(RoverActivity.a.c(roverCompanion, activity, uri, null, null, roverArgument, 12, null));
   }

   /**
    * Passes only context and url to CustomTabHelper. Unlike the help center case in
    * navigateToPage, there is no null check on context.
    */
   public final void openUrl(Context context, String url) {
      CustomTabHelper.openCustomTab(context, url, null, null);
   }

   /**
    * Builds an AddFavoritesFragment directly and pushes it through the animated, null-checked
    * path.
    */
   public final void showAboutPage(FragmentActivity activity) {
      this.replaceFragmentWithBackStack(activity, new AddFavoritesFragment());
   }

   /**
    * Uses addFragmentWithBackStack, the path that also animates the pop-exit.
    */
   public final void showAccountSettings(FragmentActivity activity) {
      this.addFragmentWithBackStack(activity, AlarmSettingsFragment.companion.newInstance());
   }

   /**
    * Bottom navigation is set visible before the fragment transaction. id and source go to the
    * StationDetailsFragment factory.
    */
   public final void showArticlePage(FragmentActivity activity, int id, String source) {
      this.setMainFlag(activity, true);
      StationDetailsFragment.Companion factory = StationDetailsFragment.companion;
      this.replaceFragmentWithBackStack(activity, StationDetailsFragment.Companion.newInstance$default(factory, id, source, null, 4, null));
   }

   /**
    * Opens PodcastCategoryFragment for id through the animated back-stack path, without changing
    * bottom-nav visibility.
    */
   public final void showCategoryPage(FragmentActivity activity, int id) {
      this.replaceFragmentWithBackStack(activity, PodcastCategoryFragment.Companion.newInstance(id));
   }

   /**
    * Same pattern as showArticlePage: bottom nav visible, then ShowDetailsFragment for id.
    */
   public final void showChannelPage(FragmentActivity activity, int id) {
      this.setMainFlag(activity, true);
      this.replaceFragmentWithBackStack(activity, ShowDetailsFragment.Companion.newInstance(id));
   }

   /**
    * Public entry for showPlayerInChildFragment. Its back stack entry lives in parentFragment's
    * child manager.
    */
   public final void showChildPlayerFragment(Fragment parentFragment, Fragment childFragment) {
      this.showPlayerInChildFragment(parentFragment, childFragment);
   }

   /**
    * Opens ChangeLocationFragment. This is the target of the data page id in navigateToPage.
    */
   public final void showDataSettings(FragmentActivity activity) {
      this.replaceFragmentWithBackStack(activity, ChangeLocationFragment.FACTORY.create());
   }

   /**
    * Goes through replaceFragment, the one helper with no null checks, using the default mode and
    * default screen from AppConstants.
    */
   public final void showDefaultPage(FragmentActivity activity) {
      this.replaceFragment(activity, AlarmFragment.factory.newInstance(AppConstants.ModeValues.MODE_REF.getOneMode(), AppConstants.ScreenNames.SCREEN_REF.getAlarmActiveScreen()));
   }

   /**
    * Opens SupportSettingsFragment. This is the target of the display page id in navigateToPage.
    */
   public final void showDisplaySettings(FragmentActivity activity) {
      this.replaceFragmentWithBackStack(activity, SupportSettingsFragment.companion.create());
   }

   /**
    * navigateToPage calls this first for every page id, so this SettingsFragment lies beneath each
    * settings screen it opens.
    */
   public final void showEmptyPage(FragmentActivity activity) {
      this.replaceFragmentWithBackStack(activity, new SettingsFragment());
   }

   /**
    * The dialog is built before the activity is checked, so the factory runs even when activity is
    * null. When a manager exists, show receives it and PodcastInfoDialog's canonical name.
    */
   public final void showEpisodeDialog(FragmentActivity activity, String dateString, String title, String description, String durationSeconds, boolean flag) {
      DialogFragment dialog = PodcastInfoDialog.factory.newInstance(dateString, title, description, durationSeconds, flag);
      if (activity != null) {
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         if (fragmentManager != null) {
            dialog.show(fragmentManager, PodcastInfoDialog.class.getCanonicalName());
         }
      }

   }

   /**
    * A null station id becomes 0, so the factory always gets an int. event.getStation() itself is
    * used without a check and must not be null. The event's source and position are passed as they
    * are.
    */
   public final void showEventPage(FragmentActivity activity, StationSourceEvent event) {
      this.setMainFlag(activity, true);
      StationDetailsFragment.Companion factory = StationDetailsFragment.companion;
      Integer stationIdValue = event.getStation().getStationId();
      int stationId = 0;
      if (stationIdValue != null) {
         stationId = stationIdValue;
      }

      this.replaceFragmentWithBackStack(activity, factory.newInstance(stationId, event.getSource(), event.getPosition()));
   }

   /**
    * Acts only when AdHelper reports ads disabled, and otherwise does nothing. An existing
    * PlayerFragment2 in the player container is reused by updating its arguments with the
    * EXCLUSIVE ordinal. In every other case a new exclusive instance goes through
    * replacePlayerContainerFragment.
    */
   public final void showExclusivePlayer(FragmentActivity activity, PlayerFragment.PlayerListener delegate) {
      if (AdHelper.INSTANCE.isAdsDisabled()) {
         Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
         if (currentFragment instanceof PlayerFragment2) {
            ((PlayerFragment2)currentFragment).updateArguments(this.createAudioTypeBundle(AudioType.EXCLUSIVE.ordinal()));
         } else {
            PlayerFragment2.Factory factory = PlayerFragment2.Factory;
            this.replacePlayerContainerFragment(activity, factory.newExclusiveInstance(delegate, null));
         }
      }

   }

   /**
    * Constructs GeneralDetailsFragment directly from all arguments instead of through a factory.
    */
   public final void showFeedPage(FragmentActivity activity, String title, ArrayList<FeedData> feedItemList, String rssFeedUrls, HashMap<String, String> map, int position) {
      this.replaceFragmentWithBackStack(activity, new GeneralDetailsFragment(title, feedItemList, rssFeedUrls, map, position));
   }

   /**
    * Opens ManageFavoritesFragment. This is the target of the general page id in navigateToPage.
    */
   public final void showGeneralSettings(FragmentActivity activity) {
      this.replaceFragmentWithBackStack(activity, ManageFavoritesFragment.Companion.newInstance());
   }

   /**
    * Uses addFragmentWithBackStack with GenreListFragment for id.
    */
   public final void showHelpPage(FragmentActivity activity, int id) {
      this.addFragmentWithBackStack(activity, GenreListFragment.Companion.newInstance(id));
   }

   /**
    * position may be null and is passed through unchanged to the PageModuleFragment factory.
    */
   public final void showIndexedPage(FragmentActivity activity, int id, int index, Integer position) {
      this.replaceFragmentWithBackStack(activity, PageModuleFragment.companion.newInstance(id, index, position));
   }

   /**
    * If the player container already holds a PlayerFragment2, it is reused by switching its audio
    * type to INTERACTIVE, and replacePlayer is ignored. replacePlayer only decides which
    * player-container helper installs a new instance.
    */
   public final void showInteractivePlayer(FragmentActivity activity, PlayerFragment.PlayerListener delegate, boolean replacePlayer) {
      Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
      if (currentFragment instanceof PlayerFragment2) {
         ((PlayerFragment2)currentFragment).updateArguments(this.createAudioTypeBundle(AudioType.INTERACTIVE.ordinal()));
      } else {
         PlayerFragment2.Factory factory;
         if (replacePlayer) {
            factory = PlayerFragment2.Factory;
            this.replacePlayerFragment(activity, factory.newInteractiveInstance(delegate, null));
         } else {
            factory = PlayerFragment2.Factory;
            this.replacePlayerContainerFragment(activity, factory.newInteractiveInstance(delegate, null));
         }
      }

   }

   /**
    * All arguments are nullable boxed values and reach ViewMoreFragment unchanged.
    */
   public final void showListingPage(FragmentActivity activity, Integer id, Integer index, String title, Integer position) {
      this.replaceFragmentWithBackStack(activity, ViewMoreFragment.factory.newInstance(id, index, title, position));
   }

   /**
    * The station's recently played page: id, exclusive flag, timezone and ad metadata go to the
    * RecentlyPlayedFragment factory.
    */
   public final void showMetadataPage(FragmentActivity activity, Integer id, boolean flag, String title, HashMap<String, String> metadata) {
      this.replaceFragmentWithBackStack(activity, RecentlyPlayedFragment.factory.newInstance(id, flag, title, metadata));
   }

   /**
    * Passes 0 as the second argument of the podcast.details.GeneralDetailsFragment factory (the view-more list of saved episodes). showModulePage passes 1
    * for the same fragment type.
    */
   public final void showModuleListPage(FragmentActivity activity, String moduleTitle, ModuleLayout moduleType) {
      this.replaceFragmentWithBackStack(activity, com.brirevio.podcast.details.GeneralDetailsFragment.companion.newInstance(moduleTitle, 0));
   }

   public final void showModulePage(FragmentActivity activity, String moduleTitle) {
      this.replaceFragmentWithBackStack(activity, com.brirevio.podcast.details.GeneralDetailsFragment.companion.newInstance(moduleTitle, 1));
   }

   /**
    * Bottom nav visible, then GenreDetailsFragment for id.
    */
   public final void showNewsPage(FragmentActivity activity, int id) {
      this.setMainFlag(activity, true);
      this.replaceFragmentWithBackStack(activity, GenreDetailsFragment.factory.newInstance(id));
   }

   /**
    * ListenerWrapper adapts the Kotlin lambda to the fragment's OnItemSelectedListener. The
    * listener is set before the transaction starts, so the selected position can reach the lambda.
    */
   public final void showOptionsDialog(FragmentActivity activity, String title, String refreshSettings, String[] items, Function1<? super Integer, Unit> fragmentListenerLambda) {
      SingleChoiceFragment fragment = SingleChoiceFragment.Companion.newInstance(title, refreshSettings, items);
      fragment.setOnItemSelectedListener(new ListenerWrapper(fragmentListenerLambda));
      this.replaceFragmentWithBackStack(activity, fragment);
   }

   /**
    * Sets targetFragment with the alarm-station request code from STATUS_CODES_REF before pushing.
    * showSettingsPageForResult and showTargetedPage do the same with the snooze-time and
    * backup-sound codes.
    */
   public final void showPageForResult(FragmentActivity activity, BaseFragment targetFragment) {
      Fragment fragment = AlarmStationFragment.Companion.create();
      fragment.setTargetFragment(targetFragment, AppConstants.HttpStatusCodes.STATUS_CODES_REF.getForbiddenCode());
      this.addFragmentWithBackStack(activity, fragment);
   }

   /**
    * Places a PlayerEmptyFragment built with the delegate into the player container, with no back
    * stack entry.
    */
   public final void showPlayerDetails(FragmentActivity activity, PlayerFragment.PlayerListener delegate) {
      this.replacePlayerContainerFragment(activity, PlayerEmptyFragment.Companion.newInstance(delegate));
   }

   /**
    * Same replacePlayer choice as showInteractivePlayer, but a new PlayerLiveFragment is always
    * created, with no check for an existing one.
    */
   public final void showPlayerPage(FragmentActivity activity, int id, PlayerFragment.PlayerListener delegate, boolean replacePlayer) {
      if (replacePlayer) {
         this.replacePlayerFragment(activity, PlayerLiveFragment.Companion.create(id, delegate));
      } else {
         this.replacePlayerContainerFragment(activity, PlayerLiveFragment.Companion.create(id, delegate));
      }

   }

   /**
    * A station's playlist is its view-more page (ViewMoreFragment): the station's id, the playlist
    * id, the title and the colour, as showListingPage hands them.
    */
   public final void showPlaylistPage(FragmentActivity activity, Integer id, StationsPayload.Station station, String title, Integer position) {
      this.replaceFragmentWithBackStack(activity, ViewMoreFragment.factory.newInstance(station != null ? station.getStationId() : null, id, title, position));
   }

   /**
    * Bottom nav is set visible, then PodcastDetailsFragment is built from id.
    */
   public final void showPodcastDetails(FragmentActivity activity, int id, String source) {
      this.setMainFlag(activity, true);
      this.replaceFragmentWithBackStack(activity, PodcastDetailsFragment.Companion.newInstance(id));
   }

   /**
    * With privacyEnabled false nothing is pushed, so navigateToPage leaves only SettingsFragment
    * for the privacy id.
    */
   public final void showPrivacyPage(FragmentActivity activity, boolean privacyEnabled) {
      if (privacyEnabled) {
         this.replaceFragmentWithBackStack(activity, PrivacySettingsFragment.Companion.newInstance());
      }

   }

   /**
    * Same target-fragment pattern as showPageForResult, using SnoozeTimeFragment for id and the
    * snooze-time request code.
    */
   public final void showSettingsPageForResult(FragmentActivity activity, int id, BaseFragment targetFragment) {
      Fragment fragment = SnoozeTimeFragment.factory.newInstance(id);
      fragment.setTargetFragment(targetFragment, AppConstants.HttpStatusCodes.STATUS_CODES_REF.getBadRequestCode());
      this.addFragmentWithBackStack(activity, fragment);
   }

   /**
    * The clip player goes into the player container rather than the main one, with no back stack
    * entry.
    */
   public final void showSchedulePage(FragmentActivity activity, int contentId, int parentId, AppConstants.ContentType sourceType, StationsPayload.Station station, Podcast podcast) {
      this.replacePlayerContainerFragment(activity, ClipPlayerFragment.Companion.newInstance(contentId, parentId, Constants.SourceType.valueOf(sourceType.name()), station, podcast));
   }

   /**
    * Opens NotificationSettingsFragment. This is the target of the preferences page id in
    * navigateToPage.
    */
   public final void showSettingsPreferences(FragmentActivity activity) {
      this.replaceFragmentWithBackStack(activity, NotificationSettingsFragment.Factory.newInstance());
   }

   /**
    * Uses the add path with GeneralListFragment for id and enabled.
    */
   public final void showSettingsToggle(FragmentActivity activity, int id, boolean enabled) {
      this.addFragmentWithBackStack(activity, GeneralListFragment.factory.newInstance(id, enabled));
   }

   /**
    * The only caller of replaceFragmentOnly, so the search screen appears without custom
    * animations.
    */
   public final void showSharedPage(FragmentActivity activity) {
      this.replaceFragmentOnly(activity, SearchScreen.Companion.newInstance(true));
   }

   /**
    * Reuses AlarmFragment, as showDefaultPage does, but with a caller-supplied id and source.
    */
   public final void showSourcePage(FragmentActivity activity, int id, String source) {
      this.replaceFragmentWithBackStack(activity, AlarmFragment.factory.newInstance(id, source));
   }

   /**
    * Bottom nav visible, then StationDetailFragment for id.
    */
   public final void showSubcategory(FragmentActivity activity, int id) {
      this.setMainFlag(activity, true);
      this.replaceFragmentWithBackStack(activity, StationDetailFragment.factory.newInstance(id));
   }

   /**
    * Station list for the play action, recorded on the back stack.
    */
   public final void showTabContent(FragmentActivity activity, int direction, StationListFragment.BranchStationIdProvider provider) {
      this.openStationListTab(activity, direction, provider, ActionIds.INSTANCE.getPlayId(), true);
   }

   /**
    * Switches to the podcast guide (DiscoverFragment) tab and keeps a back stack entry.
    */
   public final void showTabPage(FragmentActivity activity, int direction) {
      this.switchTabFragment(activity, DiscoverFragment.newInstance(), direction, true);
   }

   /**
    * Station list for the search action, the only tab switch that records no back stack entry.
    */
   public final void showTabPlayer(FragmentActivity activity, int direction, StationListFragment.BranchStationIdProvider provider) {
      this.openStationListTab(activity, direction, provider, ActionIds.INSTANCE.getSearchId(), false);
   }

   /**
    * Switches to a new SettingsFragment tab with a back stack entry.
    */
   public final void showTabSettings(FragmentActivity activity, int direction) {
      this.switchTabFragment(activity, new SettingsFragment(), direction, true);
   }

   /**
    * Pushes AlarmBackupSoundFragment for id, with targetFragment and the backup-sound request code
    * set first.
    */
   public final void showTargetedPage(FragmentActivity activity, int id, BaseFragment targetFragment) {
      Fragment fragment = AlarmBackupSoundFragment.Companion.newInstance(id);
      fragment.setTargetFragment(targetFragment, AppConstants.HttpStatusCodes.STATUS_CODES_REF.getUnauthorizedCode());
      this.addFragmentWithBackStack(activity, fragment);
   }

   /**
    * Opens the HomePageFragment built from id and title through the animated back-stack path.
    */
   public final void showTitledPage(FragmentActivity activity, int id, String title) {
      this.replaceFragmentWithBackStack(activity, HomePageFragment.Companion.newInstance(id, title));
   }

   /**
    * startForegroundService exists only from API 26, hence the version check. Below it,
    * startService is called with the same intent.
    */
   public final void startPlayerService(Context applicationContext, Intent intent) {
      if (Build.VERSION.SDK_INT >= 26) {
         applicationContext.startForegroundService(intent);
      } else {
         applicationContext.startService(intent);
      }

   }
}
