/*
 * Lets a listener hear from the on-demand seek bar when playback nears its end and which percent of
 * the item it has reached.
 */
package com.brirevio.ui.player.callback;

public interface PlayerCallback {
  void onPlaybackFinished();

  void onPlaybackChanged(int percent);
}
