/*
 * Looks up the required list view by its resource id in the given source and stores it in the
 * fragment's mListView field; unbind sets that field back to null.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class ArticlesFragment$$ViewBinder<T extends ArticlesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_articles, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_articles, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
