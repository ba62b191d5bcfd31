/*
 * Turns a batch of pending notifications into one posted system notification. Every notification
 * shares a broadcast PendingIntent that carries all the batch's communication ids, so a tap can be
 * routed back to those communications; title and text come from the first entry. An entry may
 * carry its own Notification.Builder, otherwise a default builder is made, with its channel
 * resolved by a lazily created NotificationChannelProvider on API 26 and later.
 */
package com.ralrelix.internal.communication.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;
import java.util.Random;

import sdk.core.logging.DebugLoggerFactory;
import sdk.core.services.platform.android.SystemServiceProvider;

public class NotificationPublisher {
    private NotificationChannelProvider channelProvider;
    private final Context context;
    /**
     * The application's own icon resource, used as the small icon on every default builder.
     */
    private int iconResId;
    private NotificationManager notificationManager;
    private Random random = new Random();

    static {
        DebugLoggerFactory.getLogger(NotificationPublisher.class.getName());
    }

    public NotificationPublisher(Context context, SystemServiceProvider systemServiceProvider) {
        this.context = context;
        this.iconResId = context.getApplicationInfo().icon;
        this.notificationManager = systemServiceProvider.getNotificationManager();
    }

    private Notification.Builder createBuilder(String title, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Created on first use, so its preference listener is registered only once a
            // notification is built on API 26 or later.
            if (this.channelProvider == null) {
                this.channelProvider = new NotificationChannelProvider();
            }
            builder = new Notification.Builder(this.context, this.channelProvider.resolveChannelId());
        } else {
            builder = new Notification.Builder(this.context);
        }
        // Auto-cancel removes the notification when it is tapped.
        return builder.setContentTitle(title).setContentText(text).setSmallIcon(this.iconResId).setAutoCancel(true);
    }

    private static Notification buildNotification(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= 16) {
            return builder.build();
        }
        return builder.getNotification();
    }

    /**
     * Returns true when no entry has a builder, including for an empty list.
     */
    private static boolean hasNoBuilders(List<PendingNotification> list) {
        for (PendingNotification pendingNotification : list) {
            if (pendingNotification.builder != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ids keep list order, index for index.
     */
    private static String[] getCommunicationIds(List<PendingNotification> list) {
        String[] communicationIds = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            communicationIds[i] = list.get(i).communication.getIdentifier();
        }
        return communicationIds;
    }

    public final void postNotifications(List<PendingNotification> list, int notificationId) {
        if (list != null) {
            // A fresh random request code per batch keeps separate batches from sharing one
            // PendingIntent in most cases.
            int nextInt = this.random.nextInt();
            Intent intent = new Intent();
            intent.putExtra("COMMUNICATION_IDS_KEY", getCommunicationIds(list));
            // Restricting the broadcast to this app's package keeps the click intent within the
            // app.
            intent.setPackage(this.context.getPackageName());
            intent.setAction("com.ralrelix.internal.communication.COMMUNICATION_CLICKED_INTENT_ACTION");
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, nextInt, intent, 134217728);
            // Only the first entry's title and description are used, for every default builder in
            // the batch.
            String title = list.get(0).communication.getTitle();
            String description = list.get(0).communication.getDescription();
            Notification notification = null;
            if (hasNoBuilders(list)) {
                notification = buildNotification(createBuilder(title, description).setNumber(list.size()).setContentIntent(broadcast));
            } else {
                // Each entry is built in turn and each build overwrites notification, so only the
                // last entry's notification is posted; with three entries where only the second
                // has a builder, the third's default build is the one shown.
                for (PendingNotification pendingNotification : list) {
                    Notification.Builder builder = pendingNotification.builder;
                    if (builder == null) {
                        builder = createBuilder(title, description);
                    }
                    builder.setNumber(list.size()).setContentIntent(broadcast);
                    notification = buildNotification(builder);
                }
            }
            if (notification != null) {
                // Posting again with the same notificationId replaces the earlier notification
                // rather than adding another.
                this.notificationManager.notify(notificationId, notification);
            }
        }
    }
}
