/*
 * Static helper that writes a FragmentNavigator straight into a ToolbarFragment's router field.
 */
package com.brirevio.base;

import com.brirevio.util.FragmentNavigator;

public final class BaseActivityKt {

    public static void setRouter(ToolbarFragment $this$setRouter, FragmentNavigator fragmentNavigator) {
        $this$setRouter.router = fragmentNavigator;
    }
}
