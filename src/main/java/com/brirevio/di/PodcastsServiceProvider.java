/*
 * Dagger factory for PodcastsService: create() always returns one lazily made factory, and every
 * get() builds a new service through ServiceModule.companion.
 */
package com.brirevio.di;

import com.brirevio.api.service.PodcastsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsServiceProvider implements Factory<PodcastsService> {
  /**
   * The holder class is loaded only on the first create(), so the JVM builds the single instance
   * lazily and exactly once.
   */
  private static final class Holder {
    private static final PodcastsServiceProvider instance = new PodcastsServiceProvider();
  }

  public static PodcastsServiceProvider create() {
    return Holder.instance;
  }

  public static PodcastsService providePodcastsService() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.providePodcastsService());
  }

  @Override
  public PodcastsService get() {
    return providePodcastsService();
  }
}
