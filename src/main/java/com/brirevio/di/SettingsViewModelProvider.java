/*
 * Builds a SelectStationAlarmContract from ten collaborators, including station, genre and market
 * sources, preferences, the account repository and the Room database, by forwarding them to
 * PresenterFactory.Companion.provideSettingsPresenterView and returning the result through
 * Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.GenreDataSource;
import com.brirevio.repository.MarketSource;
import com.brirevio.repository.StationSource;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.settings.SettingsErrorView;
import com.brirevio.ui.settings.SelectStationAlarmContract;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Preconditions;

public final class SettingsViewModelProvider {
    /**
     * Static and stateless. The argument order matches provideSettingsPresenterView, with the
     * error view first and the database last, so a new collaborator must be added in the same
     * position in both.
     */
    public static SelectStationAlarmContract provideSettingsPresenterView(SettingsErrorView settingsErrorView, StationSource stationSource, GenreDataSource genreDataSource, MarketSource marketSource, AppPreferences nexAppPreferences, RecentEventFormatter recentEventFormatter, AccountRepository accountRepository, NetworkMonitor networkMonitor, EventBus eventBus, RoomRadioDatabase roomRadioDatabase) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideSettingsPresenterView(settingsErrorView, stationSource, genreDataSource, marketSource, nexAppPreferences, recentEventFormatter, accountRepository, networkMonitor, eventBus, roomRadioDatabase));
    }
}
