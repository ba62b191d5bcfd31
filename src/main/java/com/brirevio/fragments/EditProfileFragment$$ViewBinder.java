/*
 * Wires the edit-profile layout to its fragment. bind looks up each required view by id in the
 * source and casts it into the target's field. It attaches debounced click listeners that forward
 * taps to the fragment's gender and update handlers. The description strings name the field or
 * method, and they go into the error reported when a view is missing or of the wrong type. unbind
 * clears the four view fields.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

public class EditProfileFragment$$ViewBinder<T extends EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_edit_first_name, "field 'mFirstName'");
    target.mFirstName = finder.castView(view, R.id.edittext_edit_first_name, "field 'mFirstName'");
    view = finder.findRequiredView(source, R.id.edittext_edit_last_name, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.edittext_edit_last_name, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.edittext_edit_zipcode, "field 'mZip'");
    target.mZip = finder.castView(view, R.id.edittext_edit_zipcode, "field 'mZip'");
    view = finder.findRequiredView(source, R.id.textview_edit_gender, "field 'mGenderTextView'");
    target.mGenderTextView = finder.castView(view, R.id.textview_edit_gender, "field 'mGenderTextView'");
    // The gender row is looked up only to receive a listener, and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tablerow_edit_gender, "method 'onGenderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_edit_update, "method 'onUpdateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateClicked();
      }
    });
  }

  /**
   * The click listeners set in bind stay on their views; only the fragment's field references are
   * nulled here.
   */
  @Override public void unbind(T target) {
    target.mFirstName = null;
    target.mLastName = null;
    target.mZip = null;
    target.mGenderTextView = null;
  }
}
