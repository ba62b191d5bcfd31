/*
 * Connects a LoginFragment to its layout. bind looks up each required view in the source, casts it
 * into the matching field, and attaches debouncing click listeners that call onLoginClicked and
 * onCreateAccountClicked. unbind nulls the four view fields.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.login.widget.LoginButton;
import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_login_email, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.edittext_login_email, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.edittext_login_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.edittext_login_password, "field 'mPasswordEditText'");
    // One lookup serves both the mLoginButton field and the click listener, so the error label
    // names both uses.
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginClicked'");
    target.mLoginButton = finder.castView(view, R.id.login_button, "field 'mLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fb_login_button, "field 'mFacebookLoginButton'");
    target.mFacebookLoginButton = finder.castView(view, R.id.fb_login_button, "field 'mFacebookLoginButton'");
    // The create-account view gets only a listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.textview_login_create, "method 'onCreateAccountClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateAccountClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mLoginButton = null;
    target.mFacebookLoginButton = null;
  }
}
