/*
 * Connects the fields and click methods of RecordControls to views in an inflated layout. bind
 * looks up each view by id, casts it to the field's type and stores it in the target. It attaches
 * debouncing click listeners that call the target's start-over, submit and record methods. unbind
 * later nulls the same six fields. The text passed with each lookup names the field or method that
 * needs the view, so a missing id can be reported by name.
 */
package com.brirevio.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

public class RecordControls$$ViewBinder<T extends com.brirevio.views.RecordControls> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in the order shown. Each listener closes over the final target, so a click
   * calls whatever RecordControls instance was bound here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_view, "field 'recordLayout'");
    target.recordLayout = finder.castView(view, R.id.record_view, "field 'recordLayout'");
    view = finder.findRequiredView(source, R.id.record_image, "field 'mRecordImage'");
    target.mRecordImage = finder.castView(view, R.id.record_image, "field 'mRecordImage'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // This view serves both as a stored field and as the source of the start-over click, so it is
    // looked up once and reused for both.
    view = finder.findRequiredView(source, R.id.start_over_button, "field 'startOverButton' and method 'startOverButtonClick'");
    target.startOverButton = finder.castView(view, R.id.start_over_button, "field 'startOverButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startOverButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'submitButtonClick'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pulse_image, "field 'pulseImage'");
    target.pulseImage = finder.castView(view, R.id.pulse_image, "field 'pulseImage'");
    // The record button has no field, only a click listener, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.record_button, "method 'recordButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recordButtonClick();
      }
    });
  }

  /**
   * Only the view fields are cleared. Listeners stay on the views, so the views must not outlive
   * the target if clicks could still arrive.
   */
  @Override public void unbind(T target) {
    target.recordLayout = null;
    target.mRecordImage = null;
    target.mProgressBar = null;
    target.startOverButton = null;
    target.submitButton = null;
    target.pulseImage = null;
  }
}
