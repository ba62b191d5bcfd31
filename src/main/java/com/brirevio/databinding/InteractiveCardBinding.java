/*
 * Declares the typed views of recycler_interactive_card_view and four abstract setters for its
 * variables: a position, a card model, a player state and the player view model. The static
 * inflate methods pass the layout id to ViewDataBinding.c0 and cast the result. The three-argument
 * form supplies the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.views.ShowTimePill;

public abstract class InteractiveCardBinding extends ViewDataBinding {

  public final Guideline guideline;

  public final ImageView iconImage;

  public final TextView titleText;

  public final ToggleButton toggleButton;

  public final View divider;

  public final ShowTimePill timePill;

  public final Guideline bottomGuideline;

  public final TextView subtitleText;

  /**
   * Defaults to 0 and is never written by this class; setPosition is left to subclasses.
   */
  protected int mPosition;

  protected PlayerViewModel.InteractiveCardModel mListener;

  /**
   * Holds a PlayerState, the type setActionListener accepts; this class never assigns it.
   */
  protected PlayerViewModel.PlayerState mViewModelListener;

  protected PlayerViewModel mViewModel;

  protected InteractiveCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView iconImage, TextView titleText, ToggleButton toggleButton,
      View divider, ShowTimePill timePill, Guideline bottomGuideline, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.toggleButton = toggleButton;
    this.divider = divider;
    this.timePill = timePill;
    this.bottomGuideline = bottomGuideline;
    this.subtitleText = subtitleText;
  }

  public abstract void setPosition(int position);

  public abstract void setListener(PlayerViewModel.InteractiveCardModel listener);

  public abstract void setActionListener(PlayerViewModel.PlayerState actionListener);

  public abstract void setViewModel(PlayerViewModel viewModel);

  public static InteractiveCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the three-argument form, which passes the same layout id and attach
   * flag.
   */
  @Deprecated
  public static InteractiveCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (InteractiveCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_interactive_card_view, parent, attachToParent, component);
  }
}
