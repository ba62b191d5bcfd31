/*
 * Supplies NotificationPrefs by resolving an AnalyticsManager and an AppPreferences and passing
 * them to ServiceModule.companion.provideNotificationPrefs, with the result going through
 * Preconditions.e. The providers are stored at construction and resolved only in get().
 */
package com.brirevio.di;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.NotificationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationPrefsProvider implements Factory<NotificationPrefs> {
    /**
     * Provider of the AppPreferences, the second argument to provideNotificationPrefs.
     */
    private final Provider<AppPreferences> repositoryProvider;
    /**
     * Provider of the AnalyticsManager, the first argument.
     */
    private final Provider<AnalyticsManager> settingsProvider;

    public static NotificationPrefsProvider create(Provider<AnalyticsManager> settingsProvider, Provider<AppPreferences> repositoryProvider) {
        return new NotificationPrefsProvider(settingsProvider, repositoryProvider);
    }

    public static NotificationPrefs provideNotificationPrefs(AnalyticsManager analyticsManager, AppPreferences appPreferences) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideAdsManager(analyticsManager, appPreferences));
    }

    @Override
    public NotificationPrefs get() {
        // Analytics is resolved first, then preferences, matching provideNotificationPrefs.
        return provideNotificationPrefs(this.settingsProvider.get(), this.repositoryProvider.get());
    }

    public NotificationPrefsProvider(Provider<AnalyticsManager> settingsProvider, Provider<AppPreferences> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
