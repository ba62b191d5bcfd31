/*
 * Static setters that place each dependency into the matching public field of a
 * GenreDetailsFragment; they must run before its view is created, because the fragment uses these
 * fields without null checks.
 */
package com.brirevio.genre;

import com.brirevio.cache.EntryCache;
import com.brirevio.event.EventBus;

public final class GenreDetailsInjector {
  public static void injectPresenter(GenreDetailsFragment instance, GenrePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxEventBus(GenreDetailsFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectStationsDataManager(GenreDetailsFragment instance,
      EntryCache stationsDataManager) {
    instance.stationsDataManager = stationsDataManager;
  }
}
