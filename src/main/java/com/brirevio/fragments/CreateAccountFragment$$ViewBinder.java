/*
 * Attaches the views of the create-account layout to the matching fields of a
 * CreateAccountFragment and wires two click handlers: the sign-up button calls onSignUpClicked and
 * the birth-year row calls onBirthYearClicked. bind looks up every view in source by id through
 * the Finder, so it must run after the layout exists and before the fragment touches any bound
 * field. unbind nulls those fields again.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

/**
 * Typed on the fragment subclass so it can assign the fragment's package-visible view fields and
 * call its click methods directly.
 */
public class CreateAccountFragment$$ViewBinder<T extends com.brirevio.fragments.CreateAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView fails the same way if the view is not of the field's type. A layout change that
    // drops or retypes a view therefore breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.layout_facebook_instructions, "field 'mLayoutInstruction'");
    target.mLayoutInstruction = finder.<LinearLayout>castView(view, R.id.layout_facebook_instructions, "field 'mLayoutInstruction'");
    view = finder.findRequiredView(source, R.id.text_facebook_instructions, "field 'mTextFacebook'");
    target.mTextFacebook = finder.<TextView>castView(view, R.id.text_facebook_instructions, "field 'mTextFacebook'");
    view = finder.findRequiredView(source, R.id.edittext_zip_code, "field 'mZipCode'");
    target.mZipCode = finder.<EditText>castView(view, R.id.edittext_zip_code, "field 'mZipCode'");
    view = finder.findRequiredView(source, R.id.textview_create_birthyear, "field 'mBirthDate'");
    target.mBirthDate = finder.<TextView>castView(view, R.id.textview_create_birthyear, "field 'mBirthDate'");
    view = finder.findRequiredView(source, R.id.spinner_gender, "field 'mSpinnerGender'");
    target.mSpinnerGender = finder.<Spinner>castView(view, R.id.spinner_gender, "field 'mSpinnerGender'");
    view = finder.findRequiredView(source, R.id.edittext_create_email, "field 'mEmail'");
    target.mEmail = finder.<EditText>castView(view, R.id.edittext_create_email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.layout_password, "field 'mLayoutPassword'");
    target.mLayoutPassword = finder.<TableRow>castView(view, R.id.layout_password, "field 'mLayoutPassword'");
    view = finder.findRequiredView(source, R.id.edittext_create_password, "field 'mPassword'");
    target.mPassword = finder.<EditText>castView(view, R.id.edittext_create_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.layout_verify, "field 'mLayoutVerify'");
    target.mLayoutVerify = finder.<TableRow>castView(view, R.id.layout_verify, "field 'mLayoutVerify'");
    view = finder.findRequiredView(source, R.id.edittext_create_verify, "field 'mVerify'");
    target.mVerify = finder.<EditText>castView(view, R.id.edittext_create_verify, "field 'mVerify'");
    view = finder.findRequiredView(source, R.id.text_password_instructions, "field 'mTextPasswordInstructions'");
    target.mTextPasswordInstructions = finder.<TextView>castView(view, R.id.text_password_instructions, "field 'mTextPasswordInstructions'");
    // This id backs both a field and a click handler, so the lookup description names both for the
    // failure message.
    view = finder.findRequiredView(source, R.id.button_signup_create, "field 'mCreate' and method 'onSignUpClicked'");
    target.mCreate = finder.<Button>castView(view, R.id.button_signup_create, "field 'mCreate'");
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
    // sign-up requests at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignUpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_accept_terms_and_conditions, "field 'mAcceptTerms'");
    target.mAcceptTerms = finder.<CheckBox>castView(view, R.id.checkbox_accept_terms_and_conditions, "field 'mAcceptTerms'");
    // The birth-year row has no field, only a listener. The verify field's Next action also opens
    // the date picker through this listener by calling performClick on the row.
    view = finder.findRequiredView(source, R.id.tablerow_create_birthyear, "method 'onBirthYearClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBirthYearClicked();
        }
      });
  }

  /**
   * Clears all thirteen view fields so the fragment keeps no views after its view is gone. The
   * click listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mLayoutInstruction = null;
    target.mTextFacebook = null;
    target.mZipCode = null;
    target.mBirthDate = null;
    target.mSpinnerGender = null;
    target.mEmail = null;
    target.mLayoutPassword = null;
    target.mPassword = null;
    target.mLayoutVerify = null;
    target.mVerify = null;
    target.mTextPasswordInstructions = null;
    target.mCreate = null;
    target.mAcceptTerms = null;
  }
}
