/*
 * Static helper that builds a PlayerView by forwarding a PlayerNavigator, StationRepository,
 * StationSource, AnalyticsManager, NetworkMonitor and EventBus, in that order, to
 * PresenterFactory.Companion.providePlayerView. It holds no providers, so callers pass resolved
 * instances, and a null from the module raises NullPointerException.
 */
package com.brirevio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.repository.StationRepository;
import com.brirevio.repository.StationSource;
import com.brirevio.ui.player.fragment.PlayerNavigator;
import com.brirevio.ui.player.fragment.PlayerView;
import com.brirevio.util.NetworkMonitor;

//    com.brirevio.di.PlayerPresenterFactory
public final class PlayerPresenterFactory {
  public static PlayerView provideInstance(PlayerNavigator playerNavigator,
      StationRepository stationRepository, StationSource stationSource,
      AnalyticsManager analyticsManager, NetworkMonitor networkMonitor, EventBus eventBus) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.providePlayerView(playerNavigator, stationRepository, stationSource, analyticsManager, networkMonitor, eventBus));
  }
}
