/*
 * Picks the notification channel id used on API 26 and later and keeps the channel set in step
 * with it. The id is read from preferences and falls back to a built-in default channel, which is
 * created when it is missing; a configured custom id causes the default channel to be deleted. The
 * result is cached, and a preference listener registered at construction marks the cache stale
 * when the channel id preference changes, so the next resolveChannelId call recomputes it. Both
 * methods are synchronized and share the refresh flag.
 */
package com.ralrelix.internal.communication.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.ralrelix.internal.persistance.PreferenceChangeListener;

import sdk.core.logging.DebugLoggerFactory;
import sdk.core.logging.Logger;
import sdk.core.logging.LoggerFactory;
import sdk.core.services.ServiceRegistry;

class NotificationChannelProvider implements PreferenceChangeListener {
    private static final Logger LOG;

    private String channelId;

    /**
     * Starts true so the first resolveChannelId call reads the preference.
     */
    private boolean channelNeedsRefresh = true;

    private NotificationManager notificationManager;

    static {
        DebugLoggerFactory.getLogger(NotificationChannelProvider.class.getName());
        LOG = LoggerFactory.getLogger(NotificationChannelProvider.class.getName());
    }

    NotificationChannelProvider() {
        ServiceRegistry.getInstance().preferences.registerListener(this, "Notification_Channel_ID");
    }

    private boolean channelExists(String channelId) {
        return getNotificationManager().getNotificationChannel(channelId) != null;
    }

    private NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            // Fetched on first use and reused afterwards.
            this.notificationManager = ServiceRegistry.getInstance().systemServices.getNotificationManager();
        }
        return this.notificationManager;
    }

    @Override
    public final synchronized void onPreferenceChanged(String key, Object value) {
        // Changes to any other preference key leave the cached id in place.
        if ("Notification_Channel_ID".equals(key)) {
            this.channelNeedsRefresh = true;
        }
    }

    final synchronized String resolveChannelId() {
        // Channels do not exist below API 26, so null is returned without touching the cache.
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        if (this.channelNeedsRefresh) {
            String configuredId = ServiceRegistry.getInstance().preferences.getNotificationChannelId();
            if (configuredId == null || configuredId.isEmpty()) {
                configuredId = "gimbal_default_channel_id";
            }
            this.channelId = configuredId;
            if ("gimbal_default_channel_id".equals(this.channelId)) {
                LOG.info("Gimbal SDK notification channel ID not configured. Using default notification channel.");
                String defaultChannelId = this.channelId;
                // Created only when absent, so later refreshes do not recreate it.
                if (!channelExists(defaultChannelId)) {
                    LOG.info("Creating default notification channel.");
                    NotificationChannel notificationChannel = new NotificationChannel(defaultChannelId, "default", 3);
                    getNotificationManager().createNotificationChannel(notificationChannel);
                }
            } else {
                String customChannelId = this.channelId;
                // A missing custom channel is only logged; its id is still returned.
                if (!channelExists(customChannelId)) {
                    LOG.warn("Notifications will not display until channel with id '{}' is created.", customChannelId);
                }
                // A custom channel is configured, so the default one is no longer needed
                if (channelExists("gimbal_default_channel_id")) {
                    getNotificationManager().deleteNotificationChannel("gimbal_default_channel_id");
                }
            }
            // Cleared only after a refresh completes, so later calls return the cached id without
            // querying the NotificationManager.
            this.channelNeedsRefresh = false;
        }
        return this.channelId;
    }
}
