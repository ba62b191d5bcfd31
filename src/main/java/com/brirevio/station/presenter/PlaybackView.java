/*
 * Lists the operations a playback view must support: showing titles, images, events, search
 * results, dialogs and empty or error states; updating now-playing metadata; enabling controls;
 * managing tab selection and volume; and exposing the MediaControllerCompat and a playback action.
 * It extends ConnectionListener, so implementers also receive its callbacks. The only logic is in
 * DefaultImpls, which fills in a default station for openChromeTabWithUrl.
 */
package com.brirevio.station.presenter;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.brirevio.StationDetailsQuery;
import com.brirevio.api.metadata.models.RecentlyPlayedData;
import com.brirevio.base.ConnectionListener;
import com.brirevio.model.FeedData;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.event.PodcastRecord;
import com.brirevio.event.StationNodeState;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.List;

public interface PlaybackView extends ConnectionListener {
    void clearSelection();

    /**
     * Returns a boxed Integer, so callers must handle null.
     */
    Integer getSelectedTab();

    boolean isRefreshing();

    void setVolume(int volume);

    void showFilter(StationsPayload.Station station);

    void showItems(Podcast podcast, List<PodcastEpisode> episodes);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    String getTitle();

    void hideError();

    void hideProgress();

    void openChromeTabWithUrl(String url, StationsPayload.Station station);

    void setControlsEnabled(boolean first, boolean second);

    void showDetail(Podcast podcast);

    void showDialog(String title, String message);

    void showEmptyState();

    void showEvents(List<BaseListItem> items);

    void showHeader(StationsPayload.Station station);

    void showImage(String imageUrl);

    void showLiveIndicator();

    void showMessage(PodcastRecord podcastRecord);

    void showNavigation(StationSourceEvent stationSourceEvent);

    void showSearchResults(String title, List<FeedData> feeds, String subtitle, StationsPayload.Station station);

    void showSplash();

    /**
     * isPlaying is a boxed Boolean and may be null, unlike the primitive flags elsewhere in this
     * interface.
     */
    void updateNowPlaying(MediaMetadataCompat mediaMetadataCompat, Boolean isPlaying, StationDetailsQuery.Data data, RecentlyPlayedData recentlyPlayedData);

    void updateMetadata(MediaMetadataCompat mediaMetadataCompat, Boolean isPlaying);

    void showAction(Integer id, String label, StationsPayload.Station station, int position);

    void setToggles(boolean first, boolean second, boolean third);

    int getPosition();

    void setTabIndex(int index);

    /**
     * The returned function takes a node state, a station module node and a station and returns
     * Unit, so callers run it only for its effect.
     */
    Function3<StationNodeState, StationDetailsQuery.StationModuleNode, StationsPayload.Station, Unit> getPlaybackAction();

    MediaControllerCompat getMediaController();

    void stopPlayback();

    public static final class DefaultImpls {
        // Passes null for the station when its bit is set in the mask.
        public static void openChromeTabWithUrl(PlaybackView playbackView, String url, StationsPayload.Station station, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openChromeTabWithUrl");
            }
            // Only bit 2, the station argument, is checked. Bit 1 is ignored, so url always passes
            // through unchanged, and a mask of 3 sends the url with a null station.
            if ((mask & 2) != 0) {
                station = null;
            }
            playbackView.openChromeTabWithUrl(url, station);
        }
    }
}
