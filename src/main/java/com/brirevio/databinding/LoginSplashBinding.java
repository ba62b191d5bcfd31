/*
 * Declares the typed view fields and variable setters for the fragment_login_splash layout,
 * leaving the setter bodies to a subclass. Callers inflate through the static methods, which hand
 * the layout id and a binding component to ViewDataBinding.c0 and cast the result to this type.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.authentication.AuthenticationViewModel;

public abstract class LoginSplashBinding extends ViewDataBinding {

  public final Guideline guideline;

  public final TextView titleText;

  public final Group contentGroup;

  public final AppCompatImageView logoImage;

  public final TextView subtitleText;

  public final TextView actionText;

  public final TextView footerText;

  public final Guideline bottomGuideline;

  public final ImageView backgroundImage;

  /**
   * Typed like setListener's argument; this class never assigns it, so it stays null until a
   * subclass does.
   */
  protected AuthenticationViewModel.ViewState mViewModelListener;

  protected AuthenticationViewModel mViewModel;

  protected LoginSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView titleText, Group contentGroup, AppCompatImageView logoImage,
      TextView subtitleText, TextView actionText, TextView footerText, Guideline bottomGuideline,
      ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.bottomGuideline = bottomGuideline;
    this.backgroundImage = backgroundImage;
  }

  public abstract void setListener(AuthenticationViewModel.ViewState listener);

  public abstract void setViewModel(AuthenticationViewModel viewModel);

  /**
   * Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(); the four-argument form below takes the
   * component explicitly and is deprecated.
   */
  public static LoginSplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginSplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal gives the binding the mapper makes for this layout; attachToParent is passed through
    // unchanged.
    return ViewDataBinding.<LoginSplashBinding>inflateInternal(inflater, R.layout.fragment_login_splash, parent, attachToParent, component);
  }
}
