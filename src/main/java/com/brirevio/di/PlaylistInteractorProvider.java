/*
 * Dagger factory method that builds a ShowDetailsPresenter by forwarding the view, station info
 * holder, event bus, formatter and network monitor to
 * PresenterFactory.Companion.providePlaylistInteractor in the same order. A new dependency must be
 * added to both signatures together.
 */
package com.brirevio.di;

import com.brirevio.showdetails.ShowDetailsPresenter;
import com.brirevio.showdetails.ShowDetailsView;
import com.brirevio.repository.StationInfoHolder;
import com.brirevio.event.EventBus;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistInteractorProvider {
  public static ShowDetailsPresenter providePlaylistInteractor(ShowDetailsView view,
      StationInfoHolder playlistRepository, EventBus rxEventBus,
      RecentEventFormatter networkMonitor, NetworkMonitor notificationHelper) {
    return Preconditions.checkNotNull(PresenterFactory.Companion.providePlaylistInteractor(view, playlistRepository, rxEventBus, networkMonitor, notificationHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
