/*
 * Stores injected dependencies in GeneralDetailsFragment's public fields, one setter per field.
 * setViewModelFactory must run before the fragment first asks for its view model, because
 * getDefaultViewModelProviderFactory reads that field.
 */
package com.brirevio.podcast.details;

import com.brirevio.di.ViewModelFactory;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;

public final class GeneralDetailsInjector {

    public static void setRxEventBus(GeneralDetailsFragment generalDetailsFragment, EventBus eventBus) {
        generalDetailsFragment.rxEventBus = eventBus;
    }

    public static void setSettings(GeneralDetailsFragment generalDetailsFragment, AppPreferences appPreferences) {
        generalDetailsFragment.settings = appPreferences;
    }

    public static void setViewModelFactory(GeneralDetailsFragment generalDetailsFragment, ViewModelFactory viewModelFactory) {
        generalDetailsFragment.viewModelFactory = viewModelFactory;
    }
}
