/*
 * Builds a ViewMorePresenter by forwarding five arguments in order to
 * PresenterFactory.Companion.createViewMorePresenter, throwing on null. The parameter named
 * stationSource takes a StationRepository, not the StationSource the other presenter builders use.
 */
package com.brirevio.di;

import com.brirevio.stationdetail2.ViewMorePresenter;
import com.brirevio.stationdetail2.ViewMoreView;
import com.brirevio.repository.StationRepository;
import com.brirevio.event.EventBus;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;
import dagger.internal.Preconditions;

public final class MediaControllerFactory {
  public static ViewMorePresenter create(ViewMoreView view, StationRepository stationSource,
      NetworkMonitor networkMonitor, EventBus eventBus, RecentEventFormatter recentEventFormatter) {
    return Preconditions.checkNotNullFromProvides(PresenterFactory.Companion.createViewMorePresenter(view,
        stationSource, networkMonitor, eventBus, recentEventFormatter));
  }
}
