/*
 * Declares the views and the two bound values for the authentication layout. It leaves the setters
 * abstract. AuthBindingImpl supplies the setters, records which value changed, and reapplies it to
 * these views.
 */
package com.brirevio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirevio.ui.authentication.AuthenticationViewModel;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout authFragmentFrameLayout;

  @NonNull
  public final ImageView musicIconImageView;

  @NonNull
  public final ImageView authButton;

  /**
   * Written by setLoginForm in AuthBindingImpl before the matching change bit is set. It is then read
   * back when views are refreshed. null is allowed and leaves the item-driven views empty or
   * hidden.
   */
  protected AuthenticationViewModel.ViewState mItem;

  /**
   * Used only as the target of the auth button's click listener. Replacing it changes which
   * instance handles clicks.
   */
  protected AuthenticationViewModel mViewModel;

  @NonNull
  public final ConstraintLayout authContainer;

  /**
   * The local field count is passed through unchanged. AuthBindingImpl passes 1, its single
   * observed field being the item, with local id 0.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout authFragmentFrameLayout, ImageView musicIconImageView, ImageView authButton,
      ConstraintLayout authContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authFragmentFrameLayout = authFragmentFrameLayout;
    this.musicIconImageView = musicIconImageView;
    this.authButton = authButton;
    this.authContainer = authContainer;
  }

  public abstract void setLoginForm(@Nullable AuthenticationViewModel.ViewState item);

  public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);
}
