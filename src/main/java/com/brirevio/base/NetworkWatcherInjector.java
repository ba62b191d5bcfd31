/*
 * Static setter that stores a NavigationHelper in a BaseFragment's router field.
 */
package com.brirevio.base;

import com.brirevio.util.NavigationHelper;

public final class NetworkWatcherInjector {

    public static void setNetworkWatcher(BaseFragment instance, NavigationHelper navigationHelper) {
        instance.router = navigationHelper;
    }
}
