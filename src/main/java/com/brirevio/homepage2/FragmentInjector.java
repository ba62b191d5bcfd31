/*
 * Two static setters write an AnalyticsManager and a HomeDependencies instance straight into
 * HomePageFragment's analyticsManager and homePagePresenter fields, with no checks and in any
 * order.
 */
package com.brirevio.homepage2;

import com.brirevio.home.contract.HomeDependencies;
import com.brirevio.manager.AnalyticsManager;

public final class FragmentInjector {
   public static final void setAnalyticsManager(HomePageFragment fragment, AnalyticsManager analyticsManager) {
      fragment.analyticsManager = analyticsManager;
   }

   public static final void setHomePagePresenter(HomePageFragment fragment, HomeDependencies homePagePresenter) {
      fragment.homePagePresenter = homePagePresenter;
   }
}
