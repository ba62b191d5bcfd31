/*
 * Gives an AddFavoritesFragment its three dependencies by writing each argument straight into a
 * field. The RecentEventFormatter goes into appStringUtils and the EventBus into events; each
 * method is named for the field it fills.
 */
package com.brirevio.addfavorite;

import com.brirevio.registration.AccountRepository;
import com.brirevio.event.EventBus;
import com.brirevio.util.RecentEventFormatter;

public final class AddFavoritesInjector {
    public static final void injectAccountRepository(AddFavoritesFragment instance, AccountRepository accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static final void injectAppStringUtils(AddFavoritesFragment instance, RecentEventFormatter appStringUtils) {
        instance.appStringUtils = appStringUtils;
    }

    public static final void injectEvents(AddFavoritesFragment instance, EventBus events) {
        instance.events = events;
    }
}
