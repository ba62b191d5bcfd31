/*
 * Connects a PlayerControls instance to its inflated child views. bind looks up each view by id in
 * source through the finder, casts it to the type of the matching field and stores it on the
 * target. For the play, skip, volume icon and album art views it also installs click listeners
 * that call the target's handler methods. unbind sets the same twelve fields back to null, so the
 * target no longer holds the views.
 */
package com.brirevio.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

public class PlayerControls$$ViewBinder<T extends PlayerControls> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * with the quoted text naming the field and, where there is one, the handler method. castView
   * reports in the same way a view whose type does not match its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.player_controls_slider, "field 'mPlaycontrolsContainer'");
    target.mPlaycontrolsContainer = finder.castView(view, R.id.player_controls_slider, "field 'mPlaycontrolsContainer'");
    view = (View) finder.findRequiredView(source, R.id.player_controls_buttons_container, "field 'mPlaycontrolsButtonsContainer'");
    target.mPlaycontrolsButtonsContainer = finder.castView(view, R.id.player_controls_buttons_container, "field 'mPlaycontrolsButtonsContainer'");
    view = (View) finder.findRequiredView(source, R.id.player_play, "field 'mPlaycontrolsPlayButton' and method 'playButtonPressed'");
    target.mPlaycontrolsPlayButton = finder.castView(view, R.id.player_play, "field 'mPlaycontrolsPlayButton'");
    // DebouncingOnClickListener filters out a repeat click that arrives before the previous one
    // has been processed, so a fast double tap does not call playButtonPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playButtonPressed();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.player_skip, "field 'mPlaycontrolsSkipButton' and method 'onClick'");
    target.mPlaycontrolsSkipButton = finder.castView(view, R.id.player_skip, "field 'mPlaycontrolsSkipButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.player_drawer, "field 'mPlaycontrolsDrawerButton'");
    target.mPlaycontrolsDrawerButton = finder.castView(view, R.id.player_drawer, "field 'mPlaycontrolsDrawerButton'");
    view = (View) finder.findRequiredView(source, R.id.player_volume_slider, "field 'mPlaycontrolsVolumeSlider'");
    target.mPlaycontrolsVolumeSlider = finder.castView(view, R.id.player_volume_slider, "field 'mPlaycontrolsVolumeSlider'");
    view = (View) finder.findRequiredView(source, R.id.player_volume_icon, "field 'mPlaycontrolsVolumeIcon' and method 'toggleMute'");
    target.mPlaycontrolsVolumeIcon = finder.castView(view, R.id.player_volume_icon, "field 'mPlaycontrolsVolumeIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMute();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.player_albumart, "field 'mPlaycontrolsAlbumArt' and method 'albumArtPressed'");
    target.mPlaycontrolsAlbumArt = finder.castView(view, R.id.player_albumart, "field 'mPlaycontrolsAlbumArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into an ImageView, because albumArtPressed reads the
        // drawable currently shown in it.
        target.albumArtPressed(
          finder.<ImageView>castParam(p0, "doClick", 0, "albumArtPressed", 0));
      }
    });
    // mClickOutsideView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.player_clickoutside, "field 'mClickOutsideView'");
    target.mClickOutsideView = view;
    view = (View) finder.findRequiredView(source, R.id.player_skip_count, "field 'mPlaycontrolsSkipCount'");
    target.mPlaycontrolsSkipCount = finder.castView(view, R.id.player_skip_count, "field 'mPlaycontrolsSkipCount'");
    view = (View) finder.findRequiredView(source, R.id.player_infoview, "field 'mPlaycontrolsInfoView'");
    target.mPlaycontrolsInfoView = finder.castView(view, R.id.player_infoview, "field 'mPlaycontrolsInfoView'");
    view = (View) finder.findRequiredView(source, R.id.player_infotext, "field 'mPlaycontrolsInfoText'");
    target.mPlaycontrolsInfoText = finder.castView(view, R.id.player_infotext, "field 'mPlaycontrolsInfoText'");
  }

  /**
   * Only the field references are cleared. The click listeners attached in bind remain on the
   * views, so they keep calling into the target if those views are still clicked.
   */
  @Override public void unbind(T target) {
    target.mPlaycontrolsContainer = null;
    target.mPlaycontrolsButtonsContainer = null;
    target.mPlaycontrolsPlayButton = null;
    target.mPlaycontrolsSkipButton = null;
    target.mPlaycontrolsDrawerButton = null;
    target.mPlaycontrolsVolumeSlider = null;
    target.mPlaycontrolsVolumeIcon = null;
    target.mPlaycontrolsAlbumArt = null;
    target.mClickOutsideView = null;
    target.mPlaycontrolsSkipCount = null;
    target.mPlaycontrolsInfoView = null;
    target.mPlaycontrolsInfoText = null;
  }
}
