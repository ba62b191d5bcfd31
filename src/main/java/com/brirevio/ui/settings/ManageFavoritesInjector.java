/*
 * Assignment helpers that fill ManageFavoritesFragment's public event bus, presenter and
 * preferences fields; each call replaces whatever value the field held before.
 */
package com.brirevio.ui.settings;

import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;

public final class ManageFavoritesInjector {

    public static void injectRxEventBus(ManageFavoritesFragment target, EventBus rxEventBus) {
        target.rxEventBus = rxEventBus;
    }

    public static void injectPresenter(ManageFavoritesFragment target , ManageFavoritesPresenter presenter) {
        target.presenter = presenter;
    }

    public static void injectSharedPrefs(ManageFavoritesFragment target , AppPreferences sharedPrefsManager) {
        target.sharedPrefsManager = sharedPrefsManager;
    }

}
