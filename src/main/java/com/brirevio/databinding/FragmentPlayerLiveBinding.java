/*
 * Wraps the player screen's layout in one object with a typed, non-null field for each view that
 * code elsewhere works with. inflate builds the hierarchy from R.layout.fragment_player_live,
 * optionally attaches it, and hands the root to bind. bind finds every required id under that root
 * in a fixed order and stops at the first one that is missing. Only bind calls the private
 * constructor, so every instance holds a full set of views. getRoot() returns the same root the layout
 * was inflated into.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import com.brirevio.R;
import com.brirevio.ui.views.PlayerBackgroundFrameLayout;
import com.tritondigital.ads.SyncBannerView;

public final class FragmentPlayerLiveBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and exposed only through getRoot(). After bind it is the same object as contentLayout,
   * because both are the layout root cast to ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout adSponsorContainer;

  @androidx.annotation.NonNull
  public final PlayerBackgroundFrameLayout blurredBackground;

  @androidx.annotation.NonNull
  public final Guideline bottomGuideline;

  @androidx.annotation.NonNull
  public final MediaRouteButton chromecastButton;

  /**
   * Both cast buttons are required. A layout that has only one of them fails in bind with the
   * other's id.
   */
  @androidx.annotation.NonNull
  public final MediaRouteButton chromecastButtonBottom;

  @androidx.annotation.NonNull
  public final ImageView closePlayerButton;

  @androidx.annotation.NonNull
  public final ImageView contentArtwork;

  @androidx.annotation.NonNull
  public final FrameLayout contentArtworkCardview;

  @androidx.annotation.NonNull
  public final SyncBannerView contentBannerView;

  @androidx.annotation.NonNull
  public final TextView contentDescription;

  @androidx.annotation.NonNull
  public final LinearLayout contentMsg;

  @androidx.annotation.NonNull
  public final TextView contentTitle;

  @androidx.annotation.NonNull
  public final FrameLayout detailOverlayContainer;

  @androidx.annotation.NonNull
  public final ImageButton dislikeButton;

  @androidx.annotation.NonNull
  public final Guideline guideline3;

  @androidx.annotation.NonNull
  public final ImageButton likeButton;

  @androidx.annotation.NonNull
  public final TextView liveStreamLabel;

  @androidx.annotation.NonNull
  public final ProgressBar loadingSpinner;

  @androidx.annotation.NonNull
  public final ImageButton overflowMenuButton;

  @androidx.annotation.NonNull
  public final ProgressBar playerLoadingSpinner;

  @androidx.annotation.NonNull
  public final ImageButton playerPlayPauseButton;

  @androidx.annotation.NonNull
  public final ImageView playerSpinnerBackground;

  /**
   * Not found by id. bind fills it with the root itself, so it and rootView always refer to the
   * same view.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final ImageButton skipBackwardButton;

  @androidx.annotation.NonNull
  public final ImageButton skipForwardButton;

  @androidx.annotation.NonNull
  public final TextView stationNameText;

  @androidx.annotation.NonNull
  public final WebView wideOrbitAdView;

  /**
   * Private, so bind is the only way to get an instance. bind passes the arguments positionally,
   * so a new view must be added in the same position here, in the field list and in bind's call at
   * the end.
   */
  private FragmentPlayerLiveBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout adSponsorContainer,
      @androidx.annotation.NonNull PlayerBackgroundFrameLayout blurredBackground,
      @androidx.annotation.NonNull Guideline bottomGuideline,
      @androidx.annotation.NonNull MediaRouteButton chromecastButton,
      @androidx.annotation.NonNull MediaRouteButton chromecastButtonBottom,
      @androidx.annotation.NonNull ImageView closePlayerButton,
      @androidx.annotation.NonNull ImageView contentArtwork,
      @androidx.annotation.NonNull FrameLayout contentArtworkCardview,
      @androidx.annotation.NonNull SyncBannerView contentBannerView,
      @androidx.annotation.NonNull TextView contentDescription,
      @androidx.annotation.NonNull LinearLayout contentMsg, @androidx.annotation.NonNull TextView contentTitle,
      @androidx.annotation.NonNull FrameLayout detailOverlayContainer,
      @androidx.annotation.NonNull ImageButton dislikeButton,
      @androidx.annotation.NonNull Guideline guideline3, @androidx.annotation.NonNull ImageButton likeButton,
      @androidx.annotation.NonNull TextView liveStreamLabel,
      @androidx.annotation.NonNull ProgressBar loadingSpinner,
      @androidx.annotation.NonNull ImageButton overflowMenuButton,
      @androidx.annotation.NonNull ProgressBar playerLoadingSpinner,
      @androidx.annotation.NonNull ImageButton playerPlayPauseButton,
      @androidx.annotation.NonNull ImageView playerSpinnerBackground,
      @androidx.annotation.NonNull ConstraintLayout contentLayout,
      @androidx.annotation.NonNull ImageButton skipBackwardButton,
      @androidx.annotation.NonNull ImageButton skipForwardButton,
      @androidx.annotation.NonNull TextView stationNameText,
      @androidx.annotation.NonNull WebView wideOrbitAdView) {
    this.rootView = rootView;
    this.adSponsorContainer = adSponsorContainer;
    this.blurredBackground = blurredBackground;
    this.bottomGuideline = bottomGuideline;
    this.chromecastButton = chromecastButton;
    this.chromecastButtonBottom = chromecastButtonBottom;
    this.closePlayerButton = closePlayerButton;
    this.contentArtwork = contentArtwork;
    this.contentArtworkCardview = contentArtworkCardview;
    this.contentBannerView = contentBannerView;
    this.contentDescription = contentDescription;
    this.contentMsg = contentMsg;
    this.contentTitle = contentTitle;
    this.detailOverlayContainer = detailOverlayContainer;
    this.dislikeButton = dislikeButton;
    this.guideline3 = guideline3;
    this.likeButton = likeButton;
    this.liveStreamLabel = liveStreamLabel;
    this.loadingSpinner = loadingSpinner;
    this.overflowMenuButton = overflowMenuButton;
    this.playerLoadingSpinner = playerLoadingSpinner;
    this.playerPlayPauseButton = playerPlayPauseButton;
    this.playerSpinnerBackground = playerSpinnerBackground;
    this.contentLayout = contentLayout;
    this.skipBackwardButton = skipBackwardButton;
    this.skipForwardButton = skipForwardButton;
    this.stationNameText = stationNameText;
    this.wideOrbitAdView = wideOrbitAdView;
  }

  /**
   * Returns the root given to the constructor. For an instance made by inflate, that is the view
   * inflated from fragment_player_live.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. A null parent with attachToParent true
   * fails with a NullPointerException at addView.
   */
  @androidx.annotation.NonNull
  public static FragmentPlayerLiveBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated layout root rather than parent.
    // bind therefore searches the new hierarchy, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_player_live, parent, false);
    // Attaching is done here, after inflation and before bind. A lookup failure in bind therefore
    // leaves the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a view surfaces from here as the NullPointerException thrown in bind.
    return bind(root);
  }

  /**
   * Used directly when the hierarchy already exists, for example an inflated fragment view.
   * rootView must be a ConstraintLayout, or the cast fails with ClassCastException once every
   * lookup before contentLayout has succeeded.
   */
  @androidx.annotation.NonNull
  public static FragmentPlayerLiveBinding bind(@androidx.annotation.NonNull View rootView) {
    // The first missing view ends the lookup; its id names it in the exception below.
    int id;
    // Each break leaves the block with id still holding the id just looked up. Control then skips
    // the return and reaches the exception code after the block. The return inside the block is
    // the only normal exit.
    missingId: {
      id = R.id.ad_sponsor_container;
      // findViewById searches rootView and all its descendants. Its generic result is cast to the
      // declared type on assignment, so a view with this id but an unrelated class throws
      // ClassCastException here rather than the missing-view exception.
      FrameLayout adSponsorContainer = rootView.findViewById(id);
      if (adSponsorContainer == null) {
        break missingId;
      }

      id = R.id.blurred_background;
      PlayerBackgroundFrameLayout blurredBackground = rootView.findViewById(id);
      if (blurredBackground == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Lookup order sets which id is reported. If both cast buttons are missing, only
      // chromecast_button is named, because its break comes first.
      id = R.id.chromecast_button;
      MediaRouteButton chromecastButton = rootView.findViewById(id);
      if (chromecastButton == null) {
        break missingId;
      }

      id = R.id.chromecast_button_bottom;
      MediaRouteButton chromecastButtonBottom = rootView.findViewById(id);
      if (chromecastButtonBottom == null) {
        break missingId;
      }

      id = R.id.close_player_button;
      ImageView closePlayerButton = rootView.findViewById(id);
      if (closePlayerButton == null) {
        break missingId;
      }

      id = R.id.content_artwork;
      ImageView contentArtwork = rootView.findViewById(id);
      if (contentArtwork == null) {
        break missingId;
      }

      id = R.id.content_artwork_cardview;
      FrameLayout contentArtworkCardview = rootView.findViewById(id);
      if (contentArtworkCardview == null) {
        break missingId;
      }

      // The type is a library view class. The layout must declare that class, or a subclass of it,
      // under this id.
      id = R.id.content_banner_view;
      SyncBannerView contentBannerView = rootView.findViewById(id);
      if (contentBannerView == null) {
        break missingId;
      }

      id = R.id.content_description;
      TextView contentDescription = rootView.findViewById(id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_msg;
      LinearLayout contentMsg = rootView.findViewById(id);
      if (contentMsg == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.detail_overlay_container;
      FrameLayout detailOverlayContainer = rootView.findViewById(id);
      if (detailOverlayContainer == null) {
        break missingId;
      }

      id = R.id.dislike_button;
      ImageButton dislikeButton = rootView.findViewById(id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageButton likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.live_stream_label;
      TextView liveStreamLabel = rootView.findViewById(id);
      if (liveStreamLabel == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.overflow_menu_button;
      ImageButton overflowMenuButton = rootView.findViewById(id);
      if (overflowMenuButton == null) {
        break missingId;
      }

      id = R.id.player_loading_spinner;
      ProgressBar playerLoadingSpinner = rootView.findViewById(id);
      if (playerLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.player_play_pause_button;
      ImageButton playerPlayPauseButton = rootView.findViewById(id);
      if (playerPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.player_spinner_background;
      ImageView playerSpinnerBackground = rootView.findViewById(id);
      if (playerSpinnerBackground == null) {
        break missingId;
      }

      // No lookup and no null check. The root is used as-is, so this step can fail only through
      // the cast, never through a missing id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.skip_backward_button;
      ImageButton skipBackwardButton = rootView.findViewById(id);
      if (skipBackwardButton == null) {
        break missingId;
      }

      id = R.id.skip_forward_button;
      ImageButton skipForwardButton = rootView.findViewById(id);
      if (skipForwardButton == null) {
        break missingId;
      }

      id = R.id.station_name_text;
      TextView stationNameText = rootView.findViewById(id);
      if (stationNameText == null) {
        break missingId;
      }

      id = R.id.wide_orbit_ad_view;
      WebView wideOrbitAdView = rootView.findViewById(id);
      if (wideOrbitAdView == null) {
        break missingId;
      }

      // rootView appears twice, once as the private root and once as contentLayout. The argument
      // order must match the constructor's parameters exactly.
      return new FragmentPlayerLiveBinding((ConstraintLayout) rootView, adSponsorContainer,
          blurredBackground, bottomGuideline, chromecastButton, chromecastButtonBottom,
          closePlayerButton, contentArtwork, contentArtworkCardview, contentBannerView,
          contentDescription, contentMsg, contentTitle, detailOverlayContainer, dislikeButton,
          guideline3, likeButton, liveStreamLabel, loadingSpinner, overflowMenuButton,
          playerLoadingSpinner, playerPlayPauseButton, playerSpinnerBackground, contentLayout,
          skipBackwardButton, skipForwardButton, stationNameText, wideOrbitAdView);
    }
    // getResourceName returns the full name in the form package:type/entry. If content_title was
    // the first missing view, the message ends with a name like package:id/content_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view even though nothing was dereferenced.
    // Callers catching a different exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
