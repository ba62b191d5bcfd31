/*
 * Gives an AddFavoritesFragment its three dependencies by writing each argument straight into a
 * field. The RecentEventFormatter goes into appStringUtils and the EventBus into sessionStore, so
 * the field names do not follow the types.
 */
package com.brirevio.addfavorite;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.util.RecentEventFormatter;

public final class StateInjector {
    public static final void injectPreferences(AddFavoritesFragment instance, AccountRepository preferences) {
        instance.accountRepository = preferences;
    }

    public static final void injectHelper(AddFavoritesFragment instance, RecentEventFormatter helper) {
        instance.appStringUtils = helper;
    }

    public static final void injectRepository(AddFavoritesFragment instance, EventBus repository) {
        instance.events = repository;
    }
}
