/*
 * Wraps the podcast details layout. A RelativeLayout root holds a collapsing app bar, a tab layout
 * with its ViewPager, and subscribe and ad views, each as a non-null typed field. inflate builds
 * R.layout.fragment_podcast_details, optionally attaches it to parent, and passes the root to
 * bind. bind looks the ids up in a fixed order and throws a NullPointerException naming the first
 * one missing. rootLayout is not looked up; it is the root itself.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brirevio.R;
import com.brirevio.ui.shared.FragmentActionBarDetails;
import com.brirevio.ui.views.PodcastDetailsBackgroundFrameLayout;

public final class FragmentPodcastDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot(). After bind it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentActionBarDetails actionBar;

  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final AppBarLayout appLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout detailOverlayContainer;

  @NonNull
  public final ConstraintLayout podcastDetailToolbarContent;

  /**
   * Declared as a plain View, so any view class under this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View podcastDetailsColorBackground;

  @NonNull
  public final ImageView podcastDetailsLogo;

  @NonNull
  public final TextView podcastDetailsSubscribe;

  @NonNull
  public final ImageView podcastDetailsSubscribeButton;

  @NonNull
  public final ImageView podcastExplicitImageView;

  @NonNull
  public final TextView podcastName;

  /**
   * Holds the layout root, the same object as rootView, rather than a descendant found by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager stationsContentViewPager;

  @NonNull
  public final TabLayout stationsTabLayout;

  @NonNull
  public final PodcastDetailsBackgroundFrameLayout toolbarBlurredBackground;

  /**
   * Private, so only bind creates instances. Arguments are matched by position, so any new view
   * must be added in the same place here, in the fields and in bind's call at the end.
   */
  private FragmentPodcastDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentActionBarDetails actionBar, @NonNull FrameLayout adBannerContainer,
      @NonNull AppBarLayout appLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout detailOverlayContainer,
      @NonNull ConstraintLayout podcastDetailToolbarContent,
      @NonNull View podcastDetailsColorBackground, @NonNull ImageView podcastDetailsLogo,
      @NonNull TextView podcastDetailsSubscribe,
      @NonNull ImageView podcastDetailsSubscribeButton,
      @NonNull ImageView podcastExplicitImageView, @NonNull TextView podcastName,
      @NonNull RelativeLayout rootLayout, @NonNull ViewPager stationsContentViewPager,
      @NonNull TabLayout stationsTabLayout,
      @NonNull PodcastDetailsBackgroundFrameLayout toolbarBlurredBackground) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adBannerContainer = adBannerContainer;
    this.appLayout = appLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.detailOverlayContainer = detailOverlayContainer;
    this.podcastDetailToolbarContent = podcastDetailToolbarContent;
    this.podcastDetailsColorBackground = podcastDetailsColorBackground;
    this.podcastDetailsLogo = podcastDetailsLogo;
    this.podcastDetailsSubscribe = podcastDetailsSubscribe;
    this.podcastDetailsSubscribeButton = podcastDetailsSubscribeButton;
    this.podcastExplicitImageView = podcastExplicitImageView;
    this.podcastName = podcastName;
    this.rootLayout = rootLayout;
    this.stationsContentViewPager = stationsContentViewPager;
    this.stationsTabLayout = stationsTabLayout;
    this.toolbarBlurredBackground = toolbarBlurredBackground;
  }

  /**
   * Returns the RelativeLayout root given to the constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPodcastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind searches, not parent.
    View root = inflater.inflate(R.layout.fragment_podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast at rootLayout fails with ClassCastException only
   * after the first twelve lookups succeed.
   */
  @NonNull
  public static FragmentPodcastDetailsBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookup; its id names it in the exception below.
    int id;
    // On a break, id holds the id that returned null, and control falls to the exception after the
    // block. The return inside is the only normal exit.
    missingId: {
      id = R.id.action_bar;
      // The custom action bar class must match what the layout declares under action_bar. A
      // different class with this id fails here with ClassCastException.
      FragmentActionBarDetails actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ad_banner_container;
      FrameLayout adBannerContainer = rootView.findViewById(id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.app_layout;
      AppBarLayout appLayout = rootView.findViewById(id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // This id name also exists in the player layout. Each binding searches only below its own
      // root, so the two do not collide.
      id = R.id.detail_overlay_container;
      FrameLayout detailOverlayContainer = rootView.findViewById(id);
      if (detailOverlayContainer == null) {
        break missingId;
      }

      id = R.id.podcast_detail_toolbar_content;
      ConstraintLayout podcastDetailToolbarContent = rootView.findViewById(id);
      if (podcastDetailToolbarContent == null) {
        break missingId;
      }

      id = R.id.podcast_details_color_background;
      View podcastDetailsColorBackground = rootView.findViewById(id);
      if (podcastDetailsColorBackground == null) {
        break missingId;
      }

      id = R.id.podcast_details_logo;
      ImageView podcastDetailsLogo = rootView.findViewById(id);
      if (podcastDetailsLogo == null) {
        break missingId;
      }

      id = R.id.podcast_details_subscribe;
      TextView podcastDetailsSubscribe = rootView.findViewById(id);
      if (podcastDetailsSubscribe == null) {
        break missingId;
      }

      id = R.id.podcast_details_subscribe_button;
      ImageView podcastDetailsSubscribeButton = rootView.findViewById(id);
      if (podcastDetailsSubscribeButton == null) {
        break missingId;
      }

      id = R.id.podcast_explicit_image_view;
      ImageView podcastExplicitImageView = rootView.findViewById(id);
      if (podcastExplicitImageView == null) {
        break missingId;
      }

      id = R.id.podcast_name;
      TextView podcastName = rootView.findViewById(id);
      if (podcastName == null) {
        break missingId;
      }

      // Placed among the lookups but has no null check, so a missing view can never be reported
      // for this field.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.stations_content_view_pager;
      ViewPager stationsContentViewPager = rootView.findViewById(id);
      if (stationsContentViewPager == null) {
        break missingId;
      }

      id = R.id.stations_tab_layout;
      TabLayout stationsTabLayout = rootView.findViewById(id);
      if (stationsTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_blurred_background;
      PodcastDetailsBackgroundFrameLayout toolbarBlurredBackground = rootView.findViewById(id);
      if (toolbarBlurredBackground == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as rootLayout. The argument order
      // follows the constructor's parameters.
      return new FragmentPodcastDetailsBinding((RelativeLayout) rootView, actionBar, adBannerContainer,
          appLayout, collapsingToolbar, coordinatorLayout, detailOverlayContainer,
          podcastDetailToolbarContent, podcastDetailsColorBackground, podcastDetailsLogo,
          podcastDetailsSubscribe, podcastDetailsSubscribeButton, podcastExplicitImageView,
          podcastName, rootLayout, stationsContentViewPager, stationsTabLayout,
          toolbarBlurredBackground);
    }
    // The reported name has the form package:id/entry. For example, a missing stations_tab_layout
    // is reported as package:id/stations_tab_layout, since earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
