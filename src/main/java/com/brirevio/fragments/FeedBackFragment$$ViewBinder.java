/*
 * Binds the feedback layout's email field, message field and send button into a FeedBackFragment
 * by id. Each lookup reports the quoted field name if the view is missing or has the wrong type.
 * unbind nulls the three fields. No click listener is attached here; the fragment sets the send
 * button's listener itself in onViewCreated.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brirevio.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_feedback_email, "field 'mEmailAddressText'");
    target.mEmailAddressText = finder.castView(view, R.id.edittext_feedback_email, "field 'mEmailAddressText'");
    view = finder.findRequiredView(source, R.id.edittext_feedback_content, "field 'mFeedbackText'");
    target.mFeedbackText = finder.castView(view, R.id.edittext_feedback_content, "field 'mFeedbackText'");
    view = finder.findRequiredView(source, R.id.button_feedback_send, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, R.id.button_feedback_send, "field 'mSendButton'");
  }

  @Override public void unbind(T target) {
    target.mEmailAddressText = null;
    target.mFeedbackText = null;
    target.mSendButton = null;
  }
}
