/*
 * Binds the sleep timer fragment's cancel button and timer text to views found in the given
 * source, and routes clicks on the button to the fragment's cancel handler; unbind clears both
 * fields again.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class SleepTimerFragment$$ViewBinder<T extends SleepTimerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method to report if this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.button_cancel_timer, "field 'mCancelButton' and method 'onCancelTimerClicked'");
    target.mCancelButton = finder.castView(view, R.id.button_cancel_timer, "field 'mCancelButton'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run the cancel handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelTimerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textview_sleep_timer, "field 'mTimerTextView'");
    target.mTimerTextView = finder.castView(view, R.id.textview_sleep_timer, "field 'mTimerTextView'");
  }

  /**
   * Nulling the fields keeps the fragment from holding views of a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.mCancelButton = null;
    target.mTimerTextView = null;
  }
}
