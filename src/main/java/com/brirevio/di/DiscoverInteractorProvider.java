/*
 * Dagger factory method that builds a StationDetailPresenter by forwarding the view, formatter,
 * station source, network monitor, event bus and live metadata manager to
 * PresenterFactory.Companion.provideDiscoverInteractor. Arguments are passed through in the same
 * order, so adding a dependency means changing both signatures together.
 */
package com.brirevio.di;

import com.brirevio.stationdetail.StationDetailPresenter;
import com.brirevio.stationdetail.StationDetailView;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.repository.StationSource;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.event.EventBus;
import com.brirevio.manager.LiveStationMetadataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverInteractorProvider {
  public static StationDetailPresenter provideDiscoverInteractor(
      RecentEventFormatter networkMonitor,
      StationDetailView view,
      StationSource newStationsRepository,
      NetworkMonitor notificationHelper,
      EventBus rxEventBus,
      LiveStationMetadataManager liveMetadataManager) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideDiscoverInteractor(networkMonitor, view, newStationsRepository, notificationHelper, rxEventBus, liveMetadataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
