/*
 * Copies the view with id station_list_view from the inflated layout into the fragment's mListView
 * on bind, failing if the layout lacks it, and clears the field on unbind.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

public class BaseBrowseFragment$$ViewBinder<T extends BaseBrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.station_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.station_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
