/*
 * Declares what the player screen must offer: showing progress and loading, holding and releasing
 * a MediaControllerCompat, reporting playback state, and building the TrackCardItem for what is
 * now playing from a recent event, media metadata and a current event. It also inherits the
 * callbacks of ContentCallback and ListenerAware. DefaultImpls lets callers leave arguments out of
 * buildCurrentlyPlayingViewModel by passing a bit mask.
 */
package com.brirevio.station.presenter;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.brirevio.api.metadata.models.CurrentEvent;
import com.brirevio.api.metadata.models.RecentEvent;
import com.brirevio.base.ListenerAware;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.ContentCallback;
import com.brirevio.ui.shared.adapter.card.TrackCardItem;

public interface PlayerScreen extends ContentCallback, ListenerAware {
    void hideLoading();

    TrackCardItem buildCurrentlyPlayingViewModel(RecentEvent recentEvent, MediaMetadataCompat mediaMetadataCompat, CurrentEvent currentEvent);

    int getPlaybackState();

    StationsPayload.Station getPlaylistState();

    void onRefresh();

    void setMediaController(MediaControllerCompat mediaControllerCompat);

    void setPlaybackStatus(int status, boolean active);

    void setScrollPosition(int position);

    void showProgress(int progress);

    void showSection(Podcast podcast);

    void unsetMediaController(MediaControllerCompat mediaControllerCompat);

    final class DefaultImpls {
        // Passes null for every argument whose bit is set in the mask.
        public static TrackCardItem buildCurrentlyPlayingViewModel(PlayerScreen playerScreen, RecentEvent recentEvent, MediaMetadataCompat mediaMetadataCompat, CurrentEvent currentEvent, int mask, Object superCall) {
            // A non-null superCall is rejected outright, so this helper only serves plain calls on
            // an instance.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildCurrentlyPlayingViewModel");
            }
            // Bits 1, 2 and 4 match the three arguments in order. A mask of 5 nulls recentEvent
            // and currentEvent but keeps the metadata, and a mask of 0 passes all three as given.
            if ((mask & 1) != 0) {
                recentEvent = null;
            }
            if ((mask & 2) != 0) {
                mediaMetadataCompat = null;
            }
            if ((mask & 4) != 0) {
                currentEvent = null;
            }
            return playerScreen.buildCurrentlyPlayingViewModel(recentEvent, mediaMetadataCompat, currentEvent);
        }
    }
}
