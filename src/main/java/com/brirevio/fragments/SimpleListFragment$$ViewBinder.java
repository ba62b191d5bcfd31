/*
 * Binds the list fragment's one ListView field: bind finds the required view by id and casts it,
 * and unbind sets the field back to null.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class SimpleListFragment$$ViewBinder<T extends SimpleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.simplelist, "field 'mList'");
    target.mList = (ListView) finder.castView(view, R.id.simplelist, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
