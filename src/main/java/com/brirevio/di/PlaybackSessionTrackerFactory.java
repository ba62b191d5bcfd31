/*
 * Builds the PlaybackSessionTracker from a single OkHttpClient value. get() fetches that value from
 * networkProvider, and provideInstance hands it to
 * ServiceModule.Companion.providePlaybackSessionTracker, rejecting a null result with
 * NullPointerException. No instance is kept, so each get() calls the module again.
 */
package com.brirevio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brirevio.manager.PlaybackSessionTracker;

//    com.brirevio.di.PlaybackSessionTrackerFactory
public final class PlaybackSessionTrackerFactory implements Factory<PlaybackSessionTracker> {
  private final Provider<okhttp3.OkHttpClient> networkProvider;

  public PlaybackSessionTrackerFactory(Provider<okhttp3.OkHttpClient> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static PlaybackSessionTrackerFactory create(Provider<okhttp3.OkHttpClient> networkProvider) {
    return new PlaybackSessionTrackerFactory(networkProvider);
  }

  public static PlaybackSessionTracker provideInstance(okhttp3.OkHttpClient client) {
    return Preconditions.checkNotNull(ServiceModule.companion.provideTritonTracker(client));
  }

  @Override
  public PlaybackSessionTracker get() {
    return provideInstance(this.networkProvider.get());
  }
}
