/*
 * Holds direct references to the views of one podcast episode row with download controls, looked
 * up once from the inflated layout. inflate builds the view tree from the row layout and hands it
 * to bind. bind fetches each required child by id in a fixed order and fails on the first one that
 * is absent. The resulting object exposes every view as a final field and returns the
 * ConstraintLayout root through getRoot().
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;

public final class PodcastEpisodeDownloadItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object as constraintLayout, since both come from casting the root passed to
   * bind.
   */
  private final ConstraintLayout rootView;

  public final ImageView downloadButton;

  public final FrameLayout downloadButtonContainer;

  public final TextView episodeSubtitle;

  public final TextView episodeTitle;

  public final ImageView explicitIconImageView;

  public final ProgressBar podcastDownloadProgressBar;

  public final View podcastEpisodeDownloadDivider;

  public final ImageView podcastInfoButton;

  public final ImageView podcastPlayButton;

  /**
   * Refers to the root itself rather than a child, so it needs no lookup in bind.
   */
  public final ConstraintLayout constraintLayout;

  public final ImageButton stopDownload;

  private PodcastEpisodeDownloadItemBinding(ConstraintLayout rootView,
      ImageView downloadButton, FrameLayout downloadButtonContainer,
      TextView episodeSubtitle, TextView episodeTitle,
      ImageView explicitIconImageView, ProgressBar podcastDownloadProgressBar,
      View podcastEpisodeDownloadDivider, ImageView podcastInfoButton,
      ImageView podcastPlayButton, ConstraintLayout constraintLayout,
      ImageButton stopDownload) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadButtonContainer = downloadButtonContainer;
    this.episodeSubtitle = episodeSubtitle;
    this.episodeTitle = episodeTitle;
    this.explicitIconImageView = explicitIconImageView;
    this.podcastDownloadProgressBar = podcastDownloadProgressBar;
    this.podcastEpisodeDownloadDivider = podcastEpisodeDownloadDivider;
    this.podcastInfoButton = podcastInfoButton;
    this.podcastPlayButton = podcastPlayButton;
    this.constraintLayout = constraintLayout;
    this.stopDownload = stopDownload;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the root layout, which is the same object as constraintLayout.
    return rootView;
  }

  public static PodcastEpisodeDownloadItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The root is added to parent
    // afterward only when asked, and in either case bind receives the layout's own root.
    View root = inflater.inflate(R.layout.podcast_episode_download_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PodcastEpisodeDownloadItemBinding bind(View rootView) {
    int id;
    // Each step stores the id it is about to check before the lookup. On a break, id therefore
    // names exactly the first missing view, and the views found earlier are discarded.
    missingId: {
      id = R.id.download_button;
      ImageView downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_button_container;
      FrameLayout downloadButtonContainer = rootView.findViewById(id);
      if (downloadButtonContainer == null) {
        break missingId;
      }

      id = R.id.episode_subtitle;
      TextView episodeSubtitle = rootView.findViewById(id);
      if (episodeSubtitle == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = rootView.findViewById(id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.explicit_icon_image_view;
      ImageView explicitIconImageView = rootView.findViewById(id);
      if (explicitIconImageView == null) {
        break missingId;
      }

      id = R.id.podcast_download_progress_bar;
      ProgressBar podcastDownloadProgressBar = rootView.findViewById(id);
      if (podcastDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.podcast_episode_download_divider;
      View podcastEpisodeDownloadDivider = rootView.findViewById(id);
      if (podcastEpisodeDownloadDivider == null) {
        break missingId;
      }

      id = R.id.podcast_info_button;
      ImageView podcastInfoButton = rootView.findViewById(id);
      if (podcastInfoButton == null) {
        break missingId;
      }

      id = R.id.podcast_play_button;
      ImageView podcastPlayButton = rootView.findViewById(id);
      if (podcastPlayButton == null) {
        break missingId;
      }

      // There is no lookup here because the root is cast directly. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.stop_download;
      ImageButton stopDownload = rootView.findViewById(id);
      if (stopDownload == null) {
        break missingId;
      }

      return new PodcastEpisodeDownloadItemBinding((ConstraintLayout) rootView, downloadButton,
          downloadButtonContainer, episodeSubtitle, episodeTitle, explicitIconImageView,
          podcastDownloadProgressBar, podcastEpisodeDownloadDivider, podcastInfoButton,
          podcastPlayButton, constraintLayout, stopDownload);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message. The
    // NullPointerException reports a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
