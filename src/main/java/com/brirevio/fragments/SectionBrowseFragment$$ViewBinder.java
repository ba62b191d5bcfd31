/*
 * Looks up the required sticky-header station list in the source, casts it and stores it on the
 * fragment. unbind sets that field back to null so the fragment keeps no view reference.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SectionBrowseFragment$$ViewBinder<T extends SectionBrowseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.station_list, "field 'mStationList'");
    target.mStationList = finder.castView(view, R.id.station_list, "field 'mStationList'");
  }

  @Override public void unbind(T target) {
    target.mStationList = null;
  }
}
