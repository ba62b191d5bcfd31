/*
 * Callbacks for the download lifecycle: a started episode entity, a cancellation, and queue
 * changes with status, ids and progress.
 */
package com.brirevio.podcast.episodes.listener;

import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import java.util.List;

public interface EpisodeDownloadListener {

    void onDownloadStarted(RoomEpisodeEntity roomEpisodeEntity);

    void onDownloadCancelled();

    void onQueueChanged(int id, int status, List<Integer> itemIDs, int progress);
}
