/*
 * Fills a list row holder's title field from the row view given as source. A missing view fails
 * with the field name in the message. unbind clears the field so the holder no longer references
 * the view.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class RoadShowFragment$PollsListAdapter$ViewHolder$$ViewBinder<T extends com.brirevio.fragments.RoadShowFragment.PollsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_poll_title, "field 'txtPollsTitle'");
    target.txtPollsTitle = finder.castView(view, R.id.txt_poll_title, "field 'txtPollsTitle'");
  }

  @Override public void unbind(T target) {
    target.txtPollsTitle = null;
  }
}
