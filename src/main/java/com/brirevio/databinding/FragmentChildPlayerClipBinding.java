/*
 * Abstract binding for the clip player layout. It holds the playback controls, cast and share
 * buttons, seek bar, loading spinner, retry button, thumbnail and title. It also holds two
 * bindable inputs: the ClipPlayerViewModel and its PlayerState. Concrete subclasses implement the
 * two setters to store these and schedule rebinding. inflate lets the data-binding runtime create
 * the subclass for this layout.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.brirevio.R;
import com.brirevio.ui.player.PlayerOnDemandSeekBar;
import com.brirevio.ui.player.clippresenter.ClipPlayerViewModel;

public abstract class FragmentChildPlayerClipBinding extends ViewDataBinding {
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final TextView clipTitle;

  @NonNull
  public final PlayerOnDemandSeekBar seekBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageButton shareButton;

  /**
   * A LinearLayout field named root, passed separately from the _root view given to
   * ViewDataBinding; the constructor does not relate the two.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Both bindable inputs are protected, so they change through the setters below, which let
   * subclasses mark the binding dirty.
   */
  @Bindable
  protected ClipPlayerViewModel mPlayerViewModel;

  @Bindable
  protected ClipPlayerViewModel.PlayerState mPlayerClipState;

  /**
   * The parameter order differs from the field order, with root first after the field count.
   * Several parameters share the ImageButton type, so swapped arguments would still compile and
   * bind the wrong buttons.
   */
  protected FragmentChildPlayerClipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout root, MediaRouteButton castButton, TextView clipTitle,
      PlayerOnDemandSeekBar seekBar, ImageButton backButton, ImageButton forwardButton,
      Button retryButton, Group controlsGroup, ProgressBar loadingSpinner, ImageButton shareButton,
      ImageView thumbnailImage, ImageButton previousButton, ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castButton = castButton;
    this.clipTitle = clipTitle;
    this.seekBar = seekBar;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.retryButton = retryButton;
    this.controlsGroup = controlsGroup;
    this.loadingSpinner = loadingSpinner;
    this.shareButton = shareButton;
    this.root = root;
    this.thumbnailImage = thumbnailImage;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
  }

  /**
   * The model and the state are set by separate calls, and either may be null.
   */
  public abstract void setPlayerViewModel(@Nullable ClipPlayerViewModel playerViewModel);

  public abstract void setPlayerClipState(@Nullable ClipPlayerViewModel.PlayerState playerClipState);

  @NonNull
  public static FragmentChildPlayerClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildPlayerClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload is still the one the overload above calls; it takes the component
    // as a plain Object.
    return ViewDataBinding.<FragmentChildPlayerClipBinding>inflateInternal(inflater, R.layout.fragment_child_player_clip, root, attachToRoot, component);
  }
}
