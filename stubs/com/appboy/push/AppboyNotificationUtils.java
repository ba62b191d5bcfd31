/*
 * Stand-in for the Appboy SDK's push helpers (no registry serves com.appboy): hands on to the served
 * Braze SDK's BrazeNotificationUtils (com.braze, the same SDK renamed).
 */
package com.appboy.push;

import android.content.Context;
import android.content.Intent;

import com.braze.push.BrazeNotificationUtils;

public final class AppboyNotificationUtils {
    private AppboyNotificationUtils() {
    }

    /** Opens the deep link or the app's main activity for a tapped notification. */
    public static void routeUserWithNotificationOpenedIntent(Context context, Intent intent) {
        BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent);
    }
}
