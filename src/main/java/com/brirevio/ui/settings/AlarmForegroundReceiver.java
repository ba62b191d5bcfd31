/*
 * Posts a low-importance "alarm ringing" notification for AlarmActiveService and listens for a
 * stop broadcast that takes the service out of the foreground. The constructor builds the stop
 * PendingIntent and clears the app's existing notifications. showForegroundNotification then
 * creates the channel and the notification and briefly promotes the service to the foreground.
 * onReceive reacts to the stop action by removing the notification and unregistering this
 * receiver. The static registeredReceivers list is shared by all instances and decides whether
 * unregister has anything to undo.
 */
package com.brirevio.ui.settings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.ui.settings.service.AlarmActiveService;
import com.brirevio.util.AppConstants;

import java.util.ArrayList;

public final class AlarmForegroundReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion();

    private final AlarmActiveService service;
    private final EventBus rxEventBus;
    private final NotificationManager notificationManager;
    /**
     * Broadcast fired when the notification is tapped; it targets the app's own package with the
     * stop action that onReceive matches.
     */
    private final PendingIntent cancelIntent;

    /**
     * Shared across instances; unregister calls unregisterReceiver only for receivers found here,
     * so a second call does nothing.
     */
    private static final ArrayList<BroadcastReceiver> registeredReceivers = new ArrayList<>();

    public AlarmForegroundReceiver(final AlarmActiveService service, final EventBus rxEventBus) {
        super();
        this.service = service;
        this.rxEventBus = rxEventBus;
        final String packageName = service.getPackageName();

        final Intent intentStop = new Intent(AppConstants.INSTANCE.getStopAction()).setPackage(packageName);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 400 and the same
        // intent, so only the newest one stays valid.
        cancelIntent = PendingIntent.getBroadcast(service, 400, intentStop, PendingIntent.FLAG_CANCEL_CURRENT);

        final Object systemService = service.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the service is missing or of an unexpected type, the manager stays null, and every
        // later use checks for null.
        notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
        if (notificationManager != null) {
            // Clears all notifications this app has posted before a new one is shown.
            notificationManager.cancelAll();
        }
    }


    public void showForegroundNotification() {
        final Notification notification;

        // Below Android O nothing is posted and the service is never put into the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String id = service.getString(R.string.notification_id);

            final String name = service.getString(R.string.notification_name);
            final String description = service.getString(R.string.notification_description);
            final int importance = NotificationManager.IMPORTANCE_LOW;

            final NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.enableVibration(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }

            notification = new NotificationCompat.Builder(service, "my_channel_01")
                    .setChannelId(id)
                    .setAutoCancel(true)
                    .setShowWhen(false)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Alarm Ringing")
                    .setContentIntent(cancelIntent)
                    .build();

            // stopForeground(false) right after startForeground leaves the notification on screen
            // while the service stops being a foreground service.
            service.startForeground(AppConstants.INSTANCE.getHundredCount(), notification);
            service.stopForeground(false);
        }

    }

    public void unregister() {
        if (registeredReceivers.contains(AlarmForegroundReceiver.this)) {
            registeredReceivers.remove(AlarmForegroundReceiver.this);
            service.unregisterReceiver(AlarmForegroundReceiver.this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // The action is matched case-insensitively, and intents with no action are ignored.
        if (action != null && action.equalsIgnoreCase(AppConstants.INSTANCE.getStopAction())) {
            // Passing true also removes the notification posted by showForegroundNotification.
            service.stopForeground(true);
            unregister();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
