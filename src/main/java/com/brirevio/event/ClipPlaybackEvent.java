/*
 * Immutable request to play clips. The podcast and episode ids, the list of clip ids, the start
 * position and the source string are always supplied. The station, episode object, ShowFragment
 * config and auto-play flag are optional and default through the mask constructor.
 */
package com.brirevio.event;

import com.brirevio.clip.ShowFragment;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.response.StationsPayload;

import java.util.List;

public final class ClipPlaybackEvent extends PlaylistEvent {

    private final int podcastId;

    private final int episodeId;

    private final List<Integer> clipIds;

    private final int startPosition;

    private final String playbackSource;

    private final StationsPayload.Station station;

    private final Podcast episode;

    private final ShowFragment playerConfig;

    private final boolean autoPlay;

    /**
     * Stores each argument as given and checks none of them. clipIds is kept as the same list
     * reference.
     */
    public ClipPlaybackEvent(int podcastId, int episodeId, List<Integer> clipIds, int startPosition, String playbackSource, StationsPayload.Station station, Podcast episode, ShowFragment playerConfig, boolean autoPlay) {
        // As its posters fill it, the playlist MainActivity plays: the source (podcast, station or
        // partner), the position in clipIds and the content type's ordinal.
        super(clipIds, episodeId, startPosition, podcastId, playbackSource, null, null);
        this.podcastId = podcastId;
        this.episodeId = episodeId;
        this.clipIds = clipIds;
        this.startPosition = startPosition;
        this.playbackSource = playbackSource;
        this.station = station;
        this.episode = episode;
        this.playerConfig = playerConfig;
        this.autoPlay = autoPlay;
    }

    /**
     * Defaults constructor. Bits 32, 64 and 128 of mask replace station, podcast and showFragment
     * with null, and bit 256 forces autoPlay to false. Example: mask 288, which is 32 + 256, keeps
     * podcast and showFragment but clears station and sets autoPlay false.
     */
    public /* synthetic */ ClipPlaybackEvent(int podcastId, int episodeId, List clipIds, int startPosition, String playbackSource, StationsPayload.Station station, Podcast podcast, ShowFragment showFragment, boolean autoPlay, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(podcastId, episodeId, clipIds, startPosition, playbackSource, (mask & 32) != 0 ? null : station, (mask & 64) != 0 ? null : podcast, (mask & 128) != 0 ? null : showFragment, (mask & 256) != 0 ? false : autoPlay);
    }

    public final List<Integer> getClipIds() {
        return this.clipIds;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final String getPlaybackSource() {
        return this.playbackSource;
    }

    public final Podcast getEpisode() {
        return this.episode;
    }

    public final int getEpisodeId() {
        return this.episodeId;
    }

    public final int getPodcastId() {
        return this.podcastId;
    }

    public final int getStartPosition() {
        return this.startPosition;
    }

    public final StationsPayload.Station getStation() {
        return this.station;
    }
}
