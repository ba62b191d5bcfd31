/*
 * One row of EpisodeListAdapter: shows an episode's title and subtitle with a play and an info
 * button, and, when downloads are enabled, a download button with progress and a stop button fed
 * by PodcastDownloadManager's per-clip progress listener. Taps go to the adapter by row position:
 * the row to onItemClick, play to onItemPlay with the item's status, info to onItemToggled(true)
 * and the download button to onItemToggled(false).
 */
package com.brirevio.episodes.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.databinding.PodcastEpisodeDownloadItemBinding;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.podcast.episodes.listener.EpisodeItemListener;
import com.brirevio.ui.episode.EpisodeItem;
import com.brirevio.ui.episode.RoomEpisodeItem;
import com.brirevio.util.RecentEventFormatter;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder
        implements PodcastDownloadManager.ProgressListener {

    private final PodcastEpisodeDownloadItemBinding binding;
    private final EpisodeItemListener listener;

    public EpisodeViewHolder(PodcastEpisodeDownloadItemBinding binding, EpisodeItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    public final void bind(final EpisodeItem item, boolean isDownloadEnabled, final PodcastDownloadManager downloadManager) {
        binding.episodeTitle.setText(item.getTitle());
        // The publish date reads as the other episode rows show it (e.g. Dec 16, 2026).
        binding.episodeSubtitle.setText(RecentEventFormatter.Companion.formatDateWithInfo(item.getSubtitle(), null));
        binding.podcastPlayButton.setImageResource(item.isActive() ? R.drawable.pause : R.drawable.play);
        binding.getRoot().setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        binding.podcastPlayButton.setOnClickListener(v -> listener.onItemPlay(getAdapterPosition(), item.getStatus()));
        binding.podcastInfoButton.setOnClickListener(v -> listener.onItemToggled(getAdapterPosition(), true));
        binding.downloadButton.setOnClickListener(v -> listener.onItemToggled(getAdapterPosition(), false));
        showDownloading(false);
        // A downloaded row (from Room) always shows the downloaded icon; a streamed row learns its
        // state from the download manager.
        boolean downloaded = item instanceof RoomEpisodeItem;
        binding.downloadButtonContainer.setVisibility(isDownloadEnabled || downloaded ? View.VISIBLE : View.GONE);
        binding.downloadButton.setSelected(downloaded);
        binding.downloadButton.setImageResource(downloaded ? R.drawable.ic_downloaded : R.drawable.ic_recent_downloading_podcast);
        if (isDownloadEnabled && downloadManager != null && !downloaded) {
            binding.stopDownload.setOnClickListener(v -> {
                downloadManager.cancelDownloadByClipId(item.getId());
                showDownloading(false);
            });
            downloadManager.addProgressListener(item.getId(), this);
        }
    }

    private void showDownloading(boolean isDownloading) {
        int visibility = isDownloading ? View.VISIBLE : View.GONE;
        binding.podcastDownloadProgressBar.setVisibility(visibility);
        binding.stopDownload.setVisibility(visibility);
        binding.downloadButton.setVisibility(isDownloading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDownloading(boolean isDownloading) {
        showDownloading(isDownloading);
    }

    @Override
    public void onDownloadStatus(boolean hasFile, boolean downloaded) {
        // downloaded means a request is running; hasFile that the episode is already on disk.
        showDownloading(downloaded && !hasFile);
        binding.downloadButton.setSelected(hasFile);
        if (hasFile) {
            binding.downloadButton.setImageResource(R.drawable.ic_downloaded);
        }
    }

    @Override
    public void onProgress(int percent) {
        binding.podcastDownloadProgressBar.setProgress(percent);
    }

    @Override
    public void onUrlChanged(int clipId, String url) {
    }

    @Override
    public void onDownloadFinished() {
        showDownloading(false);
        binding.downloadButton.setSelected(true);
        binding.downloadButton.setImageResource(R.drawable.ic_downloaded);
    }
}
