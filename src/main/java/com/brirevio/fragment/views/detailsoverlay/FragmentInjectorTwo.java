/*
 * Static setters assign dependencies straight into DetailsOverlayFragment's fields, one per call,
 * without null checks or a required order. Each setter writes the field that matches its parameter
 * type, and the method names do not describe that field.
 */
package com.brirevio.fragment.views.detailsoverlay;

import com.brirevio.registration.AccountRepository;
import com.brirevio.di.ViewModelFactory;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.BranchShareManager;

public final class FragmentInjectorTwo {
   /**
    * accountRepository, adManager and blurUtils are filled by setLoaderTwo, setPreferencesTwo and
    * setNavigatorTwo respectively.
    */
   public static final void setLoaderTwo(DetailsOverlayFragment fragment, AccountRepository accountRepository) {
      fragment.accountRepository = accountRepository;
   }

   public static final void setPreferencesTwo(DetailsOverlayFragment fragment, AdManager adManager) {
      fragment.adManager = adManager;
   }

   /**
    * The AnalyticsManager is stored by setRouterTwo, the BranchShareManager by setAnalyticsTwo and
    * the EventBus by setNetworkTwo, so find a setter by the field it writes.
    */
   public static final void setRouterTwo(DetailsOverlayFragment fragment, AnalyticsManager analyticsManager) {
      fragment.analyticsManager = analyticsManager;
   }

   public static final void setNavigatorTwo(DetailsOverlayFragment fragment, BlurUtils blurUtils) {
      fragment.blurUtils = blurUtils;
   }

   public static final void setAnalyticsTwo(DetailsOverlayFragment fragment, BranchShareManager branchManager) {
      fragment.branchManager = branchManager;
   }

   public static final void setNetworkTwo(DetailsOverlayFragment fragment, EventBus rxEventBus) {
      fragment.rxEventBus = rxEventBus;
   }

   public static final void setSettingsTwo(DetailsOverlayFragment fragment, AppPreferences sharedPrefsManager) {
      fragment.sharedPrefsManager = sharedPrefsManager;
   }

   public static final void setViewModelFactory(DetailsOverlayFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
