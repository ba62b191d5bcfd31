/*
 * On the init action, broadcasts INIT_WAZE to this app's own receivers, then redirects the same
 * incoming intent to PlayerService, which is started in the foreground from API 26 on.
 */
package com.brirevio.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brirevio.playerComponents.PlayerService;

public final class WazeWakeUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored; calling equals on the constant avoids a
        // NullPointerException when the action is null.
        if ("com.waze.sdk.audio.ACTION_INIT".equals(intent != null ? intent.getAction() : null)) {
            Intent intent2 = new Intent("INIT_WAZE");
            intent2.setPackage(context.getPackageName());
            context.sendBroadcast(intent2);
            // Hand the original Waze intent on to the player service
            intent.setClass(context, PlayerService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
}
