/*
 * Callback contract for the exclusive player screen, covering the playback lifecycle and state, ad
 * and station events, track metadata and the skip count. Implementers also satisfy ListenerAware.
 */
package com.brirevio.ui.player.exclusive;

import android.support.v4.media.session.PlaybackStateCompat;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.base.ListenerAware;

public interface ExclusivePlayerView extends ListenerAware {

    void onAdStarted();

    void onNowPlayingChanged(StationsPayload.Station station);

    void onPlaybackStarted();

    void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat);

    void onPlaybackStopped();

    void onStationLoaded(String adUrl);

    void onTrackMetadata(long currentTrackDuration, String title, String artist, String album);

    void setSkipCount(int count);
}
