/*
 * Abstract base for the interactive player layout. It exposes twelve views as public final fields
 * and holds an InteractivePlayerViewModel.InteractiveSeekBarModel that a subclass binds through
 * setPresenter. The static inflate methods inflate fragment_child_player_interactive through
 * inflateInternal, and the shorter overload supplies the default DataBindingComponent.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.interactive.InteractivePlayerOnDemandSeekBar;
import com.brirevio.ui.player.interactive.InteractivePlayerViewModel;
import com.brirevio.ui.views.RadioMediaRouteButton;

public abstract class BaseInteractivePlayerBinding extends ViewDataBinding {

  public final Group controlsGroup;

  public final ConstraintLayout controlsLayout;

  public final ToggleButton jumpBackwardButton;

  public final ToggleButton jumpForwardButton;

  public final Button playbackSpeedButton;

  public final ProgressBar loadingSpinner;

  public final RadioMediaRouteButton routeButton;

  public final InteractivePlayerOnDemandSeekBar seekBar;

  public final AppCompatTextView titleText;

  public final ToggleButton skipBackwardButton;

  public final ToggleButton skipForwardButton;

  public final ImageView spinnerBackground;

  /**
   * Set only by subclasses in setPresenter; this class never reads it.
   */
  protected InteractivePlayerViewModel.InteractiveSeekBarModel mPresenter;

  /**
   * The parameters follow neither the field order nor the layout order. InteractivePlayerBinding
   * passes views by position from its bindings array, so reordering them here would swap views of
   * the same type, such as the four ToggleButtons, without any compile error.
   */
  protected BaseInteractivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioMediaRouteButton routeButton, InteractivePlayerOnDemandSeekBar seekBar,
      ConstraintLayout controlsLayout, ToggleButton jumpBackwardButton,
      ToggleButton jumpForwardButton, Button playbackSpeedButton, Group controlsGroup, ProgressBar loadingSpinner,
      AppCompatTextView titleText, ImageView spinnerBackground, ToggleButton skipBackwardButton,
      ToggleButton skipForwardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.routeButton = routeButton;
    this.seekBar = seekBar;
    this.controlsLayout = controlsLayout;
    this.jumpBackwardButton = jumpBackwardButton;
    this.jumpForwardButton = jumpForwardButton;
    this.playbackSpeedButton = playbackSpeedButton;
    this.controlsGroup = controlsGroup;
    this.loadingSpinner = loadingSpinner;
    this.titleText = titleText;
    this.spinnerBackground = spinnerBackground;
    this.skipBackwardButton = skipBackwardButton;
    this.skipForwardButton = skipForwardButton;
  }

  public abstract void setPresenter(InteractivePlayerViewModel.InteractiveSeekBarModel presenter);

  public static BaseInteractivePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component. When attachToParent
    // is true, the inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component, which goes straight to inflateInternal along
   * with the layout id.
   */
  @Deprecated
  public static BaseInteractivePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<BaseInteractivePlayerBinding>inflateInternal(inflater, R.layout.fragment_child_player_interactive, parent, attachToParent, component);
  }
}
