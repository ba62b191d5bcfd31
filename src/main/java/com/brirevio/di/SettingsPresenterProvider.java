/*
 * Builds a SettingsActions from a SettingsView2, AccountRepository, SkipHistory, AnalyticsManager
 * and MarketSource by forwarding them to PresenterFactory.Companion.provideSettingsActions and
 * returning the result through Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.MarketSource;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.ui.player.SkipHistory;
import com.brirevio.ui.settings.SettingsActions;
import com.brirevio.ui.settings.SettingsView2;

import dagger.internal.Preconditions;

public final class SettingsPresenterProvider {
    /**
     * Keeps no state; each call reaches PresenterFactory again with the caller's arguments.
     */
    public static SettingsActions provideSettingsActions(SettingsView2 settingsView, AccountRepository accountRepository, SkipHistory skipHistory, AnalyticsManager analyticsManager, MarketSource marketSource) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideSettingsActions(settingsView, accountRepository, skipHistory, analyticsManager, marketSource));
    }
}
