/*
 * Contract exposing the player model, a refresh request, and one-shot events for playback state
 * and actions.
 */
package com.brirevio.ui.player.shared;

import android.support.v4.media.session.PlaybackStateCompat;

import com.brirevio.ui.shared.events.SingleLiveEvent;

public interface PlayerSource {
  PlayerObservable getPlayerModel();

  void requestRefresh();

  SingleLiveEvent<PlaybackStateCompat> getPlaybackLiveData();

  SingleLiveEvent<PlaybackStateCompat> getStateLiveData();

  SingleLiveEvent<Void> getActionLiveData();

  void onSeekProgress(int pos, boolean autoPlay);

  void onSeekTo(long seekPosition);

  void onAdStarted();
}
