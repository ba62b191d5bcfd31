/*
 * Connects AccountSettingsFragment's annotated fields and click methods to the views of its
 * layout. bind looks up each view by id, fails when a required view is absent, casts it into the
 * matching field and, for clickable views, installs a listener that forwards to the fragment's
 * handler. unbind clears only the field references and leaves the click listeners on the views.
 * Each id-to-field and id-to-method pair here must agree with the @Bind and @OnClick annotations
 * in the fragment.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

/**
 * Generic in T, so a subclass of the fragment can be bound with the same lookups.
 */
public class AccountSettingsFragment$$ViewBinder<T extends AccountSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field for the error raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.loginbutton_connect, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.loginbutton_connect, "field 'mLoginButton'");
    // One lookup serves both the field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.button_unlink_facebook, "field 'mUnlinkFacebookButton' and method 'onUnlinkFacebookClicked'");
    target.mUnlinkFacebookButton = finder.castView(view, R.id.button_unlink_facebook, "field 'mUnlinkFacebookButton'");
    // Debouncing drops further taps until the first one has been handled, so a quick double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlinkFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textview_email_value_pref, "field 'mEmailTextView'");
    target.mEmailTextView = finder.castView(view, R.id.textview_email_value_pref, "field 'mEmailTextView'");
    view = finder.findRequiredView(source, R.id.checkbox_emails_pref, "field 'mMarketingCheckBox'");
    target.mMarketingCheckBox = finder.castView(view, R.id.checkbox_emails_pref, "field 'mMarketingCheckBox'");
    view = finder.findRequiredView(source, R.id.checkbox_scrobble_pref, "field 'mScrobbleCheckBox'");
    target.mScrobbleCheckBox = finder.castView(view, R.id.checkbox_scrobble_pref, "field 'mScrobbleCheckBox'");
    view = finder.findRequiredView(source, R.id.spinner_gender, "field 'mSpinnerGender'");
    target.mSpinnerGender = finder.castView(view, R.id.spinner_gender, "field 'mSpinnerGender'");
    view = finder.findRequiredView(source, R.id.edittext_edit_first_name, "field 'mFirstName'");
    target.mFirstName = finder.castView(view, R.id.edittext_edit_first_name, "field 'mFirstName'");
    view = finder.findRequiredView(source, R.id.edittext_edit_last_name, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.edittext_edit_last_name, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.edittext_edit_zip_code, "field 'mZipCode'");
    target.mZipCode = finder.castView(view, R.id.edittext_edit_zip_code, "field 'mZipCode'");
    view = finder.findRequiredView(source, R.id.linearlayout_account_scrobble, "field 'mScrobbleLayout' and method 'onScrobbleClicked'");
    target.mScrobbleLayout = finder.castView(view, R.id.linearlayout_account_scrobble, "field 'mScrobbleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScrobbleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.account_settings_change_password, "field 'mChangePassword' and method 'onPasswordChangeClicked'");
    target.mChangePassword = finder.castView(view, R.id.account_settings_change_password, "field 'mChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordChangeClicked();
      }
    });
    // Views used only for clicks get a listener but no field.
    view = finder.findRequiredView(source, R.id.button_logout, "method 'onLogoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_deactivate, "method 'onDeactivateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeactivateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_done, "method 'onDoneClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_account_radio_emails, "method 'onRadioEMailsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRadioEMailsClicked();
      }
    });
  }

  /**
   * Nulls only the fields that bind set; listeners stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.mLoginButton = null;
    target.mUnlinkFacebookButton = null;
    target.mEmailTextView = null;
    target.mMarketingCheckBox = null;
    target.mScrobbleCheckBox = null;
    target.mSpinnerGender = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mZipCode = null;
    target.mScrobbleLayout = null;
    target.mChangePassword = null;
  }
}
