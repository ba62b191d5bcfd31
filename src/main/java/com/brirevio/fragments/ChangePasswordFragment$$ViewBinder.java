/*
 * Finds the change-password button and the three password fields by id in the source and stores
 * them on the fragment, then nulls the same four fields on unbind. It implements ViewBinder
 * directly rather than extending another binder, so there is no parent binding to call first.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brirevio.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails when an id is absent from the source; castView converts each found
    // view to the field's declared type, Button or EditText.
    View view;
    view = finder.findRequiredView(source, R.id.button_change_password, "field 'mUpdateButton'");
    target.mUpdateButton = finder.castView(view, R.id.button_change_password, "field 'mUpdateButton'");
    view = finder.findRequiredView(source, R.id.edittext_change_pw_current, "field 'mCurrent'");
    target.mCurrent = finder.castView(view, R.id.edittext_change_pw_current, "field 'mCurrent'");
    view = finder.findRequiredView(source, R.id.edittext_change_pw_new, "field 'mNew'");
    target.mNew = finder.castView(view, R.id.edittext_change_pw_new, "field 'mNew'");
    view = finder.findRequiredView(source, R.id.edittext_change_pw_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.edittext_change_pw_confirm, "field 'mConfirm'");
  }

  /**
   * Clears exactly the four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mUpdateButton = null;
    target.mCurrent = null;
    target.mNew = null;
    target.mConfirm = null;
  }
}
