/*
 * Holds only a static helper that builds an ExclusivePlayerView. It passes a controller,
 * StationSource, ExclusiveStationRepository, NetworkMonitor and EventBus, in that order, to
 * PresenterFactory.Companion.provideExclusivePlayerView. Callers supply resolved instances, and a
 * null from the module raises NullPointerException instead of being returned.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.event.EventBus;
import com.brirevio.exclusive.ExclusiveStationRepository;
import com.brirevio.repository.StationSource;
import com.brirevio.ui.player.exclusive.ExclusivePlayerController;
import com.brirevio.ui.player.exclusive.ExclusivePlayerView;
import com.brirevio.util.NetworkMonitor;

//    com.brirevio.di.ExclusivePresenterFactory
public final class ExclusivePresenterFactory {
  public static ExclusivePlayerView provideInstance(
      ExclusivePlayerController exclusivePlayerController, StationSource stationSource,
      ExclusiveStationRepository exclusiveStationRepository, NetworkMonitor networkMonitor,
      EventBus eventBus) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.provideExclusivePlayerView(exclusivePlayerController, stationSource, exclusiveStationRepository, networkMonitor, eventBus));
  }
}
