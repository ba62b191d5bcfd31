/*
 * Binds the forgot-password email field and send button into the fragment. It gives the button a
 * debounced listener that calls onForgotSendClicked. The button is looked up once and serves as
 * both the field and the click target, so its lookup description names both. unbind clears the two
 * fields.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

public class ForgotPasswordFragment$$ViewBinder<T extends ForgotPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_forgot_pw, "field 'mForgotEditText'");
    target.mForgotEditText = finder.castView(view, R.id.edittext_forgot_pw, "field 'mForgotEditText'");
    view = finder.findRequiredView(source, R.id.button_forgot_pw_send, "field 'mSendButton' and method 'onForgotSendClicked'");
    target.mSendButton = finder.castView(view, R.id.button_forgot_pw_send, "field 'mSendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgotSendClicked();
      }
    });
  }

  /**
   * The click listener set in bind stays on the button after its field is cleared.
   */
  @Override public void unbind(T target) {
    target.mForgotEditText = null;
    target.mSendButton = null;
  }
}
