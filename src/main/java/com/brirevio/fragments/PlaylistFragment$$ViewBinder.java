/*
 * Assigns a PlaylistFragment's list view from the source in bind and nulls it in unbind.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class PlaylistFragment$$ViewBinder<T extends PlaylistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playlist_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.playlist_listview, "field 'mListView'");
  }

  /**
   * Clears the list view field; no listeners are attached in this binder.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
