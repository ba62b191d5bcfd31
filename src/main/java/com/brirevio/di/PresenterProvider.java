/*
 * Builds a StationPresenter from a StationDetailView, StationRepository, NetworkMonitor, EventBus
 * and RecentEventFormatter by forwarding them, in that order, to
 * PresenterFactory.Companion.provideStationPresenter and returning the result through
 * Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.repository.StationRepository;
import com.brirevio.event.EventBus;
import com.brirevio.stationdetail2.StationDetailView;
import com.brirevio.stationdetail2.StationPresenter;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Preconditions;

public final class PresenterProvider {
    /**
     * Holds no state; every call reaches PresenterFactory again.
     */
    public static StationPresenter provideStationPresenter(StationDetailView stationDetailView, StationRepository stationRepository, NetworkMonitor networkMonitor, EventBus eventBus, RecentEventFormatter recentEventFormatter) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideStationPresenter(stationDetailView, stationRepository, networkMonitor, eventBus, recentEventFormatter));
    }
}
