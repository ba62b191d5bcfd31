/*
 * Sends Braze notification-open broadcasts to the Braze routing helper and logs any other action
 * it receives.
 */
package com.brirevio.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appboy.push.AppboyNotificationUtils;
import com.brirevio.logging.LogPrinter;

public final class CustomAppboyBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Built from the app's package name. For example, a package com.example gives
        // com.example.intent.APPBOY_NOTIFICATION_OPENED.
        String action = context.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED";
        String action2 = intent.getAction();
        // Because equals is called on the built string, a null intent action just fails the match
        // and is logged as null.
        if (action.equals(action2)) {
            AppboyNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent);
            return;
        }
        LogPrinter.INSTANCE.log(6, "onReceive: unsupported action: " + action2);
    }
}
