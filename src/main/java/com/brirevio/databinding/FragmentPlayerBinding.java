/*
 * Declares the view references and variables of the player fragment's data-bound layout and
 * inflates it. The binding logic lives in a subclass that implements the four abstract setters.
 * The constructor receives every view already resolved and stores each in a public final field,
 * and the protected fields hold the variables. Inflation uses DataBindingUtil's default component,
 * then ViewDataBinding's inflateInternal with the fragment_player layout.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.google.ima.SampleVideoPlayer;
import com.brirevio.google.ima.VideoPlayerWithAdPlayback;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.player.interactive.InteractiveCoordinatorLayout;
import com.brirevio.ui.views.ExpandTab;
import com.brirevio.ui.views.PlayerBackgroundFrameLayout;
import com.brirevio.ui.views.RadioMediaRouteButton;
import com.brirevio.util.BlurUtils;
import com.tritondigital.ads.SyncBannerView;

public abstract class FragmentPlayerBinding extends ViewDataBinding {
  /**
   * Variables of the layout; all start null, and of the four only playerViewModel has a getter
   * here.
   */
  protected MainViewModel mainViewModel;

  protected PlayerViewModel playerViewModel;

  protected PlayerViewModel.PlayerState playerCallbacks;

  protected BlurUtils viewConfiguration;

  /**
   * Views are assigned once by the constructor and stay fixed for the life of the binding.
   */
  public final FrameLayout adContainer;

  public final FrameLayout adOverlay;

  public final PlayerBackgroundFrameLayout playerLayout;

  public final Guideline bottomGuideline;

  public final Space spacer;

  public final RadioMediaRouteButton castButton;

  public final ImageView artworkView;

  public final FrameLayout bottomContainer;

  public final AppCompatImageView artworkImage;

  public final FrameLayout contentContainer;

  public final SyncBannerView bannerView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final FrameLayout expandContainer;

  public final AppCompatImageView cloudImageView;

  public final Guideline bottomExpandGuide;

  public final Guideline topGuideline;

  public final ConstraintLayout rootLayout;

  public final NestedScrollView controlsContainer;

  public final RecyclerView recyclerView;

  public final ConstraintLayout headerLayout;

  public final TextView skipText;

  public final TextView titleText;

  public final ProgressBar progressBar;

  public final ImageButton bottomExpand;

  public final FrameLayout overlayContainer;

  public final InteractiveCoordinatorLayout coordinatorLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView logoImage;

  public final Guideline startGuideline;

  public final FrameLayout redmondContainer;

  public final TextView subtitleText;

  public final SampleVideoPlayer videoPlayer;

  public final VideoPlayerWithAdPlayback adVideoPlayer;

  public final ExpandTab expandTab;

  public final WebView webView;

  /**
   * Arguments are positional and many share a type (several FrameLayouts, TextViews, Guidelines
   * and ConstraintLayouts), so a caller passing them in the wrong order would still compile and
   * wire the wrong view to a field.
   */
  protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout adOverlay, PlayerBackgroundFrameLayout playerLayout,
      Guideline bottomGuideline, Space spacer, RadioMediaRouteButton castButton,
      ImageView artworkView, FrameLayout bottomContainer, AppCompatImageView artworkImage,
      FrameLayout contentContainer, SyncBannerView bannerView, TextView primaryText,
      TextView secondaryText, FrameLayout expandContainer, AppCompatImageView cloudImageView,
      Guideline bottomExpandGuide, Guideline topGuideline, ConstraintLayout rootLayout,
      NestedScrollView controlsContainer, RecyclerView recyclerView, ConstraintLayout headerLayout,
      TextView skipText, TextView titleText, ProgressBar progressBar, ImageButton bottomExpand,
      FrameLayout overlayContainer, InteractiveCoordinatorLayout coordinatorLayout,
      ConstraintLayout footerLayout, ImageView logoImage, Guideline startGuideline,
      FrameLayout redmondContainer, TextView subtitleText, SampleVideoPlayer videoPlayer,
      VideoPlayerWithAdPlayback adVideoPlayer, ExpandTab expandTab, WebView webView) {
    // _localFieldCount tells the base class how many observable slots to reserve for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adOverlay = adOverlay;
    this.playerLayout = playerLayout;
    this.bottomGuideline = bottomGuideline;
    this.spacer = spacer;
    this.castButton = castButton;
    this.artworkView = artworkView;
    this.bottomContainer = bottomContainer;
    this.artworkImage = artworkImage;
    this.contentContainer = contentContainer;
    this.bannerView = bannerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.expandContainer = expandContainer;
    this.cloudImageView = cloudImageView;
    this.bottomExpandGuide = bottomExpandGuide;
    this.topGuideline = topGuideline;
    this.rootLayout = rootLayout;
    this.controlsContainer = controlsContainer;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.skipText = skipText;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.bottomExpand = bottomExpand;
    this.overlayContainer = overlayContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
    this.startGuideline = startGuideline;
    this.redmondContainer = redmondContainer;
    this.subtitleText = subtitleText;
    this.videoPlayer = videoPlayer;
    this.adVideoPlayer = adVideoPlayer;
    this.expandTab = expandTab;
    this.webView = webView;
  }

  /**
   * Implemented by the concrete subclass, like the other three setters.
   */
  public abstract void setMainViewModel(MainViewModel mainViewModel);

  public abstract void setPlayerCallbacks(PlayerViewModel.PlayerState playerCallbacks);

  public abstract void setPlayerViewModel(PlayerViewModel playerViewModel);

  /**
   * Returns whatever playerViewModel currently holds, null until something assigns it.
   */
  public PlayerViewModel getPlayerViewModel() {
    return playerViewModel;
  }

  public abstract void setViewConfiguration(BlurUtils viewConfiguration);

  public static FragmentPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component is passed through unchanged; inflateInternal inflates fragment_player and
    // returns the matching binding.
    return inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, component);
  }
}
