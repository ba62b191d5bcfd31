/*
 * Supplies a PlaylistsService with no inputs. get() and the static method both ask
 * ServiceModule.Companion for the service on every call.
 */
package com.brirevio.di;

import com.brirevio.api.service.PlaylistsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistsServiceFactory implements Factory<PlaylistsService> {
  public static PlaylistsServiceFactory getInstance() {
    // Holder creates the single factory on first use.
    return Holder.INSTANCE;
  }

  public static PlaylistsService providePlaylistsService() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.providePlaylistsService());
  }

  @Override
  public PlaylistsService get() {
    return providePlaylistsService();
  }

  private static final class Holder {
    private static final PlaylistsServiceFactory INSTANCE = new PlaylistsServiceFactory();
  }
}
