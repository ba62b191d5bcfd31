/*
 * Compares the intent action with the Braze notification-opened action, which the Braze SDK sends
 * to the app's package. A match is routed through BrazeNotificationUtils, and any other action is
 * logged at level 6.
 */
package com.brirevio.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braze.Constants;
import com.braze.push.BrazeNotificationUtils;
import com.brirevio.logging.Logger;

public final class CustomBrazeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final String actionNotificationOpened = Constants.BRAZE_PUSH_INTENT_NOTIFICATION_OPENED;
        final String receivedAction = intent.getAction();
        // A null action compares unequal and goes to the log branch.
        if (actionNotificationOpened.equals(receivedAction)) {
            BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent);
        } else {
            Logger.log(6, "onReceive: unsupported action: " + receivedAction);
        }
    }
}
