/*
 * Connects SubmitAudioFragment's ten view fields to the views of its layout and clears them again.
 * bind looks up each id in source through the finder and casts the found view to the field's type.
 * unbind sets the same ten fields back to null, so bind must run again before the fragment uses
 * them.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class SubmitAudioFragment$$ViewBinder<T extends SubmitAudioFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. With ButterKnife's finder, a missing id or a view of the wrong
   * type throws, and the quoted field description goes into the message. Each field is set on its
   * own, so the order of the pairs has no effect.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_submit_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edittext_submit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edittext_submit_email, "field 'mEditMail'");
    target.mEditMail = finder.castView(view, R.id.edittext_submit_email, "field 'mEditMail'");
    view = finder.findRequiredView(source, R.id.checkbox_submit_agreements, "field 'mCheckboxAgreements'");
    target.mCheckboxAgreements = finder.castView(view, R.id.checkbox_submit_agreements, "field 'mCheckboxAgreements'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmit'");
    target.mButtonSubmit = finder.castView(view, R.id.button_submit, "field 'mButtonSubmit'");
    view = finder.findRequiredView(source, R.id.txt_submit_audio_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_submit_audio_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.txt_submit_audio_subtitle, "field 'mTxtSubTitle'");
    target.mTxtSubTitle = finder.castView(view, R.id.txt_submit_audio_subtitle, "field 'mTxtSubTitle'");
    view = finder.findRequiredView(source, R.id.txt_submit_agreements, "field 'mTxtAgreements'");
    target.mTxtAgreements = finder.castView(view, R.id.txt_submit_agreements, "field 'mTxtAgreements'");
    view = finder.findRequiredView(source, R.id.submit_form, "field 'mSubmitForm'");
    target.mSubmitForm = finder.castView(view, R.id.submit_form, "field 'mSubmitForm'");
    view = finder.findRequiredView(source, R.id.submit_loading, "field 'mSubmitLoad'");
    target.mSubmitLoad = finder.castView(view, R.id.submit_loading, "field 'mSubmitLoad'");
    view = finder.findRequiredView(source, R.id.submit_thanks, "field 'mSubmitSuccess'");
    target.mSubmitSuccess = finder.castView(view, R.id.submit_thanks, "field 'mSubmitSuccess'");
  }

  /**
   * Drops every reference that bind set. This list must stay in step with bind when a field is
   * added, or the left-out field keeps its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mEditName = null;
    target.mEditMail = null;
    target.mCheckboxAgreements = null;
    target.mButtonSubmit = null;
    target.mTxtTitle = null;
    target.mTxtSubTitle = null;
    target.mTxtAgreements = null;
    target.mSubmitForm = null;
    target.mSubmitLoad = null;
    target.mSubmitSuccess = null;
  }
}
