/*
 * Binds the launcher's progress bar view to its field and clears the field again on unbind.
 * Binding fails with the field description if the view is missing.
 */
package com.brirevio.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brirevio.R;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar_splash, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar_splash, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
  }
}
