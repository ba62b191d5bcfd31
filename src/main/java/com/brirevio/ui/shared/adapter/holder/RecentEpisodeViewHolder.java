/*
 * Binds one recent podcast episode row to a DownloadableClipItem. bind passes the item the image,
 * text, background, play button and progress views, sends taps to the item's primary or play/pause
 * handler, and registers a download listener that changes the download indicator, progress bar,
 * stop button and cover dimming. showDownloadingState gives the in-progress look used by two
 * callbacks. unbind and the cancel and finish callbacks return those views to their idle look, so
 * a recycled holder needs unbind before its next bind.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.databinding.RecentPodcastEpisodeItemBinding;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem;

public class RecentEpisodeViewHolder extends BaseViewHolder {

    /**
     * Generated binding for the row layout; every view this holder touches is reached through it.
     */
    private final RecentPodcastEpisodeItemBinding binding;

    private DownloadableClipItem boundClipItem;

    public RecentEpisodeViewHolder(RecentPodcastEpisodeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(final BaseListItem baseListItem) {
        super.bind(baseListItem);
        // Any item that is not a DownloadableClipItem becomes null, so only super.bind applies and
        // nothing below touches the views.
        final DownloadableClipItem clipItem = (DownloadableClipItem) (baseListItem instanceof DownloadableClipItem ? baseListItem : null);
        boundClipItem = clipItem;
        if (clipItem != null) {
            clipItem.loadImage(getContext(), binding.episodeImage);
            clipItem.bindDescription(getContext(), binding.episodeName);
            clipItem.bindDuration(getContext(), binding.recentEpisodeDescription);
            clipItem.updateBackground(getContext(), binding.episodeLayout);
            clipItem.updatePlayButton(getContext(), binding.recentPlayButton);
            clipItem.updateProgressBar(binding.clipProgressBar);
            // The info area, cover image and whole row all go to onPrimaryClick, and only the play
            // button goes to onPlayPauseClick; each listener captures the clipItem bound at that
            // moment.
            binding.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clipItem.onPrimaryClick(getContext());
                }
            });
            binding.episodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clipItem.onPrimaryClick(getContext());
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clipItem.onPrimaryClick(getContext());
                }
            });
            binding.recentPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clipItem.onPlayPauseClick(getContext());
                }
            });
            binding.episodeImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clipItem.unregisterListener();
                }
            });
            // The callbacks change only the download views, never the text, background or play
            // button.
            clipItem.registerListener(new DownloadableClipItem.DownloadListener() {
                @Override
                public void onDownloadStatus(boolean started, boolean success) {
                    // The downloading look is shown only when success is true; started is not
                    // read, and a false success changes nothing here.
                    if (success) {
                        showDownloadingState();
                    }
                }

                @Override
                public void onProgress(int currentProgress) {
                    // currentProgress goes straight into the bar, so it must be on the same scale
                    // as the bar's maximum.
                    ProgressBar progressBar = binding.downloadProgressBar;
                    progressBar.setProgress(currentProgress);
                }

                @Override
                public void onDownloading(boolean started) {
                    RecentPodcastEpisodeItemBinding itemBinding = binding;
                    ImageView imageView = itemBinding.downloadIndicator;
                    // 8 is View.GONE: indicator, bar and stop button disappear and the cover
                    // returns to full opacity.
                    imageView.setVisibility(8);
                    ProgressBar progressBar = itemBinding.downloadProgressBar;
                    progressBar.setVisibility(8);
                    ImageButton imageButton = itemBinding.stopDownload;
                    imageButton.setVisibility(8);
                    ImageView episodeImage = itemBinding.episodeImage;
                    episodeImage.setAlpha(1.0f);
                    episodeImage.setClickable(true);
                }

                @Override
                public void onUrlChanged(int previous, String source) {
                    // previous and source are ignored; any start shows the same downloading look.
                    showDownloadingState();
                }

                @Override
                public void onDownloadFinished() {
                    RecentPodcastEpisodeItemBinding itemBinding = binding;
                    ProgressBar progressBar = itemBinding.downloadProgressBar;
                    // Unlike cancel, the indicator's visibility is left alone and only its icon
                    // switches to downloaded, so after a start it stays visible.
                    progressBar.setVisibility(8);
                    ImageButton imageButton = itemBinding.stopDownload;
                    imageButton.setVisibility(8);
                    ImageView imageView = itemBinding.downloadIndicator;
                    imageView.setImageResource(R.drawable.ic_downloaded);
                    ImageView episodeImage = itemBinding.episodeImage;
                    episodeImage.setAlpha(1.0f);
                    episodeImage.setClickable(true);
                }
            });
            // Files already on disk show the downloaded icon at once (0 is View.VISIBLE); other
            // rows rely on unbind having hidden the indicator.
            if (clipItem.hasLocalFile()) {
                ImageView imageView = binding.downloadIndicator;
                imageView.setVisibility(0);
                binding.downloadIndicator.setImageResource(R.drawable.ic_downloaded);
            }
        }
    }

    @Override
    public void unbind() {
        // Returns the download views to the idle state that bind expects for items without a local
        // file.
        super.unbind();
        if (boundClipItem != null) {
            boundClipItem.unregisterListener();
            boundClipItem = null;
        }
        RecentPodcastEpisodeItemBinding recentPodcastEpisodeItemBinding = binding;
        View itemView = this.itemView;
        itemView.getRootView().setOnClickListener(null);
        ImageView imageView = recentPodcastEpisodeItemBinding.downloadIndicator;
        imageView.setVisibility(8);
        ProgressBar progressBar = recentPodcastEpisodeItemBinding.downloadProgressBar;
        progressBar.setVisibility(8);
        ImageButton imageButton = recentPodcastEpisodeItemBinding.stopDownload;
        imageButton.setVisibility(8);
        ImageView imageView2 = recentPodcastEpisodeItemBinding.episodeImage;
        imageView2.setAlpha(1.0f);
    }

    private void showDownloadingState() {
        RecentPodcastEpisodeItemBinding itemBinding = binding;
        ProgressBar progressBar = itemBinding.downloadProgressBar;
        progressBar.setVisibility(0);
        ImageView imageView = itemBinding.downloadIndicator;
        imageView.setVisibility(0);
        ImageButton imageButton = itemBinding.stopDownload;
        imageButton.setVisibility(0);
        ImageView imageView2 = itemBinding.downloadIndicator;
        imageView2.setImageResource(R.drawable.ic_recent_downloading_podcast);
        TextView textView = itemBinding.recentEpisodeDescription;
        textView.getLayoutParams();

        // Half alpha marks the cover as busy, and the cover's clickable flag is turned off while
        // the download runs.
        ImageView imageView3 = itemBinding.episodeImage;
        imageView3.setAlpha(0.5f);
        ImageView imageView4 = itemBinding.episodeImage;
        imageView4.setClickable(false);
    }

}
