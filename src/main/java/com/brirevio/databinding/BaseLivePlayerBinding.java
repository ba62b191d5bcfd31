/*
 * Abstract base for the live player layout. It exposes the route button, title, art, loading
 * spinner and the play/pause, skip and jump buttons. It also holds two variables, a
 * LivePlayerViewModel.PlayerViewState named listener and a LivePlayerViewModel presenter, each set
 * through its own abstract setter. The inflate methods create it from fragment_child_player_live,
 * and the shorter overload supplies the default DataBindingComponent.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.brirevio.R;
import com.brirevio.ui.player.fragment.LivePlayerViewModel;

public abstract class BaseLivePlayerBinding extends ViewDataBinding {

  public final ImageView artView;

  public final ImageButton jumpBackwardButton;

  public final ImageButton jumpForwardButton;

  public final ProgressBar loadingSpinner;

  public final ImageButton playPauseButton;

  public final MediaRouteButton routeButton;

  public final ImageButton skipBackwardButton;

  public final ImageButton skipForwardButton;

  public final TextView titleText;

  /**
   * Holds the PlayerViewState passed to setListener.
   */
  protected LivePlayerViewModel.PlayerViewState mListener;

  protected LivePlayerViewModel mPresenter;

  /**
   * The parameter order decides which view each subclass cast lands in. Five parameters share the
   * ImageButton type, so a swapped order would still compile and misplace them.
   */
  protected BaseLivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton routeButton, TextView titleText, ImageButton playPauseButton, ImageButton skipBackwardButton,
      ProgressBar loadingSpinner, ImageButton skipForwardButton, ImageView artView, ImageButton jumpBackwardButton,
      ImageButton jumpForwardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.routeButton = routeButton;
    this.titleText = titleText;
    this.playPauseButton = playPauseButton;
    this.skipBackwardButton = skipBackwardButton;
    this.loadingSpinner = loadingSpinner;
    this.skipForwardButton = skipForwardButton;
    this.artView = artView;
    this.jumpBackwardButton = jumpBackwardButton;
    this.jumpForwardButton = jumpForwardButton;
  }

  public abstract void setListener(LivePlayerViewModel.PlayerViewState listener);

  public abstract void setPresenter(LivePlayerViewModel presenter);

  public static BaseLivePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own component, which goes to inflateInternal with the
   * layout id.
   */
  @Deprecated
  public static BaseLivePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<BaseLivePlayerBinding>inflateInternal(inflater, R.layout.fragment_child_player_live, parent, attachToParent, component);
  }
}
