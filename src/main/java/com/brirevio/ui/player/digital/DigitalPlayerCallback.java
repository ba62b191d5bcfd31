/*
 * Callbacks through which a digital player reports loading, playback state and end, progress,
 * station state, now-playing metadata, titles and errors to a presenter.
 */
package com.brirevio.ui.player.digital;

import android.support.v4.media.session.PlaybackStateCompat;

import com.brirevio.base.Presenter;
import com.brirevio.graphql.Station;

public interface DigitalPlayerCallback extends Presenter {

    void hideLoading();

    void onPlaybackEnded();

    void onPlaybackStateChanged(PlaybackStateCompat playbackState);

    void onProgressUpdate(int progress);

    void onStateChanged(Station station);

    void showError();

    void showNowPlaying(long id, String title, String subtitle, String imageUrl);

    void showTitle(String title);
}
