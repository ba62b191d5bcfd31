/*
 * Lets a listener hear when playback finishes or its playback state changes.
 */
package com.brirevio.ui.player.callback;

public interface PlayerCallback {
  void onPlaybackFinished();

  void onPlaybackChanged(int newState);
}
