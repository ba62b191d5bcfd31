/*
 * Binds the popup toolbar view to its field and clears the field on unbind. Binding fails with the
 * field description if the view is missing.
 */
package com.brirevio.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

public class PopupActivity$$ViewBinder<T extends PopupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popup_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.popup_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
