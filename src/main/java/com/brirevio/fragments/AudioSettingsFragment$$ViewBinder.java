/*
 * Connects AudioSettingsFragment to its layout. bind looks up six required views by resource id
 * and casts each into the matching fragment field. It also attaches click listeners to two
 * layouts, which call the fragment's autoplay toggle and station picker methods. unbind clears the
 * six view fields.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

public class AudioSettingsFragment$$ViewBinder<T extends AudioSettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the field or method text is used
   * in its error message, so a layout missing any of these views cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_audio_quality, "field 'mAudioQuality'");
    target.mAudioQuality = finder.castView(view, R.id.textview_audio_quality, "field 'mAudioQuality'");
    view = finder.findRequiredView(source, R.id.textview_audio_format, "field 'mAudioFormat'");
    target.mAudioFormat = finder.castView(view, R.id.textview_audio_format, "field 'mAudioFormat'");
    view = finder.findRequiredView(source, R.id.tablerow_audio_quality, "field 'mAudioQualityTableRow'");
    target.mAudioQualityTableRow = finder.castView(view, R.id.tablerow_audio_quality, "field 'mAudioQualityTableRow'");
    view = finder.findRequiredView(source, R.id.tablerow_audio_format, "field 'mAudioFormatTableRow'");
    target.mAudioFormatTableRow = finder.castView(view, R.id.tablerow_audio_format, "field 'mAudioFormatTableRow'");
    view = finder.findRequiredView(source, R.id.textview_audio_autoplay, "field 'mAutoPlay'");
    target.mAutoPlay = finder.castView(view, R.id.textview_audio_autoplay, "field 'mAutoPlay'");
    view = finder.findRequiredView(source, R.id.checkbox_audio_autoplay_enable, "field 'mEnableAutoPlay'");
    target.mEnableAutoPlay = finder.castView(view, R.id.checkbox_audio_autoplay_enable, "field 'mEnableAutoPlay'");
    view = finder.findRequiredView(source, R.id.linearlayout_audio_autoplay_enable, "method 'onEnableLayoutClicked'");
    // DebouncingOnClickListener drops further clicks that come in quick succession, so a double
    // tap runs the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_audio_autoplay, "method 'onAutoPlayLayoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoPlayLayoutClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mAudioQuality = null;
    target.mAudioFormat = null;
    target.mAudioQualityTableRow = null;
    target.mAudioFormatTableRow = null;
    target.mAutoPlay = null;
    target.mEnableAutoPlay = null;
  }
}
