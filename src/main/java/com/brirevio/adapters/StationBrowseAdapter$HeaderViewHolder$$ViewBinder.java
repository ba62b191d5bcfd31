/*
 * Binds a header view holder to its layout: bind finds the required row_header view in the source
 * and assigns it to the holder's text field, and unbind sets that field back to null.
 */
package com.brirevio.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class StationBrowseAdapter$HeaderViewHolder$$ViewBinder<T extends StationBrowseAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_header, "field 'text'");
    target.text = finder.castView(view, R.id.row_header, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
