/*
 * Attaches the login screen's username and password fields, login button and sign-up message text
 * to the fragment's fields from the given source. Each lookup fails, with the field's name in its
 * message, if the view is absent or of the wrong type.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class ScrobbleFragment$$ViewBinder<T extends ScrobbleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run one after another, so the first missing view stops binding and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.edittext_scrobble_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.edittext_scrobble_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.edittext_scrobble_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.edittext_scrobble_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.button_scrobble_login, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.button_scrobble_login, "field 'mLoginButton'");
    view = finder.findRequiredView(source, R.id.textview_scrobble_message, "field 'mSignupTextView'");
    target.mSignupTextView = finder.castView(view, R.id.textview_scrobble_message, "field 'mSignupTextView'");
  }

  /**
   * Clearing all four fields stops the fragment from holding views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mUsername = null;
    target.mPassword = null;
    target.mLoginButton = null;
    target.mSignupTextView = null;
  }
}
