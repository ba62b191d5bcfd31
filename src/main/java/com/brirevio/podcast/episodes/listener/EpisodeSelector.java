/*
 * Receives episode events from the list adapter: a selection, a play request with the full id
 * list, and a download toggle.
 */
package com.brirevio.podcast.episodes.listener;

import com.brirevio.ui.episode.EpisodeItem;

import java.util.List;

public interface EpisodeSelector {
    void onEpisodeSelected(EpisodeItem episode);

    void onEpisodePlay(int index, EpisodeItem episodeItem, List<Integer> episodeIdsList, int downloadStatus);

    void onEpisodeToggled(EpisodeItem episode, boolean isDownloaded);
}
