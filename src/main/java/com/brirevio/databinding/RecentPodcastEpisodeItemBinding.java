/*
 * Holds the views of one recent podcast episode row: two progress bars, a download indicator, an
 * image, a play button and a stop download button. inflate creates the row from its layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind looks each
 * required child up by id and stops at the first absent one, throwing with that id's resource
 * name. Otherwise it builds a holder whose final fields all point into that single view tree.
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

public final class RecentPodcastEpisodeItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar clipProgressBar;

  public final ImageView downloadIndicator;

  public final ProgressBar downloadProgressBar;

  public final ImageView episodeImage;

  public final FrameLayout episodeImageContainer;

  /**
   * This is the root itself, reached under the episodeLayout name, and getRoot() returns the same
   * object.
   */
  public final ConstraintLayout episodeLayout;

  public final TextView episodeName;

  public final View infoView;

  public final TextView recentEpisodeDescription;

  public final ImageButton recentPlayButton;

  public final ImageButton stopDownload;

  private RecentPodcastEpisodeItemBinding(ConstraintLayout rootView,
      ProgressBar clipProgressBar, ImageView downloadIndicator,
      ProgressBar downloadProgressBar, ImageView episodeImage,
      FrameLayout episodeImageContainer, ConstraintLayout episodeLayout,
      TextView episodeName, View infoView,
      TextView recentEpisodeDescription, ImageButton recentPlayButton,
      ImageButton stopDownload) {
    this.rootView = rootView;
    this.clipProgressBar = clipProgressBar;
    this.downloadIndicator = downloadIndicator;
    this.downloadProgressBar = downloadProgressBar;
    this.episodeImage = episodeImage;
    this.episodeImageContainer = episodeImageContainer;
    this.episodeLayout = episodeLayout;
    this.episodeName = episodeName;
    this.infoView = infoView;
    this.recentEpisodeDescription = recentEpisodeDescription;
    this.recentPlayButton = recentPlayButton;
    this.stopDownload = stopDownload;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecentPodcastEpisodeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and parent only supplies layout params here. attachToParent
    // controls nothing but the explicit addView that follows.
    View root = inflater.inflate(R.layout.recent_podcast_episode_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecentPodcastEpisodeItemBinding bind(View rootView) {
    int id;
    // The id variable is updated before every lookup, so after a break it identifies the view that
    // was not found. The error path below depends on that ordering.
    missingId: {
      id = R.id.clip_progress_bar;
      ProgressBar clipProgressBar = rootView.findViewById(id);
      if (clipProgressBar == null) {
        break missingId;
      }

      id = R.id.download_indicator;
      ImageView downloadIndicator = rootView.findViewById(id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = rootView.findViewById(id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.episode_image;
      ImageView episodeImage = rootView.findViewById(id);
      if (episodeImage == null) {
        break missingId;
      }

      id = R.id.episode_image_container;
      FrameLayout episodeImageContainer = rootView.findViewById(id);
      if (episodeImageContainer == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so this field needs no missing id check.
      ConstraintLayout episodeLayout = (ConstraintLayout) rootView;

      id = R.id.episode_name;
      TextView episodeName = rootView.findViewById(id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.info_view;
      View infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.recent_episode_description;
      TextView recentEpisodeDescription = rootView.findViewById(id);
      if (recentEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.recent_play_button;
      ImageButton recentPlayButton = rootView.findViewById(id);
      if (recentPlayButton == null) {
        break missingId;
      }

      // The stop_download id also appears in the download item row. Each binding searches only its
      // own root, so the two lookups never mix.
      id = R.id.stop_download;
      ImageButton stopDownload = rootView.findViewById(id);
      if (stopDownload == null) {
        break missingId;
      }

      return new RecentPodcastEpisodeItemBinding((ConstraintLayout) rootView, clipProgressBar,
          downloadIndicator, downloadProgressBar, episodeImage, episodeImageContainer,
          episodeLayout, episodeName, infoView, recentEpisodeDescription, recentPlayButton,
          stopDownload);
    }
    // The resource name lookup runs only on failure, which keeps the success path to plain
    // findViewById calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
