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

public final class DetailsOverlayInjector {
   /**
    * accountRepository, adManager and blurUtils are filled by setAccountRepository, setAdManager and
    * setBlurUtils respectively.
    */
   public static final void setAccountRepository(DetailsOverlayFragment fragment, AccountRepository accountRepository) {
      fragment.accountRepository = accountRepository;
   }

   public static final void setAdManager(DetailsOverlayFragment fragment, AdManager adManager) {
      fragment.adManager = adManager;
   }

   /**
    * The AnalyticsManager is stored by setAnalyticsManager, the BranchShareManager by setBranchManager and
    * the EventBus by setRxEventBus, so find a setter by the field it writes.
    */
   public static final void setAnalyticsManager(DetailsOverlayFragment fragment, AnalyticsManager analyticsManager) {
      fragment.analyticsManager = analyticsManager;
   }

   public static final void setBlurUtils(DetailsOverlayFragment fragment, BlurUtils blurUtils) {
      fragment.blurUtils = blurUtils;
   }

   public static final void setBranchManager(DetailsOverlayFragment fragment, BranchShareManager branchManager) {
      fragment.branchManager = branchManager;
   }

   public static final void setRxEventBus(DetailsOverlayFragment fragment, EventBus rxEventBus) {
      fragment.rxEventBus = rxEventBus;
   }

   public static final void setSharedPrefsManager(DetailsOverlayFragment fragment, AppPreferences sharedPrefsManager) {
      fragment.sharedPrefsManager = sharedPrefsManager;
   }

   public static final void setViewModelFactory(DetailsOverlayFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
