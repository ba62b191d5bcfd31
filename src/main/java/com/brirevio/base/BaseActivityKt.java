/*
 * Static helper that writes the NavigationHelper straight into a ToolbarFragment's router field.
 */
package com.brirevio.base;

import com.brirevio.util.NavigationHelper;

public final class BaseActivityKt {

    public static void setRouter(ToolbarFragment fragment, NavigationHelper fragmentNavigator) {
        fragment.router = fragmentNavigator;
    }
}
