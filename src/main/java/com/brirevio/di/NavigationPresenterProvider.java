/*
 * Builds a GenrePresenter from a GenreView, StationSource, EventBus, NetworkMonitor and
 * LiveStationMetadataManager by forwarding them to
 * PresenterFactory.Companion.provideGenrePresenter and returning the result through
 * Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.repository.StationSource;
import com.brirevio.event.EventBus;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.genre.GenrePresenter;
import com.brirevio.genre.GenreView;
import com.brirevio.util.NetworkMonitor;

import dagger.internal.Preconditions;

public final class NavigationPresenterProvider {
    /**
     * Static with no fields; every call reaches PresenterFactory again.
     */
    public static GenrePresenter provideGenrePresenter(GenreView genreView, StationSource stationSource, EventBus eventBus, NetworkMonitor networkMonitor, LiveStationMetadataManager nexLiveStationMetadataManager) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideGenrePresenter(genreView, stationSource, eventBus, networkMonitor, nexLiveStationMetadataManager));
    }
}
