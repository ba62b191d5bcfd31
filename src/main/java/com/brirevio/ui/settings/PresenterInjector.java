/*
 * Helpers that assign the event bus, the presenter and the preferences to GeneralListFragment's
 * public fields; they must be called before the fragment reads those fields.
 */
package com.brirevio.ui.settings;

import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;

public final class PresenterInjector {

    public static void injectRxEventBus(GenreListFragment target, EventBus rxEventBus) {
        target.rxEventBus = rxEventBus;
    }

    public static void injectPresenter(GenreListFragment target , GenreListPresenter presenter) {
        target.presenter = presenter;
    }

    public static void injectSharedPrefs(GenreListFragment target , AppPreferences sharedPrefsManager) {
        target.sharedPrefsManager = sharedPrefsManager;
    }

}
