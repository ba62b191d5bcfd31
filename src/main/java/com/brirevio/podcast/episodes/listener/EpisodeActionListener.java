/*
 * Extends the download callbacks with episode updates that carry a ModuleLayout, error messages,
 * and a download request for a whole podcast.
 */
package com.brirevio.podcast.episodes.listener;

import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.entity.PodcastEntity;

public interface EpisodeActionListener extends EpisodeDownloadListener {
    void onEpisodeUpdated(String id, ModuleLayout moduleLayout);

    void onEpisodeError(String error);

    void onEpisodeDownload(PodcastEntity podcast);
}
