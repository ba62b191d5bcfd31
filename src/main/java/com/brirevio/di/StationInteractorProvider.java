/*
 * Dagger factory method that builds a PageModulePresenter by handing the view, station repository,
 * event bus, formatter and network monitor to PresenterFactory.Companion.provideStationInteractor
 * in the same order. Any new presenter dependency has to be added to both signatures.
 */
package com.brirevio.di;

import com.brirevio.pagemodule.view.PageModulePresenter;
import com.brirevio.pagemodule.view.PageModuleViewContract;
import com.brirevio.repository.StationRepository;
import com.brirevio.event.EventBus;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationInteractorProvider {
  public static PageModulePresenter provideStationInteractor(PageModuleViewContract view,
      StationRepository stationRepository, EventBus rxEventBus,
      RecentEventFormatter networkMonitor, NetworkMonitor notificationHelper) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideStationInteractor(view, stationRepository, rxEventBus, networkMonitor, notificationHelper));
  }
}
