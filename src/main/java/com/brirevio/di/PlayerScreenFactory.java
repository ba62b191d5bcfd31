/*
 * Builds ClipPlayerCallbacks by forwarding the view, event bus, podcast repository, station source
 * and network monitor, in that order, to PresenterFactory.Companion.createClipPlayerCallbacks. It
 * keeps no state, and a null result throws.
 */
package com.brirevio.di;

import com.brirevio.repository.StationSource;
import com.brirevio.event.EventBus;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.ui.player.clippresenter.ClipPlayerCallbacks;
import com.brirevio.ui.player.clippresenter.ClipPlayerView;
import com.brirevio.util.NetworkMonitor;
import dagger.internal.Preconditions;

public final class PlayerScreenFactory {
  public static ClipPlayerCallbacks create(ClipPlayerView view, EventBus eventBus,
      PodcastRepository podcastRepository, StationSource stationSource, NetworkMonitor networkMonitor) {
    return Preconditions.checkNotNullFromProvides(PresenterFactory.Companion.createClipPlayerCallbacks(view,
        eventBus, podcastRepository, stationSource, networkMonitor));
  }
}
