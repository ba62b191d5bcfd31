/*
 * Immutable request to start playback. It carries a station, a source label, a title, a list of
 * media ids, the index to start from and whether to play at once.
 */
package com.brirevio.event;

import com.brirevio.api.response.StationsPayload.Station;

import java.util.ArrayList;

public final class PlaybackRequestEvent extends BaseEvent {
    private final Station station;
    private final String source;
    private final String title;
    /**
     * Not checked against the bounds of the media id list here, so readers must validate it before
     * indexing.
     */
    private final int startIndex;
    private final ArrayList<Integer> mediaIds;
    private final boolean autoPlay;

    public PlaybackRequestEvent(Station station, String source, String title, int startIndex, ArrayList<Integer> mediaIdList, boolean autoPlay) {
        super();
        this.station = station;
        this.source = source;
        this.title = title;
        this.startIndex = startIndex;
        // The list is stored by reference, so later changes the caller makes to it are visible
        // through getMediaIds.
        mediaIds = mediaIdList;
        this.autoPlay = autoPlay;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final ArrayList<Integer> getMediaIds() {
        return mediaIds;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final String getSource() {
        return source;
    }

    public final Station getStation() {
        return station;
    }
}
