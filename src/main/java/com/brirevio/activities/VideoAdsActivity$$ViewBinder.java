/*
 * Connects a VideoAdsActivity to its layout: bind finds the player, overlay and progress bar by id
 * in source and stores them in the activity's fields, and unbind clears those fields again. Every
 * lookup is required, so a layout without one of these ids makes binding fail, naming that field.
 */
package com.brirevio.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.google.ima.VideoPlayerWithAdPlayback;

public class VideoAdsActivity$$ViewBinder<T extends VideoAdsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoPlayerWithAdPlayback, "field 'mVideoPlayerWithAdPlayback'");
    target.mVideoPlayerWithAdPlayback = finder.castView(view, R.id.videoPlayerWithAdPlayback, "field 'mVideoPlayerWithAdPlayback'");
    view = finder.findRequiredView(source, R.id.videoOverlay, "field 'mPlayPauseToggle'");
    // No cast is needed here because the field is declared as a plain View.
    target.mPlayPauseToggle = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mVideoPlayerWithAdPlayback = null;
    target.mPlayPauseToggle = null;
    target.mProgressBar = null;
  }
}
