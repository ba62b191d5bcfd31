/*
 * Connects the fragment's station list field to the inflated layout. bind looks up the required
 * list view, casts it and stores it on the target, and unbind clears the field again.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class RoadShowFragment$$ViewBinder<T extends com.brirevio.fragments.RoadShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stations_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.stations_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
