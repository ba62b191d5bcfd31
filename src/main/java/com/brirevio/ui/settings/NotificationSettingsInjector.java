/*
 * Static setters that write each dependency into the matching public field of a
 * NotificationSettingsFragment, replacing any earlier value. presenter must be set before
 * onAttach, and appStringUtils and notificationsManager before onViewCreated, because those
 * callbacks read the fields directly.
 */
package com.brirevio.ui.settings;

import com.brirevio.event.EventBus;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.util.RecentEventFormatter;

public final class NotificationSettingsInjector {
    public static void setAppStringUtils(NotificationSettingsFragment fragment, RecentEventFormatter appStringUtils) {
        fragment.appStringUtils = appStringUtils;
    }

    public static void setNotificationsManager(NotificationSettingsFragment fragment, NotificationPrefs notificationsManager) {
        fragment.notificationsManager = notificationsManager;
    }

    public static void setPresenter(NotificationSettingsFragment fragment, FavoritesListView presenter) {
        fragment.presenter = presenter;
    }

    public static void setSettingsRepository(NotificationSettingsFragment fragment, EventBus settingsRepository) {
        fragment.settingsRepository = settingsRepository;
    }
}
