/*
 * Binds two required views from the inflated layout into the fragment: the station list into
 * mListView and the swipe-refresh container into mPullToRefresh. Binding fails if either id is
 * absent.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

public class BrowseFragment$$ViewBinder<T extends BrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.station_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.station_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.station_pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.station_pull_to_refresh, "field 'mPullToRefresh'");
  }

  /**
   * Nulls both fields so the fragment holds no views after its view is torn down.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPullToRefresh = null;
  }
}
