/*
 * Builds a RecentlyPlayedPresenter from a view, the live station metadata manager, the exclusive
 * station repository, a network monitor and a RecentEventFormatter, forwarding all five to
 * PresenterFactory.Companion and returning the result through Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.recentlyplayed.RecentlyPlayedPresenter;
import com.brirevio.recentlyplayed.RecentlyPlayedView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Preconditions;

public final class DetailsPresenterProvider {
    /**
     * Keeps no state; callers pass every collaborator on each call.
     */
    public static RecentlyPlayedPresenter provideRecentlyPlayedPresenter(RecentlyPlayedView recentlyPlayedView, LiveStationMetadataManager nexLiveStationMetadataManager, ExclusiveStationRepository exclusiveStationRepository, NetworkMonitor networkMonitor, RecentEventFormatter recentEventFormatter) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideRecentlyPlayedPresenter(recentlyPlayedView, nexLiveStationMetadataManager, exclusiveStationRepository, networkMonitor, recentEventFormatter));
    }
}
