/*
 * Static setters that assign the fragment's public fields; setConfigRepository stores an
 * AnalyticsManager in configRepository. All of them must run before onViewCreated and onResume,
 * which use presenter and rxEventBus without checks.
 */
package com.brirevio.ui.settings;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;

public final class SupportSettingsInjector {
    public static void setAccountRepository(SupportSettingsFragment instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void setConfigRepository(SupportSettingsFragment instance, AnalyticsManager analyticsManager) {
        instance.configRepository = analyticsManager;
    }

    public static void setPresenter(SupportSettingsFragment instance, ContactSupportContract contactSupportContract) {
        instance.presenter = contactSupportContract;
    }

    public static void setRxEventBus(SupportSettingsFragment instance, EventBus eventBus) {
        instance.rxEventBus = eventBus;
    }
}
