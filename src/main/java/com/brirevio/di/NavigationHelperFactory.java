/*
 * Supplies a NavigationHelper to Dagger with no inputs. Both get() and the static
 * provideNavigationHelper() ask ServiceModule.Companion for the helper each time.
 */
package com.brirevio.di;

import com.brirevio.util.NavigationHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationHelperFactory implements Factory<NavigationHelper> {
  /**
   * One shared instance; the nested Holder class creates it on first call.
   */
  public static NavigationHelperFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static NavigationHelper provideNavigationHelper() {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideRequestTracker());
  }

  @Override
  public NavigationHelper get() {
    return provideNavigationHelper();
  }

  private static final class Holder {
    private static final NavigationHelperFactory INSTANCE = new NavigationHelperFactory();
  }
}
